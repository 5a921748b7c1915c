/*
 * Builds an Excel .xlsx table from user input and writes it to a folder on external storage.
 * onCreate clears the static titles and calls createXlsxFile, which repeats a dialog until a
 * subject and a table name are both given, then shows a form for the table name and the counts of
 * columns and rows. Valid counts add a grid of EditText cells, with the heading row first. OK
 * copies the grid into the workbook's one sheet, checks a two-column table for repeated values and
 * saves the file through writeExcelFile. onClick holds a separate cell-by-cell entry flow over the
 * same sheet, driven by the fields i, j and k.
 */
package com.solrivan.purohit.questionmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class GenerateQuestionFile extends AppCompatActivity  implements View.OnClickListener{

    AdView mAdView;
    EditText etTableName;
    /**
     * Kept so the anonymous click listeners below can pass the activity as a Context.
     */
    Context ctx=this;
    /**
     * Static, so the grid built by Submit outlives this instance; each valid Submit replaces it
     * with a fresh array of (rows+1) x cols.
     */
    static EditText [][] etTableData;
    static String[] message1={"","","","","","",""};
    /**
     * These static titles persist for the whole process, which is why onCreate clears them before
     * createXlsxFile checks them.
     */
    static String subjectTitle="";
    static String tableContentTitle="";
    static TextView [][] tvTableData;
    static String TAG="GenerateQuestionFile Activity";
    /**
     * Counts read from the form on Submit; a table gets noOfRows data rows plus one heading row.
     */
    int noOfRows=0,noOfCols=0;
    String headings1;
    /**
     * One workbook per activity, with one sheet and one shared cell style; the form path and the
     * cell-by-cell path both write into sheet1, and writeExcelFile saves the whole workbook.
     */
    XSSFWorkbook wb = new XSSFWorkbook();
    Cell c = null;
    CellStyle cs = wb.createCellStyle();
    Sheet sheet1 = wb.createSheet("Sheet1");
    /**
     * The row being filled by the cell-by-cell flow in onClick; the OK handler reassigns it while
     * it rebuilds every row.
     */
    Row row = sheet1.createRow(0);

    /**
     * State of the cell-by-cell flow: i is the next column index in record j, where record 0 is
     * the heading row, and k becomes the last column index once the heading row is completed.
     */
    int i=0,j=0,k=0;
    /**
     * Full path of the last file the activity tried to write.
     */
    static String sT2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_question_file);

        // Replaces the static default array with the string array passed under this key;
        // getStringArrayExtra gives null if the extra is absent.
        message1 = getIntent().getStringArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE");
        // Cleared on every start so the title dialog is always shown first, even if an earlier
        // instance left values in these static fields.
        subjectTitle="";
        tableContentTitle="";

        // Builds the whole UI in code; the XML layout set just above is replaced once both titles
        // exist.
        createXlsxFile();
    }

    @Override
    public void onClick(View v) {
        // Looked up on every click because the Complete case hides this button and the next-entry
        // case shows it again.
        Button button=findViewById(R.id.completeButton);

        switch (v.getId())
        {

            // First step of saving: reveals the file-name prompt and a second save button, wired
            // back to this same handler.
            case R.id.saveButton:
                TextView tvEntFile=findViewById(R.id.tvEntFile);
                EditText etFileName=findViewById(R.id.etFileName);
                tvEntFile.setVisibility(View.VISIBLE);
                etFileName.setVisibility(View.VISIBLE);
                Button button2=findViewById(R.id.saveButton1);
                button2.setVisibility(View.VISIBLE);
                button2.setOnClickListener(this);
                break;
            case R.id.saveButton1:
                // The typed name is appended as is, with no .xlsx added, and the result of
                // writeExcelFile is not checked here.
                String sT1=Environment.getExternalStorageDirectory().toString()+"/Question Maker/Qtables/";
                sT2= (((EditText) findViewById(R.id.etFileName)).getText().toString() );
                sT2 =sT1+sT2 ;
                writeExcelFile(this, sT2, wb);
                break;

            // Finishes the current record. Example with three headings: i is 3 and k is 0, so the
            // check passes, k becomes 2, j becomes 1 and i resets to 0; for each later record the
            // check then refuses while i is below 2.
            case R.id.completeButton:
                if(i<k)
                Toast.makeText(this, "All entries of a row has not been made. Please complete the Row", Toast.LENGTH_SHORT).show();
                else
                {
                    // The heading row fixes the column count: decrementing turns the number of
                    // headings into the last column index that the checks below use.
                    if(j==0)
                        k=--i; //Consider no of columns for table first row as title
                    j++;
                    i=0;
                    // Starts the next sheet row; sheet row j matches record j, and row 0 holds the
                    // headings.
                    row = sheet1.createRow(j);
                    headings1="Enter Column "+(i+1)+" for record "+(j+1);
                    TextView TextViewHeadings=findViewById(R.id.textViewHeadings);
                    TextViewHeadings.setText(headings1);
                    // Hidden again until the last column of the new record is being entered.
                    button.setVisibility(View.INVISIBLE);
                }
                break;

            // Stores one typed value in the next cell of the current row.
            case R.id.nextEntryButton:
                EditText etUserEntries=findViewById(R.id.userEntries);
                String etCon=etUserEntries.getText().toString();

                // An empty value is refused, and i, the row and the prompt stay unchanged.
                if(etCon.isEmpty()) {
                    Toast.makeText(this, "Please Enter the Value", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The prompt is prepared for the column after the one being stored now, hence i+2
                // on a 0-based index.
                headings1="Enter Column "+(i+2)+" for record "+(j+1);

                if(j==0)
                    headings1="Enter Column head"+(i+2);

                // Tested before i is incremented, so with k at 2 the Complete button appears while
                // the third value, index 2, is being stored; the heading row never shows it.
                if( (i>=k) && j>0)
                {
                    button.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "All elements of Record have been fed Please Press Complete Button", Toast.LENGTH_SHORT).show();
                }
                TextView TextViewHeadings=findViewById(R.id.textViewHeadings);
                TextViewHeadings.setText(headings1);

                // Each cell gets the shared style and a fixed width of 7500, which POI counts in
                // 1/256ths of a character, about 29 characters.
                c = row.createCell(i);
                c.setCellValue(etCon);
                c.setCellStyle(cs);
                sheet1.setColumnWidth(i, 7500);
                i++;

                etUserEntries.setText(""); // Deleting the text etUserEntries

                break;
        }
    }

    /**
     * Either asks for the missing titles or builds the table form; the dialog's OK calls this
     * method again, so it repeats until both titles are non-empty or the user cancels.
     */
    public void createXlsxFile()
    {
        if(subjectTitle.isEmpty() || tableContentTitle.isEmpty() )
        {
            String msg1="",msg2="";
            if(subjectTitle.isEmpty() ){
                msg1="Subject Name required to create a table";
                msg2="Please provide Subject Name for New Table in below field";
            }

            if(tableContentTitle.isEmpty() ){
                msg1="Table Name according to the content for new table";
                msg2="Please provide The Table Name according to the content for New Table in below field";
            }

            // The checks run in order and each later match overrides the messages, so when both
            // titles are empty this third pair wins; with only the table name missing, the second
            // pair is used.
            if(subjectTitle.isEmpty() && tableContentTitle.isEmpty() ){
                msg1="Subject Name and Table Name for creating new table";
                msg2="Please provide Subject Name and Table Name according to the content for New Table in below fields";
            }

            // msg1 becomes the centred dialog title and msg2 the body text; OK and CANCEL label
            // the two buttons.
            showDialogWithEditText(msg1, new String[]{msg2}, "OK", "CANCEL");

        }
        else
        {
            final LinearLayout.LayoutParams paramsLw_1_5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,8);// (width, height, weight)
            final LinearLayout llPart_Main=new LinearLayout(this);
            llPart_Main.setOrientation(LinearLayout.VERTICAL);
            llPart_Main.setBackgroundColor(Color.WHITE);
            llPart_Main.setPadding(10, 5, 10,5);


            // 0.   AdMob code



            MobileAds.initialize(this,
                    new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {}
                    });
            // Sets ad audio to half volume, then mutes it.
            MobileAds.setAppVolume(0.5f);
            MobileAds.setAppMuted(true);

            // A banner built in code and placed at the top of the main layout; it stays only until
            // the first Submit rebuilds the layout without it.
            mAdView = new AdView(this);
            mAdView.setPadding(1,5,1,5);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);

            llPart_Main.addView(mAdView);


            // Holds llPart1_2a, the column that grows with the grid and the OK button after
            // Submit.
            final ScrollView sv=new ScrollView(this);
            llPart_Main.addView(sv);



            final LinearLayout llPart1_2a=new LinearLayout(this);
            llPart1_2a.setOrientation(LinearLayout.VERTICAL);
            llPart1_2a.setPadding(10, 5, 10, 5);


            TextView tvTableName=new TextView(this);
            tvTableName.setText("Name of the Table");
            llPart1_2a.addView(tvTableName);

            etTableName=new EditText(this);
            etTableName.setWidth(150);


            // Prefilled with the subject and table titles joined by a space, for example "Physics
            // Units"; the user can edit it, and it becomes the file name.
            etTableName.setText(subjectTitle+" "+tableContentTitle);
            llPart1_2a.addView(etTableName);

            LinearLayout llPart1_2b=new LinearLayout(this);
            llPart1_2b.setOrientation(LinearLayout.HORIZONTAL);

            final TextView tvRows = new TextView(this);
            tvRows.setText("Rows : ");

            final EditText etNoOfRows=new EditText(this);


            // The numeric input type keeps the text to digits for the parsing on Submit.
            etNoOfRows.setInputType(InputType.TYPE_CLASS_NUMBER);


            final TextView tvCols = new TextView(this);
            tvCols.setText("Columns : ");

            final EditText etNoOfCols=new EditText(this);

            etNoOfCols.setInputType(InputType.TYPE_CLASS_NUMBER);


            // Columns are added before rows, so the form reads Columns then Rows, though the views
            // were created the other way round.
            llPart1_2b.addView(tvCols);
            llPart1_2b.addView(etNoOfCols);
            llPart1_2b.addView(tvRows);
            llPart1_2b.addView(etNoOfRows);

            Button btnSubmit=new Button(this);
            btnSubmit.setText("Submit");

            llPart1_2b.addView(btnSubmit);
            // Validates the counts and, if they pass, builds the editable grid.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A field left empty counts as 0, which the check below refuses.
                    noOfCols=etNoOfCols.getText().toString().isEmpty() ? 0 : Integer.valueOf(etNoOfCols.getText().toString());
                    noOfRows=etNoOfRows.getText().toString().isEmpty() ? 0 : Integer.valueOf(etNoOfRows.getText().toString());

                    // A table needs at least 4 data rows and 2 columns; a failure shows a dialog
                    // with one line per rule, where the line for a rule that passed is an empty
                    // string.
                    if(noOfRows<4 || noOfCols<2 )
                    {
                        String msg40Rows="",msg20Cols="";

                        if(noOfRows<4 )
                            msg40Rows="Please enter atleast 04 Rows for a table to generate Questions";
                        if(noOfCols<2)
                            msg20Cols="Please enter atleast 02 Columns  for a table to generate Questions";

                        String [] listRecords={msg40Rows,msg20Cols};

                        showGeneralDialog("Question Matker - Creating Qtables", listRecords, "OK");

                    }
                    else {

                        // Detached here because the same container is added back to the scroll
                        // view after this branch.
                        sv.removeView(llPart1_2a);

                        final LinearLayout llPart2 = new LinearLayout(ctx);
                        llPart2.setOrientation(LinearLayout.VERTICAL);
                        final LinearLayout.LayoutParams params7weight= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,7);// (width, height, weight)
                        llPart2.setLayoutParams(params7weight);
                        llPart2.setBackgroundColor(Color.CYAN);
                        llPart2.setPadding(20, 5, 10, 5);

                        final LinearLayout.LayoutParams paramsLw_1_0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1);// (width, height, weight)

                        HorizontalScrollView hsll= new HorizontalScrollView(ctx);

                        // One extra row for the headings: 4 rows and 2 columns give a 5 x 2 array,
                        // the only shape the duplicate check examines.
                        int rows=noOfRows+1,col=noOfCols;
                        etTableData=new EditText[rows][col];


                        final LinearLayout.LayoutParams paramsLw_1_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);// (width, height, weight)

                        // These loop counters shadow the fields i and j of the cell-by-cell flow,
                        // which stay unchanged.
                        for (int i = 0; i < rows; i++) {

                            final TextView tvDiv = new TextView(ctx);
                            tvDiv.setLayoutParams(paramsLw_1_1);
                            tvDiv.setTextColor(Color.BLACK);

                            LinearLayout llRowPart = new LinearLayout(ctx);
                            llRowPart.setOrientation(LinearLayout.HORIZONTAL);

                            LinearLayout llPartRow = new LinearLayout(ctx);
                            llPartRow.setOrientation(LinearLayout.HORIZONTAL);
                            llPartRow.setMinimumHeight(40);


                            String headingRecord;


                            for (int j = 0; j < col; j++) {
                                // Row 0 is labelled as the heading row and later rows as Record 1,
                                // Record 2 and so on.
                                if (i == 0)
                                    headingRecord = "Heading ";
                                else
                                    headingRecord = "Record " + i;

                                LinearLayout llPartCol = new LinearLayout(ctx);
                                llPartCol.setOrientation(LinearLayout.VERTICAL);


                                TextView tvRowCol = new TextView(ctx);
                                tvRowCol.setText(headingRecord + ": Col " + String.valueOf(j + 1));
                                tvRowCol.setTextColor(Color.BLUE);

                                // Each cell is a fixed 400-pixel-wide field, so columns line up
                                // across rows inside the horizontal scroll.
                                etTableData[i][j] = new EditText(ctx);
                                etTableData[i][j].setTextColor(Color.BLUE);
                                etTableData[i][j].setMinWidth(400);
                                etTableData[i][j].setMaxWidth(400);
                                etTableData[i][j].setMinHeight(40);
                                etTableData[i][j].setBackgroundColor(Color.YELLOW);
                                etTableData[i][j].setPadding(5, 5, 5, 5);


                                // An empty 20 x 20 view used as a gap after each column.
                                final TextView tvDivEt1 = new TextView(ctx);
                                tvDivEt1.setMinimumWidth(20);
                                tvDivEt1.setMinimumHeight(20);

                                final TextView tvDivEt2 = new TextView(ctx);
                                tvDivEt2.setMinimumWidth(20);
                                tvDivEt2.setMinimumHeight(20);


                                llPartCol.addView(tvRowCol);
                                llPartCol.addView(etTableData[i][j]);
                                llPartRow.addView(llPartCol);
                                llPartRow.addView(tvDivEt1);
                            }
                                llPart2.addView(llPartRow);
                        }

                        // The grid scrolls sideways inside the vertical scroll view, so wide
                        // tables stay reachable.
                        hsll.addView(llPart2);
                        llPart1_2a.addView(hsll);

                        final Button button1 = new Button(ctx);
                        button1.setText("OK");
                        llPart1_2a.addView(button1);
                        // Saves the grid: requires a table name, runs the duplicate check, writes
                        // every cell, and closes the activity only when the file was written.
                        button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(etTableName.getText().toString().isEmpty())
                                {
                                    Toast.makeText(ctx, "Please enter table name in appropriate field", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                else {
                                    boolean isCompatible=checkCompitabilityWhileCreatingTable(etTableData);
                                    if(isCompatible)
                                    {
                                        // Rebuilds sheet rows 0 to noOfRows from grid rows of the
                                        // same index, heading row included; the inner k shadows
                                        // the field k.
                                        for(int p=0;p<noOfRows+1;p++) {
                                            row = sheet1.createRow(p);

                                            for(int k=0;k<noOfCols;k++) {
                                                c = row.createCell(k);
                                                c.setCellValue(etTableData[p][k].getText().toString());
                                                c.setCellStyle(cs);
                                                sheet1.setColumnWidth(k, 7500);

                                            }
                                        }

                                        // Example: the table name "Physics Units" gives the path
                                        // under external storage "/Question Maker/Qtables/Physics
                                        // Units.xlsx"; no folders are created here, so
                                        // writeExcelFile returns false if they do not exist.
                                        String sT1=Environment.getExternalStorageDirectory().toString()+"/Question Maker/Qtables/";
                                        sT2=(etTableName.getText().toString() );
                                        sT2 =sT2+".xlsx";
                                        sT2 =sT1+sT2 ;

                                        // The screen stays open when the file could not be
                                        // written, so the table is not lost.
                                        if(!writeExcelFile(ctx, sT2, wb))
                                        {
                                            Toast.makeText(ctx, "New File '"+sT2+"' could not be created", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        Toast.makeText(ctx, "New File '"+sT2+"' created at '"+sT1, Toast.LENGTH_SHORT).show();

                                        // Reached only after a successful write.
                                        finish();


                                    }
                                    else
                                    {
                                        // This local array shadows the static message1; it names
                                        // the second column by its heading text, since that is the
                                        // column the check compares.
                                        String[] message1 = new String[]{"Duplicate Entries exists in Column "+etTableData[0][1].getText().toString()+
                                                ". Please correct them or add atleast one record with different data for creating a table to generate Questions"};


                                        showGeneralDialog("Question Matker - New Qtable", message1, "OK");
                                    }
                                }

                            }
                        });

                    }

                    // Runs after both branches: the scroll view again holds only llPart1_2a, and
                    // the main layout is rebuilt with just the scroll view, which leaves out the
                    // ad banner.
                    sv.removeAllViews();
                    sv.addView(llPart1_2a);
                    llPart_Main.removeAllViews();
                    llPart_Main.addView(sv);

                    setContentView(llPart_Main);


                }
            });


            llPart1_2a.addView(llPart1_2b);

            sv.addView(llPart1_2a);

            // Replaces the XML layout set in onCreate with the layout built here.
            setContentView(llPart_Main);
        }
    }

    /**
     * Reports the menu as shown without inflating any menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The developer item is consumed with no action; other items go to the base class.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_developer) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Saves the whole workbook to filename and reports whether the write finished.
     */
    private static boolean writeExcelFile(Context context, String filename, XSSFWorkbook wb)
    {

        // Check if available and not read only
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly())
        {
            Log.e(TAG, "Storage not available or read only");
            return false;
        }

        // Stays false unless wb.write returns without throwing; an IOException or any other
        // exception is only logged.
        boolean success = false;

        File file = new File(filename);
        FileOutputStream os = null;

        try
        {
            os = new FileOutputStream(file);
            wb.write(os);
            Log.w("FileUtils", "Writing file" + file);
            success = true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            // Once opened, the stream is closed on every path; an error from close is ignored and
            // does not change the result.
            try {
                if (null != os)
                {
                    os.close();

                }


            } catch (Exception ex) {}
        }

        return success;
    }


    /* Checks if external storage is mounted read-only */
    public static boolean isExternalStorageReadOnly()
    {
        // True only for a read-only mount; a normal mount or no card at all gives false.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState))
        {
            return true;
        }
        return false;
    }



    /* Checks if external storage is available */
    public static boolean isExternalStorageAvailable()
    {

        // Only a read-write mount counts as available, so writeExcelFile goes on to write only in
        // the MEDIA_MOUNTED state.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState))
        {

            return true;
        }
        return false;

    }

    /**
     * Shows a dialog with one bold 18sp line per message, empty strings included, and a single
     * button.
     */
    public void showGeneralDialog(String title1, String[] message1, String button1)
    {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout dialogLayotu = new LinearLayout(this);
        dialogLayotu.setOrientation(LinearLayout.VERTICAL);
        dialogLayotu.setPadding(5, 5, 0, 5);

        builder.setTitle(title1);

        for(int i=0;i<message1.length;i++) {
            TextView tv = new TextView(this);
            // Overridden by the later setView of the whole layout, so only dialogLayotu is shown.
            builder.setView(tv);
                tv.setText(message1[i]);

            tv.setPadding(2, 2, 2, 2);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(18);

            dialogLayotu.addView(tv);
        }


        builder.setView(dialogLayotu);

        builder.setPositiveButton(button1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // The activity finishes only for the title "Progress Card" or the button
                // "Terminate Program"; the calls in this activity pass other texts, so for them
                // the button only closes the dialog.
                if(title1=="Progress Card" || button1=="Terminate Program")
                {
                    dialog.dismiss();
                    finish();

                }

                dialog.dismiss();
            }
        });

        // Create the AlertDialog object
        builder.create();

        builder.show();

    }

    /**
     * Returns false when a table of 4 records and 2 columns repeats a value in its second column;
     * every other shape passes without a check.
     */
    private boolean checkCompitabilityWhileCreatingTable(EditText [][] etTableData) {
        boolean c=true;

        // Any shape other than 5 rows (heading plus 4 records) by 2 columns returns true at once.
        if(!(etTableData.length==5 && etTableData[0].length==2)){
            return true;
        }
        else {
            // Rows 1 to 4 are compared in pairs in column index 1, skipping a row against itself;
            // trimming and ignoring case make "Paris" and " PARIS " duplicates, and two empty
            // cells also count as equal.
            for (int i = 1; i < etTableData.length; i++) {
                for (int j = 1; j < etTableData.length; j++) {

                    if (etTableData[i][1].getText().toString().trim().toUpperCase().equalsIgnoreCase(etTableData[j][1].getText().toString().trim().toUpperCase()) && (i != j)) {
                        return false;
                    }
                }
            }
            return c;
        }
    }

    /**
     * Asks for the subject and table names; OK stores them and reruns createXlsxFile, and CANCEL
     * closes the activity.
     */
    public void showDialogWithEditText(String title1, String[] message1, String button1, String button2)
    {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText etSubjectTitle = new EditText(this);
        EditText etTableContentTitle = new EditText(this);


        final TextInputLayout textInputLayoutSubjectTitle = new TextInputLayout(this);
        textInputLayoutSubjectTitle.setHint("Subject");
        textInputLayoutSubjectTitle.addView(etSubjectTitle);


        final TextInputLayout textInputLayoutTableContentTitle = new TextInputLayout(this);
        textInputLayoutTableContentTitle.setHint("Table Name (As per Content)");
        textInputLayoutTableContentTitle.addView(etTableContentTitle);


        LinearLayout dialogLayotu = new LinearLayout(this);
        dialogLayotu.setOrientation(LinearLayout.VERTICAL);

        SpannableString ssBuilder    = new SpannableString(title1);
        // Centres the title across the whole string.
        AlignmentSpan.Standard align = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        ssBuilder.setSpan(align, 0, title1.length(), 0);

        builder.setTitle(ssBuilder);
        // Blank TextViews before and after the messages act as vertical spacing.
        dialogLayotu.addView(new TextView(this));
        for(int i=0;i<message1.length;i++) {
            TextView tv = new TextView(this);
            builder.setView(tv);
            tv.setText(message1[i]);
            tv.setPadding(10, 2, 5, 2);
            dialogLayotu.addView(tv);
        }
        dialogLayotu.addView(new TextView(this));
        dialogLayotu.addView(textInputLayoutSubjectTitle);
        dialogLayotu.addView(textInputLayoutTableContentTitle);

        builder.setView(dialogLayotu);

        builder.setPositiveButton(button1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // When both fields are filled, the values go into the static fields and
                // createXlsxFile builds the form.
                if(!etSubjectTitle.getText().toString().isEmpty() && !etTableContentTitle.getText().toString().isEmpty())
                {
                    dialog.dismiss();
                    subjectTitle = etSubjectTitle.getText().toString();
                    tableContentTitle = etTableContentTitle.getText().toString();

                    createXlsxFile();
                }
                else
                {
                    // Otherwise nothing typed is stored, empty fields reset their titles, and
                    // createXlsxFile shows this dialog again with a message for the titles still
                    // missing.
                    dialog.dismiss();
                    if(etSubjectTitle.getText().toString().isEmpty())
                        subjectTitle="";
                    if(etTableContentTitle.getText().toString().isEmpty())
                        tableContentTitle="";
                    createXlsxFile();
                }

            }
        });

        builder.setNegativeButton(button2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                // Cancelling leaves the activity without creating a table.
                finish();

            }
        });

        // Create the AlertDialog object
        builder.create();

        builder.show();

    }
}
