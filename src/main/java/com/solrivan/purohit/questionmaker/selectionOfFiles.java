/*
 * Lets the user pick spreadsheet files from the Qtables folder in external storage and set how
 * many questions to take from each, then hands that choice back to the calling activity. onCreate
 * reads a question limit and a file limit from the launching intent and lists the folder. It reads
 * each workbook's first sheet through dimenOfSheet and shows a possible-question count beside an
 * editable number. The submit listener fills static parallel arrays in list order, capped at the
 * file limit, and warns through the dialog helpers when a limit is crossed. It then puts the
 * arrays as extras on the same intent and returns it with RESULT_OK, while a banner ad sits above
 * the list and Back requests an interstitial ad.
 */
package com.solrivan.purohit.questionmaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class selectionOfFiles extends AppCompatActivity implements View.OnClickListener {
    /**
     * Running total of questions chosen across the kept files; reset to 0 in onCreate and summed
     * from the edit fields on submit.
     */
    static int sQf;
    static String TAG="selectionOfFiles";
    public static final String EXTRA_MESSAGE1 = "com.solrivan.purohit.questionmaker.MESSAGE1";
    public static final String EXTRA_MESSAGE2 = "com.solrivan.purohit.questionmaker.MESSAGE2";
    public static final String EXTRA_MESSAGE3 = "com.solrivan.purohit.questionmaker.MESSAGE3";
    public static final String EXTRA_MESSAGE4 = "com.solrivan.purohit.questionmaker.MESSAGE4";
    public static final String EXTRA_MESSAGE5 = "com.solrivan.purohit.questionmaker.MESSAGE5";
    static String [] SelectedFiles;
    /**
     * Next free slot in the result arrays while a submit copies files; set back to 0 after the
     * extras are written so the next submit starts at slot 0.
     */
    static int FileNo;
    com.google.android.gms.ads.AdView mAdView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Limits parsed from the launching intent's string array: maxQuestionNo from message[0],
     * maxNoOfFiles from message[1].
     */
    static int maxQuestionNo,maxNoOfFiles;
    /**
     * Only entry 0 is written, holding the submit total, and the whole array travels as
     * EXTRA_MESSAGE5.
     */
    static int [] sQfArray={0,0,0};
    static String [] fileArray;
    static int[] possibleQuestions;
    /**
     * Sized by the kept-file count on each submit and indexed like SelectedFiles, so slot k of
     * every array describes the same file.
     */
    static int[]selectedQfromAfile;
    static int[]totalRowsOfFile;
    static int[]totalColsOfFile;
    static String sT;
    /**
     * Scratch holder for the latest dimenOfSheet result, laid out as rows, columns and their
     * product; reused for every file.
     */
    static int[] dimen={0,0,0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String download_path = "/Question Maker";
        final String save_path = download_path+"/Qtables";

        // The permission request is asynchronous; onCreate goes on to list and read the folder
        // without waiting for the user's answer.
        ActivityCompat.requestPermissions(selectionOfFiles.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        Intent intent = getIntent();
        // message[0] is read as the question limit, and message[1] as the file limit. Both must be
        // numeric or onCreate throws.
        String[] message = intent.getStringArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE14");
        sQf=0;//selected Q from afile  =0
        maxQuestionNo= Integer.valueOf(message[0]);
        maxNoOfFiles= Integer.valueOf(message[1]);



        // Ensures the directory named by MainActivity.sdcardStr exists before any files are read.
        makeWorkingDir();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setAppVolume(0.5f);
        // Interstitial and banner ads shown from this activity play muted.
        MobileAds.setAppMuted(true);

        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID"); //Live
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

// Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        LinearLayout linearLayout;


        linearLayout=new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(40,10,40,10);
        // The banner is added before the scroll view, so it stays fixed above the scrolling file
        // list.
        linearLayout.addView(mAdView);

        final Button button=new Button(this);
        button.setText("SUBMIT");
        button.setTextSize(18);
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_yellow));

        ScrollView sv_Files=new ScrollView(this);
        linearLayout.addView(sv_Files);
        LinearLayout llFiles = new LinearLayout(this);
        llFiles.setOrientation(LinearLayout.VERTICAL);
        sv_Files.addView(llFiles);

        final CheckBox cb_SelectAll= new CheckBox(this);
        cb_SelectAll.setText("Select all");
        cb_SelectAll.setTextSize(18);
        cb_SelectAll.setBackgroundColor(Color.GREEN);
        cb_SelectAll.setTextColor(Color.BLACK);
        llFiles.addView(cb_SelectAll);
        cb_SelectAll.setChecked(false);

        // getDir prefixes external storage to the same save_path used for path below, so each name
        // in fileArray joins to path with a slash.
        fileArray= getDir(save_path);


        final String path = Environment.getExternalStorageDirectory().toString()+save_path;
        //Declare elements to be displayed
        final CheckBox[] checkBoxes = new CheckBox[fileArray.length];
        final TextView[] pQfromAfile=new TextView[fileArray.length];
        final  EditText[] sQfromAfile = new EditText[fileArray.length];
        for(int i=0;i<fileArray.length;++i) {


            // Each file is opened here only to size its first sheet; the submit listener opens it
            // again to record rows and columns.
            dimen=dimenOfSheet(path + "/" + fileArray[i]);

            // Row count times columns minus one; for a sheet with last row index 10 and 5 cells in
            // row 0 this gives 10*4 = 40. A file that is not .xls or .xlsx, or cannot be read,
            // gives 0*(0-1) = 0.
            int pQ=dimen[0]*(dimen[1]-1);


            checkBoxes[i] = new CheckBox(this);
            pQfromAfile[i]= new TextView(this);
            sQfromAfile[i] = new EditText(this);

            checkBoxes[i].setBackgroundColor(Color.GREEN);
            checkBoxes[i].setTextColor(Color.BLACK);
            checkBoxes[i].setText(fileArray[i]);
            llFiles.addView(checkBoxes[i]);
            pQfromAfile[i].setText("Possible questions :"+pQ + ". Pick the no of questions");
            llFiles.addView(pQfromAfile[i]);
            String str=String.valueOf(pQ);
            // The edit field starts at the full possible count, so submitting without changes
            // takes every question from each kept file.
            sQfromAfile[i].setText(str);
            llFiles.addView(sQfromAfile[i]);
        }


        llFiles.addView(button);

        //Add the action of submit button
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // pF counts the checked boxes first so the warning can compare it with the file
                // limit before any arrays are sized.
                int pF = 0;
                for (int i = 0; i < fileArray.length; ++i) {

                    if(checkBoxes[i].isChecked()){
                        pF=pF+1;
                    }
                }
                boolean tooManyFiles = maxNoOfFiles<pF;
                if(tooManyFiles){
                    String [] message={"Selected Total nos of files","Possible no of files"};

                    String[] messageValue={String.valueOf(pF),String.valueOf(maxNoOfFiles)};
                    String headline="Only "+String.valueOf(maxNoOfFiles)+" would be considered";

                    // AlertDialog.show() returns at once; the dialog's OK finishes the screen.
                    // Only the first maxNoOfFiles checked files are kept.
                    showDialog(headline,message,messageValue,"OK");
                    pF=maxNoOfFiles;
                }

                // Arrays are sized to the capped count, so slots beyond maxNoOfFiles never exist
                // and the copy loop stops filling them at that limit.
                SelectedFiles = new String[pF];
                possibleQuestions = new int[pF];
                selectedQfromAfile=new int[pF];
                totalRowsOfFile=new int[pF];
                totalColsOfFile=new int[pF];




                for (int i = 0; i < fileArray.length; ++i) {
                    // The arrays are sized by the checked count pF, at most maxNoOfFiles, so only
                    // the first maxNoOfFiles checked files in list order are copied.
                    if(FileNo<maxNoOfFiles) {
                        if (checkBoxes[i].isChecked()) {
                            SelectedFiles[FileNo] = fileArray[i];
                            // Empty or non-numeric text in the field takes no question from the
                            // file.
                            try {
                                selectedQfromAfile[FileNo]=Integer.valueOf(sQfromAfile[i].getText().toString());
                            } catch (NumberFormatException e) {
                                selectedQfromAfile[FileNo]=0;
                            }
                            sQf=sQf+selectedQfromAfile[FileNo];
                            // Row and column counts are re-read here because dimen held only the
                            // last file's values after the listing loop.
                            dimen=dimenOfSheet(path + "/" + fileArray[i]);
                            // One more than the last row index, so a sheet whose last row index is
                            // 10 records 11, counting row 0.
                            totalRowsOfFile[FileNo]=dimen[0]+1;
                            totalColsOfFile[FileNo] = dimen[1];



                            FileNo = FileNo + 1;

                        }
                    }

                }
                // The total is only checked against the limit and warned about; the chosen counts
                // are passed on unchanged either way.
                if (sQf<maxQuestionNo){
                    // Each entry uses "$" to separate columns: the first entry holds the headers
                    // and the second the matching values, which
                    // showGeneralDialogWithButtonCaptions splits apart.
                    String[]message={"Selected Total No of Questions$Possible Questions",String.valueOf(sQf)+"$"+String.valueOf(maxQuestionNo)};
                    showGeneralDialogWithButtonCaptions("Possible Questions are lessthan  selected Total no of Questions","",message,"OK");
                }
                sQfArray[0]=sQf; // Total Questions



                // The launching intent is reused as the result, so its incoming extras travel back
                // alongside these five.
                intent.putExtra(EXTRA_MESSAGE1,SelectedFiles);
                intent.putExtra(EXTRA_MESSAGE2,totalRowsOfFile );// Total rows of each file
                intent.putExtra(EXTRA_MESSAGE3, totalColsOfFile); // Total columns of each file

                intent.putExtra(EXTRA_MESSAGE4, selectedQfromAfile); // Selected questions from each file
                intent.putExtra(EXTRA_MESSAGE5, sQfArray); // Total selected questions
                setResult(RESULT_OK, intent);
                FileNo=0;
                // A warning shown above finishes the screen from its OK button.
                if (!tooManyFiles && sQf >= maxQuestionNo) {
                    finish();
                }
            }

        });

        //check all boxes or none
        cb_SelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<fileArray.length;++i){
                    // Every file box copies the current state of the select-all box, whether it
                    // was just checked or unchecked.
                    checkBoxes[i].setChecked(cb_SelectAll.isChecked());
                }
            }
        });
        setContentView(linearLayout);
    }


    /**
     * Creates the single directory named by MainActivity.sdcardStr with mkdir, which makes one
     * level only, so its parent must already exist.
     */
    public void makeWorkingDir(){
        String state = android.os.Environment.getExternalStorageState();
        if ( android.os.Environment.MEDIA_MOUNTED.equals(state) ) {
        }

        File file=new File(MainActivity.sdcardStr);
        if (!file.exists()) {
            file.mkdir();
        };
    }
    /**
     * Returns the entry names in the given folder under external storage, logging the full path,
     * the count and each name. File.list includes subfolders as well as files and guarantees no
     * order, and that order decides which files the submit cap keeps.
     */
    public String [] getDir(String Path) {

        String dirPath = Environment.getExternalStorageDirectory().toString()+Path;
        String tag = "Files";
        Log.d(tag, "Path: " + dirPath);
        File f = new File(dirPath);
        // File.list() returns null when the directory is missing or is not a directory.
        String[] files = f.list();
        if (files == null) files = new String[0]; // a missing or unreadable folder lists nothing

        Log.d(tag, "Size: " + files.length);

        for (int i = 0; i < files.length; i++) {
            Log.d(tag, "FileName:" + files[i]);
        }
        return files;
    }
    /**
     * Reads the first sheet of an .xls (through HSSF) or .xlsx (through XSSF) file and returns
     * {last row index, cell count of row 0, their product}. Any other extension returns {0,0,0}.
     */
    private static int [] dimenOfSheet(String filePath){
        // On any exception the stack trace is printed and the values filled so far are returned,
        // so a file that fails to open yields zeros.
        int[] dimensionOfSheet={0,0,0};

        String tag = "dimenOfSheet-"+filePath;

        if( filePath.endsWith(".xls") ){

            File ExcelFile = new File(filePath);

            try{
                //It just creates a streaming object.It is still not in form of a XLS file.
                Log.d(tag, "Creating Input Stream");
                FileInputStream excelFIStream = new FileInputStream(ExcelFile);
                //We will create a workbook from the streaming object
                //create a POIFSFileSystem object
                Log.d(tag, "Create a POIFSFileSystem object");
                POIFSFileSystem excelFSystem = new POIFSFileSystem(excelFIStream);
                //Create a workbook using the File System
                Log.d(tag, "Create a workbook using the File System");
                HSSFWorkbook excelWBook = new HSSFWorkbook(excelFSystem);
                //Get the first sheet
                HSSFSheet excelSheet = excelWBook.getSheetAt(0);
                //Get the row object from the sheet.
                //get the first row.
                HSSFRow row = excelSheet.getRow(0);
                // getLastRowNum is zero-based while getLastCellNum is one past the last cell
                // index, so a sheet with rows 0 to 10 and cells A to E gives 10 and 5.
                dimensionOfSheet[0]=excelSheet.getLastRowNum();
                dimensionOfSheet[1]=row.getLastCellNum();
                dimensionOfSheet[2]=dimensionOfSheet[0]*dimensionOfSheet[1];

                Log.d(tag, "area");
                int lastRow=dimensionOfSheet[0];
                HSSFRow lastRowOb = excelSheet.getRow(lastRow);
                // When the last row's first cell is absent the row count drops by one, e.g. 10
                // becomes 9.
                if (lastRowOb.getCell(0)==null){
                    dimensionOfSheet[0]=dimensionOfSheet[0]-1;
                }


            }
            catch (Exception e){
                e.printStackTrace();
            }
        }else{
            if(filePath.endsWith(".xlsx")){
                try {

                    Log.d(tag, "Creating Input Stream");
                    FileInputStream excelFIStream = new FileInputStream(filePath);
                    //Create a workbook using the File System
                    Log.d(tag, "Create a workbook using the File System");
                    // WorkbookFactory picks the workbook type from the stream contents; the cast
                    // succeeds only for an OOXML workbook, otherwise the exception is caught
                    // below.
                    XSSFWorkbook excelWBook = (XSSFWorkbook) WorkbookFactory.create(excelFIStream);
                    //Get the first sheet
                    XSSFSheet excelSheet = excelWBook.getSheetAt(0);
                    //Get the row object from the sheet.
                    //get the first row.
                    XSSFRow row = excelSheet.getRow(0);
                    dimensionOfSheet[0]=excelSheet.getLastRowNum();
                    dimensionOfSheet[1]=row.getLastCellNum();
                    // Same product as the .xls branch, computed before the empty-last-row
                    // adjustment, so it can exceed rows times columns by one row.
                    dimensionOfSheet[2]=dimensionOfSheet[0]*dimensionOfSheet[1];

                    Log.d(tag, "area");
                    int lastRow=dimensionOfSheet[0];
                    XSSFRow lastRowOb = excelSheet.getRow(lastRow);
                    if (lastRowOb.getCell(0)==null){
                        dimensionOfSheet[0]=dimensionOfSheet[0]-1;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return dimensionOfSheet;
    }


    //Put a dialog Box on the screen
    public void showDialog(String headline, String[] message, String[] messageValue, String buttonCaption){


        //Declare and build the dialog with a layout built in code
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout M_row;
        LinearLayout M_LL=new LinearLayout(this);
        M_LL.setOrientation(LinearLayout.VERTICAL);

        TextView Mtxt;
        builder.setTitle(headline);
        for(int i=0; i<message.length;i++) {
            M_row=new LinearLayout(this);
            M_row.setOrientation(LinearLayout.HORIZONTAL);
            Mtxt=new TextView(this);
            Mtxt.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(Mtxt);
            Mtxt.setText(message[i]);
            // Labels get 190 pixels and values 50 pixels, keeping the value column aligned across
            // rows.
            Mtxt.setWidth(190);
            Mtxt.setPadding(2, 2, 2, 2);
            TextView MtxtV=new TextView(this);
            Mtxt.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(MtxtV);
            MtxtV.setText(messageValue[i]);
            MtxtV.setWidth(50);
            MtxtV.setPadding(2, 2, 2, 2);

            M_row.addView(Mtxt);
            M_row.addView(MtxtV);
            M_LL.addView(M_row);
        }

        // AlertDialog.Builder keeps only the last view set, so the dialog shows M_LL holding all
        // the rows.
        builder.setView(M_LL);

        builder.setPositiveButton(buttonCaption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The code in this method will be executed when the aButton is clicked.
                dialog.dismiss();
                // Finishing here is what closes the selection screen after a too-many-files
                // warning; the submit listener skips its own finish in that case.
                finish();

            }
        });



        builder.create();
        builder.show();




    }




    /**
     * Satisfies View.OnClickListener; the submit button and select-all box register their own
     * anonymous listeners, so no clicks reach this method.
     */
    @Override
    public void onClick(View v) {

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so this screen adds no items of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_developer) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onBackPressed(){
        String adUnit ="YOUR_INTERSTITIAL_AD_UNIT_ID"; //Live
        interstitialAd(adUnit);
        finish();

    }

    /**
     * Creates a new InterstitialAd for the given unit on each call, stores it in mInterstitialAd
     * and starts loading it. The listener shows it as soon as it loads.
     */
    public void interstitialAd(String Unit){
        // Create the InterstitialAd and set the adUnitId passed in.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Unit);

        // Create ad request.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Call load ad.
        mInterstitialAd.loadAd(adRequest);

        // Set the ad listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }

            @Override
            public void onAdClosed() {
            }
        });

        // Checked right after loadAd is called, this shows the ad only if it is already loaded at
        // that moment.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    //Show a general alert message
    public void showGeneralDialogWithButtonCaptions(String headline, String message, String[] messageValue, String buttonCaption){


        //Declare and build the dialog with a layout built in code
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LinearLayout M_L=new LinearLayout(this);
        M_L.setOrientation(LinearLayout.VERTICAL);





        builder.setTitle(headline);
        TextView Mtext=new TextView(this);
        Mtext.setText(message);
        M_L.addView(Mtext);
        Mtext.setPadding(5, 2, 5, 2);


        Mtext.setTypeface(Typeface.DEFAULT_BOLD);

        TextView space=new TextView(this);
        M_L.addView(space);


        LinearLayout M_row=new LinearLayout(this);
        M_row.setOrientation(LinearLayout.HORIZONTAL);
        M_row.setPadding(2, 2, 2, 2);
        int i=0;
        String[]Headers;
        // With no "$" in the first entry, each messageValue entry counts as one column, so the
        // column count becomes messageValue.length instead.
        if (messageValue[0].contains("$")){
            Headers=messageValue[0].split("\\$");
        }else{
            Headers=messageValue;
        }
        int noOfColumns=Headers.length;

        // Every non-null entry must split into at least noOfColumns parts, or indexing [i] throws.
        // For {"A$B","12$20"}, column 0 shows A over 12 and column 1 shows B over 20.
        for(i=0; i<noOfColumns;i++) {
            LinearLayout M_Column=new LinearLayout(this);
            M_Column.setOrientation(LinearLayout.VERTICAL);
            for (int j=0;j<messageValue.length;j++){

                // Null entries are skipped, leaving that row out of every column.
                if (messageValue[j]!=null){
                    TextView MtV=new TextView(this);

                    MtV.setPadding(5, 2, 5, 2);
                    MtV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    if (j==0){
                        MtV.setText(messageValue[j].split("\\$")[i]);

                        MtV.setTypeface(Typeface.DEFAULT_BOLD);


                    }
                    else{
                        // Values longer than five characters are shortened, e.g. "123456" shows as
                        // "12345.."; shorter values show in full.
                        MtV.setText((messageValue[j].split("\\$")[i]).length()>5?(messageValue[j].split("\\$")[i]).substring(0,5)+"..":(messageValue[j].split("\\$")[i]));
                    }




                    M_Column.addView(MtV);
                }

            }

            M_row.addView(M_Column);


        }
        M_L.addView(M_row);





        builder.setView(M_L);

        builder.setPositiveButton(buttonCaption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });



        builder.create();
        builder.show();

    }
}
