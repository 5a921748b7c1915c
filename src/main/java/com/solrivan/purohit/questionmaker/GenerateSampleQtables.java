/*
 * Builds a set of ready-made sample question tables and saves each one as an Excel workbook on
 * external storage as soon as the activity is created. onCreate reads the launching intent's
 * string array and then runs five table builders in turn. Each builder fills a String grid whose
 * row 0 holds the column headings, passes it to the .xlsx writer, and opens a dialog only if the
 * write succeeded. The writer lays the grid into a single sheet, builds the target path from
 * MainActivity.sdcardStr, keeps the bare table name in the static sT2 for its toast, and leaves
 * the storage checks and byte output to writeExcelFile. The OK button of any of these dialogs
 * finishes the activity.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class GenerateSampleQtables extends AppCompatActivity implements View.OnClickListener {
    /**
     * onCreate replaces this with the launching intent's array, which is null if that extra is
     * absent; until then it holds seven empty strings.
     */
    static String[] message1 = {"", "", "", "", "", "", ""};
    /**
     * Log tag used when writeExcelFile rejects storage that is missing or read-only.
     */
    static String TAG = "GenerateSampleQtable Activity";
    /**
     * Bare name, without folder or extension, of the last table passed to either writer; the
     * writers set it before writing and read it back for the toast.
     */
    static String sT2;
    String headings1;
    EditText etTableName;
    Context ctx = this;
    /**
     * Both writers use this as the cell being filled, so afterwards it holds the last cell of the
     * last table written.
     */
    Cell c = null;
    int i = 0, j = 0, k = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message1 = getIntent().getStringArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE");

        // Each builder writes its own file and may open its own dialog, so one pass can raise up
        // to five dialogs; no content view is set, so the dialogs and toasts are the only UI this
        // activity shows.
        sampleDataForQtable_geology_world_countries();
        sampleDataForQtable_cbse_tenth_science_biology_hormones();
        sampleDataForQtable_cbse_tenth_science_chemistry_Elements_configurations();
        sampleDataForQtable_cbse_tenth_science_chemistry_organic_acids();
        sampleDataForQtable_cbse_tenth_science_chemistry_compounds1();
    }

    public void sampleDataForQtable_geology_world_countries () {
        // Row 0 holds the three headings and rows 1 to 33 hold one country each, so all 34 rows
        // are filled.
        int rowCount = 34, columnCount = 3;
        // Each row is replaced below by a literal array, so the allocated inner arrays only fix
        // the outer length.
        String[][] sTable = new String[rowCount][columnCount];
        sTable[0] = new String[]{"Country", "Capital", "Head of Government"};
        sTable[1] = new String[]{"Afghanistan", "Kabul", "President - Ashraf Ghani"};
        sTable[2] = new String[]{"Australia", "Canberra", "Prime Minister \u00d0 Scott Morrison"};
        sTable[3] = new String[]{"Austria", "Vienna", "President - Alexander Van der Bellen"};
        sTable[4] = new String[]{"China", "Beijing", "President - Xi Jinping"};
        sTable[5] = new String[]{"Canada", "Ottawa", "Prime Minister \u00d0 Justin Trudeau"};
        sTable[6] = new String[]{"Denmark", "Copenhagen", "Prime Minister \u00d0 Mette Frederiksen"};
        sTable[7] = new String[]{"Egypt", "Cairo", "Prime Minister \u00d0 Moustafa Madbouly"};
        sTable[8] = new String[]{"Finland", "Helsinki","Prime Minister \u00d0 Sanna Marin"};
        sTable[9] = new String[]{"Germany", "Berlin","Chancellor \u00d0 Frank-Walter Steinmeier"};
        sTable[10] = new String[]{"Greece", "Athens","Prime Minister \u00d0Kyriakos Mitsotakis"};
        sTable[11] = new String[]{"India", "New Delhi","Prime Minister \u00d0 Narendra Modi"};
        sTable[12] = new String[]{"Indonesia", "Jakarta","President \u00d0 Joko Widodo"};
        sTable[13] = new String[]{"Iran", "Tehran","President \u00d0 Hassan Rouhani"};
        sTable[14] = new String[]{"Iraq", "Baghdad","Prime Minister \u00d0 Mustafa Al Kadhimi"};
        sTable[15] = new String[]{"Ireland", "Dublin","Prime Minister-Taoiseach \u00d0 Micheal Martin"};
        sTable[16] = new String[]{"Israel", "Jerusalem","Prime Minister \u00d0 Benjamin Netanyahu"};
        sTable[17] = new String[]{"Italy", "Rome","Prime Minister \u00d0 Giuseppe Conte"};
        sTable[18] = new String[]{"Japan", "Tokyo","Prime Minister \u00d0Yoshihide Suga"};
        sTable[19] = new String[]{"Mexico", "Mexico City","President \u00d0 Andr\u017ds Manuel L\u2014pez Obrador"};
        sTable[20] = new String[]{"Nigeria", "Abuja","Prime Minister\u00d0 Sir Abubakar Tafawa Balewa"};
        sTable[21] = new String[]{"Norway", "Oslo","Prime Minister \u00d0 Erna Solberg"};
        sTable[22] = new String[]{"Oman", "Muscat","Sultan and Prime Minister \u00d0 Qaboos bin Said al Said"};
        sTable[23] = new String[]{"Pakistan", "Islamabad","Prime Minister \u00d0 Imran Khan"};
        sTable[24] = new String[]{"Spain", "Madrid","Prime Minister - Pedro S\u2021nchez"};
        sTable[25] = new String[]{"Sri Lanka", "Colombo","Sri Jayewardenepura Kotte (legislative),Prime Minister - Mahinda Rajapaksa"};
        sTable[26] = new String[]{"Sweden", "Stockholm","Prime Minister \u00d0 Stefan L\u0161fven"};
        sTable[27] = new String[]{"Switzerland", "Berne","President - Ueli Maurer"};
        sTable[28] = new String[]{"Syria", "Damascus","Prime Minister \u00d0 Imad Khamis"};
        sTable[29] = new String[]{"Taiwan", "Taipei","Prime Minister\u00d0 Su Tseng-chang"};
        sTable[30] = new String[]{"Ukraine", "Kiev","Prime Minister \u00d0 Oleksiy Honcharuk"};
        sTable[31] = new String[]{"United Arab Emirates", "Abu Dhabi","Prime Minister \u00d0 Sheikh Mohammed bin Rashid Al Maktoum"};
        sTable[32] = new String[]{"United Kingdom", "London","Prime Minister \u00d0 Boris Johnson"};
        sTable[33] = new String[]{"United States of America", "Washington DC","President \u00d0 Donald Trump"};

        // This local shadows the static sT2; the writer copies it into the field and turns its own
        // copy into a path, so here it stays the bare name used in the dialog text.
        String sT2 = "geography world countries";
        // The writer returns true only when the file was written, and only then does the dialog
        // follow.
        boolean resultFlag = createXlsxFileForSampleQtables(sT2,sTable);

        String[] headings2 = new String[]{"New Qtable creation"};
        // The message is built before the write result is known, but it is shown only on success.
        String[] message2 = new String[]{"New Qtable : " + sT2 + ".xls created for new Users to use it"};

        if (resultFlag) {
            showDialog("New Qtable (Excel sheet)", headings2, message2, "OK");
        }
    }

    public void sampleDataForQtable_cbse_tenth_science_biology_hormones() {
        // Five hormone rows follow one heading row, and every row has three entries, matching the
        // column count the writer takes from row 0.
        int rowCount = 6, columnCount = 3;
        String[][] sTable = new String[rowCount][columnCount];
        sTable[0] = new String[]{"Hormone", "Gland", "Functions"};
        sTable[1] = new String[]{"Growth Hormone", "Pituitary", "Gland Stimulates growth in all organs"};
        sTable[2] = new String[]{"Thyroid", "Thyroid", "Regulates metabolism for body growth"};
        sTable[3] = new String[]{"Insulin", "Pancreas", "Regulates blood sugar level"};
        sTable[4] = new String[]{"Testosterone", "Testes", "Man's hormone"};
        sTable[5] = new String[]{"Adrenaline", "Adrenal Gland", "To increase cardiac output and raise glucose level"};

        // With this name the writer targets sdcardStr + "/science_biology hormones.xlsx", and the
        // space is kept in the file name.
        String sT2 = "science_biology hormones";
        boolean resultFlag = createXlsxFileForSampleQtables(sT2,sTable);

        String[] headings2 = new String[]{"New Qtable creation"};
        String[] message2 = new String[]{"New Qtable : " + sT2 + ".xls created for new Users to use it"};

        if (resultFlag) {
            showDialog("New Qtable (Excel sheet)", headings2, message2, "OK");
        }
    }

    public void sampleDataForQtable_cbse_tenth_science_chemistry_Elements_configurations() {
        // Atomic numbers and shell patterns are stored as text, so the sheet holds them as string
        // cells, not numeric ones.
        int rowCount = 15, columnCount = 4;
        String[][] sTable = new String[rowCount][columnCount];
        sTable[0] = new String[]{"Element", "Symbol", "Atomic Number", "Number of electrons in shells"};
        sTable[1] = new String[]{"Helium", "He", "2", "2"};
        sTable[2] = new String[]{"Neon", "Ne", "10", "2-8"};
        sTable[3] = new String[]{"Argon", "Ar", "18", "2-8-8"};
        sTable[4] = new String[]{"Sodium", "Na", "11", "2-8-1"};
        sTable[5] = new String[]{"Magnesium", "Mg", "12", "2-8-2"};
        sTable[6] = new String[]{"Aluminium", "Al", "13", "2-8-3"};
        sTable[7] = new String[]{"Potessium", "K", "19", "2-8-8-1"};
        sTable[8] = new String[]{"Calcium", "Ca", "20", "2-8-8-2"};
        sTable[9] = new String[]{"Nitrogen", "N", "7", "2-5"};
        sTable[10] = new String[]{"Oxygen", "O", "8", "2-6"};
        sTable[11] = new String[]{"Fluorine", "F", "9", "2-7"};
        sTable[12] = new String[]{"Phosphorus", "P", "15", "2-8-5"};
        sTable[13] = new String[]{"Sulphur", "S", "16", "2-8-6"};
        sTable[14] = new String[]{"Chlorine", "Cl", "17", "2-8-7"};

        String sT2 = "science_chemistry Elements_configurations";
        boolean resultFlag = createXlsxFileForSampleQtables(sT2,sTable);

        String[] headings2 = new String[]{"New Qtable creation"};
        String[] message2 = new String[]{"New Qtable : " + sT2 + ".xls created for new Users to use it"};

        if (resultFlag) {
            showDialog("New Qtable (Excel sheet)", headings2, message2, "OK");
        }
    }

    public void sampleDataForQtable_cbse_tenth_science_chemistry_organic_acids() {
        // Six source and acid pairs follow the heading row, 7 rows in all.
        int rowCount = 7, columnCount = 2;
        String[][] sTable = new String[rowCount][columnCount];
        sTable[0] = new String[]{"Natuaral Source", "Acid"};
        sTable[1] = new String[]{"Vinegar", "Acetic Acid"};
        sTable[2] = new String[]{"Lemon", "Citric Acid"};
        sTable[3] = new String[]{"Tarmarind", "Tartaric Acid"};
        sTable[4] = new String[]{"Tomato", "Oxalic Acid"};
        sTable[5] = new String[]{"Sour Milk (Curd)", "Lactic Acid"};
        sTable[6] = new String[]{"Ant sting", "Methanoic Acid"};

        String sT2 = "science_chemistry organic_acids";
        boolean resultFlag = createXlsxFileForSampleQtables(sT2,sTable);

        String[] headings2 = new String[]{"New Qtable creation"};
        String[] message2 = new String[]{"New Qtable : " + sT2 + ".xls created for new Users to use it"};

        if (resultFlag) {
            showDialog("New Qtable (Excel sheet)", headings2, message2, "OK");
        }
    }

    public void sampleDataForQtable_cbse_tenth_science_chemistry_compounds1() {
        int rowCount = 6, columnCount = 2;
        String[][] sTable = new String[rowCount][columnCount];
        sTable[0] = new String[]{"Class of compound", "Formula of Functional Group"};
        sTable[1] = new String[]{"Halo -Alkane", "Cl or Br"};
        sTable[2] = new String[]{"Alcohol", "OH"};
        sTable[3] = new String[]{"Aldehyde", "CHO"};
        sTable[4] = new String[]{"Ketone", "CO"};
        sTable[5] = new String[]{"Carboxylic Acid", "COOH"};

        String sT2 = "science_chemistry compounds1";

        boolean resultFlag = createXlsxFileForSampleQtables(sT2,sTable);

        String[] headings2 = new String[]{"New Qtable creation"};
        String[] message2 = new String[]{"New Qtable : " + sT2 + ".xls created for new Users to use it"};

        if (resultFlag) {
            showDialog("New Qtable (Excel sheet)", headings2, message2, "OK");
        }
    }

    public void sampleDataForQtable_blank () {
        // The grid is 6 by 2, but rows 0 to 4 are replaced by one-entry arrays, so the column
        // count the writer reads from row 0 is 1.
        int rowCount = 6, columnCount = 2;
        String[][] sTable = new String[rowCount][columnCount];
        sTable[0] = new String[]{""};
        sTable[1] = new String[]{""};
        sTable[2] = new String[]{""};
        sTable[3] = new String[]{""};
        sTable[4] = new String[]{""};

        String sT2 = "";

        boolean resultFlag = createXlsxFileForSampleQtables(sT2,sTable);

        String[] headings2 = new String[]{"New Qtable creation"};
        String[] message2 = new String[]{"New Qtable : " + sT2 + ".xls created for new Users to use it"};

        if (resultFlag) {
            showDialog("New Qtable (Excel sheet)", headings2, message2, "OK");
        }
    }

    /**
     * Builds an in-memory .xlsx workbook from the grid, saves it, and returns true only when
     * writeExcelFile reports success. Every row must have at least as many entries as row 0, or
     * the inner loop throws ArrayIndexOutOfBoundsException; an empty outer array fails already at
     * table[0].
     */
    public boolean createXlsxFileForSampleQtables(String sT2, String[][] table) {

        int numOfRows = table.length;
        int numOfColumns = table[0].length;

        org.apache.poi.ss.usermodel.Workbook hwb = new XSSFWorkbook();
        // One style object is shared by all cells, so the workbook holds a single style however
        // large the table is.
        CellStyle style = hwb.createCellStyle();
        Sheet sheet = hwb.createSheet("Vijay1");

        Row rh = sheet.createRow(0);
        // Grid row k becomes sheet row k, so the headings land in sheet row 0; the hormones table,
        // for example, yields 6 rows of 3 cells, 18 cells in all.
        for (int k = 0; k < numOfRows; k++) {
            Row row = sheet.createRow(k);
            for (int i = 0; i < numOfColumns; i++) {
                c = row.createCell(i);
                c.setCellValue(table[k][i]);
                c.setCellStyle(style);
                // The width is in 1/256ths of a character, so 7500 gives about 29 characters per
                // column; it is set again for every cell with the same value, which leaves the
                // result unchanged.
                sheet.setColumnWidth(i, 75 * 100);
            }
        }

        String sdcardStr = MainActivity.sdcardStr + "/";
        // The field has to be set before the parameter is overwritten, because the toast needs the
        // bare name and the writer needs the full path.
        GenerateSampleQtables.sT2 = sT2;
        // For example, the name "science_chemistry organic_acids" becomes sdcardStr +
        // "/science_chemistry organic_acids.xlsx".
        sT2 = sdcardStr + GenerateSampleQtables.sT2 + ".xlsx";
        // The toast and the result tell whether the file was written.
        boolean written = writeExcelFile(ctx, sT2, hwb);
        Toast.makeText(this.ctx, "New File '" + GenerateSampleQtables.sT2 + ".xlsx' " + (written ? "created at '" : "could not be created at '") + sdcardStr, Toast.LENGTH_SHORT).show();
        return written;
    }

    /**
     * Takes the same steps as the .xlsx writer, but an HSSFWorkbook produces the binary .xls
     * format and the path ends in .xls; the same row-length precondition applies.
     */
    public boolean createXlsFileForSampleQtables(String sT2, String[][] table) {

        int numOfRows = table.length;
        int numOfColumns = table[0].length;

        org.apache.poi.ss.usermodel.Workbook hwb = new HSSFWorkbook();
        CellStyle style = hwb.createCellStyle();
        Sheet sheet = hwb.createSheet("Vijay1");

        Row rh = sheet.createRow(0);
        for (int k = 0; k < numOfRows; k++) {
            Row row = sheet.createRow(k);
            for (int i = 0; i < numOfColumns; i++) {
                c = row.createCell(i);
                c.setCellValue(table[k][i]);
                c.setCellStyle(style);
                sheet.setColumnWidth(i, 75 * 100);
            }
        }

        String sdcardStr = MainActivity.sdcardStr + "/";
        GenerateSampleQtables.sT2 = sT2;
        sT2 = sdcardStr + GenerateSampleQtables.sT2 + ".xls";
        boolean written = writeExcelFile(ctx, sT2, hwb);
        Toast.makeText(this.ctx, "New File '" + GenerateSampleQtables.sT2 + ".xls' " + (written ? "created at '" : "could not be created at '") + sdcardStr, Toast.LENGTH_SHORT).show();
        return written;
    }

    /**
     * Adds no items and returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The developer action is consumed here with no further effect, and every other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_developer) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes modWb to filePathName and returns true only if storage is mounted writable and the
     * whole write finishes without an exception; on any failure it logs and returns false.
     */
    public static boolean writeExcelFile(Context context, String filePathName, org.apache.poi.ss.usermodel.Workbook modWb) {
        boolean isExternalStorageAvailable = false;
        boolean isExternalStorageReadonly = false;
        FileOutputStream output = null;

        isExternalStorageAvailable = isExternalStorageAvailable();
        isExternalStorageReadonly = isExternalStorageReadOnly();
        // A read-only mount already makes the first check false, since its state differs from
        // MEDIA_MOUNTED; nothing is created on disk on this path.
        if (!isExternalStorageAvailable || isExternalStorageReadonly) {
            Log.e(TAG, "Storage not available or read only");
            return false;
        }
        // Create a path where we will place our Excel file in external storage
        File file = new File(filePathName);
        try {
            // FileOutputStream creates or truncates the file; a missing parent folder makes it
            // throw FileNotFoundException, an IOException that is caught below.
            output = new FileOutputStream(file);
            // We use the FileOutputStream class to save our file
            modWb.write(output);
            Log.w("FileUtils", "Writing file" + file);
            // Returning here still runs the finally block, so the stream is closed before the
            // caller sees true; a failure while closing is swallowed and does not change the
            // result.
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            // Catches failures from the library's write that are not IOExceptions, such as runtime
            // exceptions, so the caller gets false instead of a crash.
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (null != output)
                    output.close();
            } catch (Exception e) {
            }
        }
        // Reached only after one of the catch blocks has run.
        return false;
    }

    /* checks if external storage is available for read and write */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is mounted read-only */
    public static boolean isExternalStorageReadOnly() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Lists headings[i] beside msg[i] in two aligned columns inside a scroll view, so msg needs at
     * least headings.length entries; the single button closes the dialog and finishes this
     * activity.
     */
    public void showDialog(String title, String[] headings, String[] msg, String buttonTitle1) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayoutParent = new LinearLayout(this);
        // The horizontal parent holds a left column of headings and a right column of messages, so
        // entry i of each column sits side by side.
        linearLayoutParent.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutParent.setPadding(20,5,5,5);
        scrollView.addView(linearLayoutParent);

        // Layout Left
        LinearLayout linearLayoutLeft = new LinearLayout(this);
        linearLayoutLeft.setOrientation(LinearLayout.VERTICAL);
        linearLayoutLeft.setPadding(10,5,5,5);

        // Layout Right
        LinearLayout linearLayoutRight = new LinearLayout(this);
        linearLayoutRight.setOrientation(LinearLayout.VERTICAL);
        linearLayoutRight.setPadding(10,5,5,5);

        dialog.setTitle(title);

        for (int i = 0; i < headings.length; i++) {

            TextView input1 = new TextView(this);
            input1.setInputType(InputType.TYPE_CLASS_TEXT);
            // Each setView in this loop is replaced by the final setView(scrollView), so the text
            // views appear only through the column layouts.
            dialog.setView(input1);
            input1.setText(headings[i]);
            input1.setPadding(2,2,2,2);

            TextView input2 = new TextView(this);
            input1.setInputType(InputType.TYPE_CLASS_TEXT);
            dialog.setView(input2);
            input2.setText(msg[i]);
            input2.setPadding(2,2,2,2);

            input1.setTypeface(Typeface.DEFAULT_BOLD);
            input2.setTypeface(Typeface.DEFAULT_BOLD);

            // A heading containing "Mark" recolors both of its cells; a heading that also contains
            // "Weitage" ends with the second color, because that check runs later.
            if (headings[i].contains("Mark")) {
                input1.setTypeface(Typeface.DEFAULT_BOLD);
                input1.setTextColor(Color.parseColor("#69F160"));
                input2.setTypeface(Typeface.DEFAULT_BOLD);
                input2.setTextColor(Color.parseColor("#69F160"));
            }
            if (headings[i].contains("Weitage")) {
                input1.setTypeface(Typeface.DEFAULT_BOLD);
                input1.setTextColor(Color.parseColor("#FDF181"));
                input2.setTypeface(Typeface.DEFAULT_BOLD);
                input2.setTextColor(Color.parseColor("#FDF181"));
            }


            linearLayoutLeft.addView(input1);
            linearLayoutRight.addView(input2);

            if (headings[i].contains("Wrong Answers")) {
            }

            // Adds an empty spacer pair and then a "Note : " line with an empty partner on the
            // right, so both columns keep the same number of rows.
            if (headings[i].contains("Percentage1")) {
                TextView input3 = new TextView(this);
                linearLayoutLeft.addView(input3);
                TextView input4 = new TextView(this);
                linearLayoutRight.addView(input4);
                TextView input13 = new TextView(this);
                input13.setText("Note : ");
                linearLayoutLeft.addView(input13);
                TextView input14 = new TextView(this);
                linearLayoutRight.addView(input14);
            }
        }
        linearLayoutParent.addView(linearLayoutLeft);
        linearLayoutParent.addView(linearLayoutRight);
        // This last setView decides what the dialog shows.
        dialog.setView(scrollView);

        String button1String = buttonTitle1;
        // Both paths dismiss the dialog and finish the activity, so pressing OK after any sample
        // table closes this screen.
        dialog.setPositiveButton(button1String, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (title == "Question Paper is saved") {
                    dialog.dismiss();
                    finish();
                }
                dialog.dismiss();
                finish();
            }

        });
        AlertDialog alertDialog = dialog.create();
        dialog.show();
    }
}
