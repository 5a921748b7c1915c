package com.solrivan.purohit.questionmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class run_Pattern extends AppCompatActivity {
    public static final String EXTRA_MESSAGE24 = "com.example.questionmaker.MESSAGE24";
    public static final String EXTRA_MESSAGE25 = "com.example.questionmaker.MESSAGE25";
    public static final String EXTRA_MESSAGE26 = "com.example.questionmaker.MESSAGE26";
    public static final String EXTRA_MESSAGE27 = "com.example.questionmaker.MESSAGE27";
    public static final String EXTRA_MESSAGE28 = "com.example.questionmaker.MESSAGE28";
    static String TAG = "run_Pattern";
    static int[] dimen = {0, 0, 0};
    static int qNos = 0;
    static String[] Topics;
    static int valueOfRight1, valueOfWrong1;
    static String[] SelectedFiles;
    static int noOfSubjects = 0;
    static int[] weightagesOfTopics;
    static int I2 = 0;
    static View.OnClickListener[] cbSubOnClick;
    static String[][] subjects1;
    static int[] totalRowsOfFile;
    static int[] totalColsOfFile;
    static String[] fileArray;
    static int[] totalQsOfsubject;
    static String[] topicValuesWithLessQs;
    static int maxNoOfFiles, totalQtoGenerate, FileNo;
    static String pathOfQpatterns = "";
    static int totalSelectedFiles;
    static int[] possibleQuestions;
    static int[] selectedQsFromSubject;
    static int[] selectedQfromAfile;
    static int sQf;
    static String sT;
    int[] sQfArray = {0, 0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String message = intent.getStringExtra("com.example.questionmaker.MESSAGE16");
        // Element 0 is the total number of questions and element 1 is the file limit shared among
        // subjects.
        totalQtoGenerate = Integer.valueOf(intent.getStringArrayExtra("com.example.questionmaker.MESSAGE17")[0]);
        maxNoOfFiles = Integer.valueOf(intent.getStringArrayExtra("com.example.questionmaker.MESSAGE17")[1]);
        sQf = 0;
        totalSelectedFiles = 0;
        // Patterns are read from the app's own external files directory, while tables are read
        // from the shared external storage root.
        pathOfQpatterns = getExternalFilesDir(null).getPath() + "/Qpatterns/" + message;

        getPatternValues(pathOfQpatterns);
        // A pattern file that can't be read has no subjects to run.
        if (noOfSubjects == 0) {
            Toast.makeText(this, "The pattern '" + message + "' could not be read", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // get titles of possible qns for each subject and subjects wise files list
        fileArray = getDir("/Question Maker/Qtables");
        noOfSubjects = Topics.length;
        subjects1 = new String[noOfSubjects][fileArray.length];
        topicValuesWithLessQs = new String[noOfSubjects + 1];
        // Row 0 is the header of the dialog table. Fields are separated by "$", and every later
        // row must have at least as many fields.
        topicValuesWithLessQs[0] = "Subject |$Weightage(%) |$Req. Qs |$Possible Qs";
        subjects1 = subjectsWiseFiles(fileArray, Topics);
        int i = 0, i1 = 0, i2 = 0;
        String subjectPath = Environment.getExternalStorageDirectory().toString() + "/Question Maker/Qtables";
        totalQsOfsubject = new int[noOfSubjects];
        for (i = 0; i < noOfSubjects; i++) {
            for (i2 = 0; subjects1[i][i2] != null; i2++) {
                dimen = dimenOfSheet(subjectPath + "/" + subjects1[i][i2]);
                // dimen[0] is the 0-based last row index, which equals the number of data rows
                // under the title row, and the first column is not counted. Example: a title row
                // plus 10 rows with 4 columns gives 10 * 3 = 30.
                totalQsOfsubject[i] += (dimen[0]) * (dimen[1] - 1);//In every subjectTable first row is for column Titles.
                // Counted during this checking pass so the per-file arrays below can be sized
                // before they are filled.
                totalSelectedFiles = totalSelectedFiles + 1;
            }
            // Integer division truncates the required count. Example: 50 questions at 25% gives
            // 1250 / 100 = 12.
            if ((totalQsOfsubject[i] < (totalQtoGenerate * weightagesOfTopics[i]) / 100)) {
                topicValuesWithLessQs[i1 + 1] = Topics[i] + "$" + weightagesOfTopics[i] + "$" + ((totalQtoGenerate * weightagesOfTopics[i]) / 100) + "$" + String.valueOf(totalQsOfsubject[i]);
                i1 = i1 + 1;
            }
        }
        // i1 counts the subjects that cannot supply their share. The result is returned only when
        // every subject has enough questions.
        if (i1 == 0) {
            // Distribute the required questions of each subject over its files
            SelectedFiles = new String[totalSelectedFiles];
            possibleQuestions = new int[totalSelectedFiles];//Each Element shows possible Qs that can be selected from same array element file
            selectedQfromAfile = new int[totalSelectedFiles];//Each Element shows how many  Qs must be selected from same array element file as SelectedFiles
            totalRowsOfFile = new int[totalSelectedFiles];
            totalColsOfFile = new int[totalSelectedFiles];
            FileNo = 0;
            selectedQsFromSubject = new int[noOfSubjects];
            for (i = 0; i < noOfSubjects; i++) {//i for subjects
                selectedQsFromSubject[i] = (totalQtoGenerate * weightagesOfTopics[i]) / 100;//round of not here, i deciding round of in condition for each file
                int qsTakenFromSubject = 0;
                for (i2 = 0; subjects1[i][i2] != null; i2++) {//for each subject there can be multiple files // "!=null" works because new string class has defaults as null.
                    SelectedFiles[FileNo] = subjects1[i][i2];
                    dimen = dimenOfSheet(subjectPath + "/" + SelectedFiles[FileNo]);
                    totalRowsOfFile[FileNo] = dimen[0] + 1;//dimen[0] has lastRowNo in 0-index  //You have one additional row for column descriptors
                    totalColsOfFile[FileNo] = dimen[1];
                    possibleQuestions[FileNo] = (totalRowsOfFile[FileNo] - 1) * (totalColsOfFile[FileNo] - 1);
                    // A file's share is its fraction of the subject's question pool, rounded up
                    // only when the fraction part is above 0.5 and the file can still hold one
                    // more. Example: the subject needs 20 of 80 possible questions (0.25). A
                    // 30-question file gets 7.5, so 7. A 50-question file gets 12.5, so 12. The
                    // remaining 1 goes to the last file, making 13.
                    if (((selectedQsFromSubject[i] / (float) totalQsOfsubject[i]) * possibleQuestions[FileNo] - (int) ((selectedQsFromSubject[i] / (float) totalQsOfsubject[i]) * possibleQuestions[FileNo])) > 0.5) {
                        if (((int) ((selectedQsFromSubject[i] / (float) totalQsOfsubject[i]) * possibleQuestions[FileNo]) + 1) <= possibleQuestions[FileNo]) {
                            selectedQfromAfile[FileNo] = 1 + (int) ((selectedQsFromSubject[i] / (float) totalQsOfsubject[i]) * possibleQuestions[FileNo]);
                        } else {
                            selectedQfromAfile[FileNo] = (int) ((selectedQsFromSubject[i] / (float) totalQsOfsubject[i]) * possibleQuestions[FileNo]);
                        }
                    } else {
                        selectedQfromAfile[FileNo] = (int) ((selectedQsFromSubject[i] / (float) totalQsOfsubject[i]) * possibleQuestions[FileNo]);
                    }
                    sQf = sQf + selectedQfromAfile[FileNo];
                    qsTakenFromSubject = qsTakenFromSubject + selectedQfromAfile[FileNo];
                    int lastFileNo = FileNo;
                    FileNo = FileNo + 1;
                    int remainingQs = selectedQsFromSubject[i] - qsTakenFromSubject;
                    // Runs only after the subject's last file, which is detected by the null that
                    // follows it in its row of subjects1.
                    if (subjects1[i][i2 + 1] == null) {
                        // put the rounding remainder on the last file that can still hold it
                        while (possibleQuestions[lastFileNo] < (selectedQfromAfile[lastFileNo] + remainingQs)) {
                            lastFileNo = lastFileNo - 1;
                            if (lastFileNo < 0) {
                                lastFileNo = 0;
                                remainingQs = 0;
                            }
                        }
                        selectedQfromAfile[lastFileNo] = selectedQfromAfile[lastFileNo] + remainingQs;
                        sQf = sQf + remainingQs;
                    }
                }
            }
            //Fix sQf to Max value of totalQtoGenerate number
            if (totalQtoGenerate < sQf) {
                sQf = totalQtoGenerate;
            }
            // Layout read by the caller: [question count, value of a right answer, value of a
            // wrong answer].
            sQfArray[0] = sQf;
            sQfArray[1] = valueOfRight1;
            sQfArray[2] = valueOfWrong1;
            // The results travel back on the same intent that started this activity.
            intent.putExtra(EXTRA_MESSAGE24, SelectedFiles);
            intent.putExtra(EXTRA_MESSAGE25, totalRowsOfFile);
            intent.putExtra(EXTRA_MESSAGE26, totalColsOfFile);
            intent.putExtra(EXTRA_MESSAGE27, selectedQfromAfile);
            intent.putExtra(EXTRA_MESSAGE28, sQfArray);
            setResult(RESULT_OK, intent);
            FileNo = 0;
            finish();
        } else {
            showGeneralDialogWithButtonCaptions("For some Subjects You have insufficient No. of Questions!", "Please edit the selected Exam Pattern or add more tables for below subjects to run this Pattern", topicValuesWithLessQs, "Ok");
        }

    }

    public void getPatternValues(String path) {
        // get No of subjects
        noOfSubjects = dimenOfSheet(path)[0];
        // Trailing rows with an empty weightage column are not treated as subjects. When storage
        // is unavailable, selectCells returns TAG, which is never empty. A file that can't be read
        // gives no subjects.
        while (noOfSubjects > 0 && selectCells(this, path, noOfSubjects, 1).isEmpty()) {
            noOfSubjects--;
        }
        if (noOfSubjects == 0) {
            return;
        }
        Topics = new String[noOfSubjects];
        weightagesOfTopics = new int[noOfSubjects];
        for (int i = 0; i < noOfSubjects; i++) {
            // Only the first space-separated word is kept, because it is matched against the first
            // word of table file names.
            Topics[i] = selectCells(this, path, i + 1, 0).split(" ")[0];
            // Parsed as a float and truncated, so a numeric cell shown as "25.0" gives 25.
            weightagesOfTopics[i] = (int) Float.valueOf(selectCells(this, path, i + 1, 1)).floatValue();
        }
        // values for right and wrong answers, taken from the first data row
        valueOfRight1 = (int) Float.valueOf(selectCells(this, path, 1, 2)).floatValue();
        valueOfWrong1 = (int) Float.valueOf(selectCells(this, path, 1, 3)).floatValue();

    }

    // Reads one cell of the first sheet of an .xls file
    private static String selectCells(Context con, String path, int rowNo, int colNo) {
        // Returns TAG rather than "" here, so callers testing isEmpty() see storage failure as a
        // filled cell.
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return TAG;
        }

        String b = "";
        try {

            // Create input stream from the .xls file
            File exFile = new File(path);
            // Each call reopens and parses the whole workbook, so reading n cells parses the file
            // n times. Only the .xls format is handled here.
            FileInputStream exFileStream = new FileInputStream(exFile);
            // Create a new Workbook from said input stream
            POIFSFileSystem exPOIFS = new POIFSFileSystem(exFileStream);
            HSSFWorkbook exBook = new HSSFWorkbook(exPOIFS);
            // Get the first sheet
            HSSFSheet exSheet = exBook.getSheetAt(0);
            HSSFRow r1 = exSheet.getRow(rowNo);
            HSSFCell w1 = r1.getCell(colNo);
            b = w1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;//returns "" if the cell could not be read
    }

    // Checks if external storage is mounted read only
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    // Checks if External Storage is Available
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    public String[] getDir(String dirName) {
        String path = Environment.getExternalStorageDirectory().toString() + dirName;
        Log.d("Files", "Path: " + path);
        File f = new File(path);
        fileArray = new String[maxNoOfFiles];
        // File.list() returns null when the directory is missing or unreadable; that lists nothing.
        fileArray = f.list();
        if (fileArray == null) fileArray = new String[0];
        return fileArray;
    }

    public String[][] subjectsWiseFiles(String[] allFiles, String[] subjects) {
        // one slot more than the files, so a row holding every file still ends in null
        String[][] subjects1 = new String[subjects.length][allFiles.length + 1];
        // Integer division caps each subject's file count. Example: 10 files and 3 subjects allow
        // 3 files each, and further matches are skipped.
        int MaxFilesPerSubject = maxNoOfFiles / subjects.length;
        for (int i = 0; i < subjects.length; i++) {
            int IFilesPerSubject = 0;//IFiles set to add files for each subject
            for (int i1 = 0; i1 < allFiles.length; i1++) {
                // A file belongs to a subject when its first space-separated word matches the
                // subject name, ignoring case.
                if (subjects[i].toUpperCase().equals(allFiles[i1].split(" ")[0].toUpperCase())) {
                    if (IFilesPerSubject < MaxFilesPerSubject) {
                        // Files are packed from index 0 and the rest of the row stays null, which
                        // ends the loops in onCreate.
                        subjects1[i][IFilesPerSubject] = allFiles[i1];
                        IFilesPerSubject = IFilesPerSubject + 1;
                    }
                }
            }
        }
        return subjects1;
    }

    /* Slice string array based on characters
     * Useful when you want to split File names as per subjects or subjects as per sections */
    public String[][] sliceStg(String strings[], int i1) {
        // Sized n by n so that even one group holding every entry, or n single-entry groups, fits.
        String[][] strings1 = new String[strings.length][strings.length];//As max files as same as there length
    /* Slice string array based on First character for files Subjects wise
     * Then Subjects wise slice based on first two Character to find files section wise
     * initialize globalCount to take care of no of Subjects*/
        int subjectNo = -1;
        for (int i2 = 0; i2 < strings.length; i2++) {
            // Entries are overwritten with "used" once grouped, so the caller's array is consumed.
            // A real entry equal to "used" is also skipped.
            if (!strings[i2].equals("used")) {
                subjectNo = subjectNo + 1;
                String x = strings[i2].split(" ")[i1];//  i1 has value 0 for subject and 1 for section based file sorting
                int IFilesPerSubject = 0;
                for (int i3 = 0; i3 < strings.length; i3++) {
                    if (!strings[i3].equals("used") && x.equalsIgnoreCase(strings[i3].split(" ")[i1])) {
                        strings1[subjectNo][IFilesPerSubject] = strings[i3];
                        strings[i3] = "used";
                        IFilesPerSubject = IFilesPerSubject + 1;
                    }
                }
            }
        }
        // subjectNo is the last group index, so the final group is not printed.
        printTwoDimenStgArray("T array :", strings1, subjectNo, strings.length);
        return strings1;
    }

    private static int[] dimenOfSheet(String valuesPath) {
        String TAG = "dimenOfSheet-" + valuesPath;
        // Stays all zeros for other extensions and keeps whatever was set before an exception.
        int[] d = {0, 0, 0};
        if (valuesPath.endsWith(".xls")) {
            File exFile = new File(valuesPath);
            try {
                Log.d(TAG, "Creating Input Stream");
                FileInputStream exFileStream = new FileInputStream(exFile);
                Log.d(TAG, "Create a POIFSFileSystem object");
                POIFSFileSystem exPOIFS = new POIFSFileSystem(exFileStream);
                Log.d(TAG, "Create a workbook using the File System");
                HSSFWorkbook exBook = new HSSFWorkbook(exPOIFS);
                HSSFSheet firstSheet = exBook.getSheetAt(0);
                HSSFRow r1 = firstSheet.getRow(0);

                // 0-based index of the last row, so with one title row it is also the number of
                // data rows.
                d[0] = firstSheet.getLastRowNum();
                // getLastCellNum() is one past the last cell index, so this is the title row's
                // column count.
                d[1] = r1.getLastCellNum();
                // Computed before the trailing-row adjustment below.
                d[2] = d[0] * d[1];
                Log.d(TAG, "area");
                // A last row with nothing in the first column is not counted. Only one such row is
                // dropped.
                if (firstSheet.getRow(d[0]).getCell(0) == null) {
                    d[0] = d[0] - 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (valuesPath.endsWith(".xlsx")) {
            XSSFWorkbook exBook = null;
            try {
                Log.d(TAG, "Creating Input Stream");
                FileInputStream exFileStream = new FileInputStream(valuesPath);
                exBook = (XSSFWorkbook) WorkbookFactory.create(exFileStream);
                Log.d(TAG, "Create a workbook using the File System");
                XSSFSheet firstSheet = exBook.getSheetAt(0);
                XSSFRow r1 = firstSheet.getRow(0);

                d[0] = firstSheet.getLastRowNum();
                d[1] = r1.getLastCellNum();
                d[2] = d[0] * d[1];
                Log.d(TAG, "area");
                if (firstSheet.getRow(d[0]).getCell(0) == null) {
                    d[0] = d[0] - 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return d;
    }

    // Shows no menu items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    // Call on when any menu is selected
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

    public void printTwoDimenStgArray(String arrayName, String stgArray[][], int x, int y) {
        for (int i3 = 0; i3 < x; i3++) {
            for (int i = 0; i < y; i++) {
                Log.d(arrayName, " At : " + i3 + " & " + i + " String : " + stgArray[i3][i]);
            }
        }
    }

    public void showGeneralDialogWithButtonCaptions(String Title, String Message, String[] Message1, String ButtonName) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        alertDialog.setTitle(Title);
        TextView messageH = new TextView(this);
        messageH.setText(Message);
        mainLayout.addView(messageH);
        messageH.setPadding(5, 2, 5, 2);
        messageH.setTypeface(Typeface.DEFAULT_BOLD);
        TextView blankSpace = new TextView(this);
        mainLayout.addView(blankSpace);
        LinearLayout tvLayout = new LinearLayout(this);
        tvLayout.setOrientation(LinearLayout.HORIZONTAL);
        tvLayout.setPadding(2, 2, 2, 2);
        String Message2[] = Message1;
        // Each "$" field of the header becomes one column. Each column then lists that field from
        // every non-null row.
        if (Message1[0].contains("$")) {
            Message2 = Message1[0].split("\\$");// if more than one subject ie elements are more than 1 length
        }

        for (int ii = 0; ii < Message2.length; ii++) {

            LinearLayout tvLayout1 = new LinearLayout(this);
            tvLayout1.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < Message1.length; i++) {

                if (Message1[i] != null) {
                    TextView messageB = new TextView(this);
                    messageB.setPadding(5, 2, 5, 2);
                    messageB.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    if (i == 0) {
                        messageB.setText(Message1[i].split("\\$")[ii]);
                        messageB.setTypeface(Typeface.DEFAULT_BOLD);

                    } else {
                        // Body cells are cut to 5 characters plus ".." to keep the columns narrow.
                        messageB.setText(Message1[i].split("\\$")[ii].length() > 5 ? Message1[i].split("\\$")[ii].substring(0, 5) + ".." : Message1[i].split("\\$")[ii]);
                    }
                    tvLayout1.addView(messageB);
                }
            }
            tvLayout.addView(tvLayout1);
        }

        mainLayout.addView(tvLayout);

        // Setting Layout and Message to the dialog
        alertDialog.setView(mainLayout);

        alertDialog.setPositiveButton(ButtonName,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closes the activity without calling setResult, so the caller receives
                        // RESULT_CANCELED.
                        finish();
                    }
                });
        alertDialog.create();
        alertDialog.show();
    }

}
