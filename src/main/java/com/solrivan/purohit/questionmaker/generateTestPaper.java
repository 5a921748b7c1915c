/*
 * Builds a randomized multiple-choice question paper from spreadsheet files chosen earlier and
 * saves it as a numbered text file. onCreate reads the file list, the per-file row, column and
 * question counts and the paper settings from the launching intent. It then calls startQuiz once
 * per question: generateNewQuestions picks an unused data cell, and selectCells reads the answer,
 * three other answers from the same column and the header cells that word the question. showQuest
 * stores each finished question in static parallel arrays at index qNos - 1, and writeFile later
 * prints those arrays and an answer sheet. The steps share state through static fields (qNos,
 * PresentFileNo, SelectedRow, SelectedCol, correctAnsAlftbet), so generateNewQuestions must run
 * before the rest of startQuiz and before showQuest in each round.
 */
package com.solrivan.purohit.questionmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Random;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class generateTestPaper extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reassigned by readExcelFile and startQuiz, and returned by selectCells when storage is
     * unavailable, so its text changes at run time.
     */
    static String TAG = "generateTestPaper";
    static boolean hindiFonts = true;
    static float textSizeOptions = 10;
    static float textSizeQuestion = 10;
    static Intent intent_MainActivity;
    /**
     * File names relative to MainActivity.sdcardStr; the position of a name here is the file
     * number used in questionNo and in every per-file array below.
     */
    static String[] SelectedFiles;
    static String[] fileArray;
    /**
     * Row and column counts per file; random picks fall in 1..count-1, so row 0 and column 0 are
     * read only as headers and labels.
     */
    static int[] totalRowsOfFile;
    static int[] totalColsOfFile;
    /**
     * Highest number of questions each file may supply, compared against QsGeneratedFromAfile.
     */
    static int[] selectedQfromAfile;
    static String correctAnsAlftbet = "";
    /**
     * Parallel arrays with one slot per question, filled by showQuest and then changed in place by
     * writeFile.
     */
    static String[] questionArray;
    static String[] source;
    static String[] correctAnsArray;
    static String[] option1;
    static String[] option2;
    static String[] option3;
    static String[] option4;
    /**
     * Holds the same seven texts per question as the parallel arrays.
     */
    static String[][] qPageElements;
    static int[] QsGeneratedFromAfile;
    static String QuestionStr = "";
    /**
     * Relative to the external storage root.
     */
    static String workingDirectory = "/Question Maker/qPapers";
    /**
     * Replaced from the intent: [0] question count, [1] marks for a right answer, [2] marks for a
     * wrong one.
     */
    static int[] sQf = {0, 0, 0};
    static int TotalFiles = 0;
    /**
     * Slots: 0 answer-column header, 1 label-column header, 2 row label, 3..6 the four options.
     */
    static String[] qElements = {"", "", "", "", "", "", ""};
    static int totalQtoGenerate = 0;
    static int tQs = 0;
    static int[] dimen = {0, 0, 0};
    static int PresentFileNo = 0;
    /**
     * Set by generateNewQuestions and read by startQuiz and showQuest; -1 until the first pick.
     */
    static int SelectedRow = -1;
    static int SelectedCol = -1;
    /**
     * Questions generated so far; generateNewQuestions advances it before the question is stored,
     * so the current question sits at qNos - 1.
     */
    static int qNos = 0;
    static int rAnswers = 0;
    static int wAnswers = 0;
    static int rAnswerValue = 1;
    static int wAnswerValue = 0;
    /**
     * Longest option text kept, in characters.
     */
    static int checkBoxWidth1 = 50;
    /**
     * One row per question slot: file number, row, column.
     */
    static int[][] questionNo;
    static String userChoice = "";
    String questionNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent_MainActivity = getIntent();
        makeWorkingDir(workingDirectory);
        // Every extra read here must be present: a missing array extra comes back null, and sQf[0]
        // below would then throw.
        SelectedFiles = intent_MainActivity.getStringArrayExtra("com.example.questionmaker.MESSAGE54");
        totalRowsOfFile = intent_MainActivity.getIntArrayExtra("com.example.questionmaker.MESSAGE55");
        totalColsOfFile = intent_MainActivity.getIntArrayExtra("com.example.questionmaker.MESSAGE56");
        selectedQfromAfile = intent_MainActivity.getIntArrayExtra("com.example.questionmaker.MESSAGE57");
        sQf = intent_MainActivity.getIntArrayExtra("com.example.questionmaker.MESSAGE58");
        // One more than the wanted count: the loop runs while qNos < totalQtoGenerate - 1, so
        // sQf[0] = 10 gives 11 slots, 10 questions and an empty last slot that writeFile skips.
        totalQtoGenerate = sQf[0] + 1;
        rAnswerValue = sQf[1];
        wAnswerValue = sQf[2];

        int nos = 0;
        for (int i : selectedQfromAfile) {
            nos = nos + i;
        }
        // Caps the paper at the files' combined allowance, e.g. quotas {4, 2} with sQf[0] = 10
        // give nos = 6, totalQtoGenerate = 7 and 6 questions; at each call some file then still
        // has room, so the file-picking loop in generateNewQuestions can end.
        if (nos < totalQtoGenerate) {
            totalQtoGenerate = nos + 1;
        }
        // Static counters keep values from an earlier paper in the same process, so they are reset
        // before generating.
        qNos = 0;
        rAnswers = 0;
        wAnswers = 0;
        int[] xy = screenSize();    // we are not using

        int screenWidth = xy[0];
        int screenHeight = xy[1];

        questionNo = new int[totalQtoGenerate][3];                // file Number, Row No, Col No

        questionArray = new String[totalQtoGenerate];
        option1 = new String[totalQtoGenerate];
        option2 = new String[totalQtoGenerate];
        option3 = new String[totalQtoGenerate];
        option4 = new String[totalQtoGenerate];
        source = new String[totalQtoGenerate];

        correctAnsArray = new String[totalQtoGenerate];
        qPageElements = new String[totalQtoGenerate][7];
        QsGeneratedFromAfile = new int[SelectedFiles.length];   // questions generated per file
        for (int d = 0; d < SelectedFiles.length; d++) {
            QsGeneratedFromAfile[d] = 0;
        }
        // Each round adds one question; startQuiz advances qNos through generateNewQuestions.
        while (qNos < totalQtoGenerate - 1) {

            qElements = startQuiz();  // prepares the question
            // generateNewQuestions has already counted this question, so qNos and the file's count
            // are stepped back to reuse its slot. Up to ten retries are made.
            for (int tries = 0; tries < 10 && qElements[0].equals("Please generate new question"); tries++) {
                qNos = qNos - 1;
                QsGeneratedFromAfile[PresentFileNo] = QsGeneratedFromAfile[PresentFileNo] - 1;
                qElements = startQuiz();
            }
            // Reads PresentFileNo, SelectedRow, SelectedCol and correctAnsAlftbet left by the last
            // startQuiz call, so it must follow that call directly.
            showQuest(qElements);

            questionNumber = String.valueOf(qNos + 1);
            Log.d(TAG, "next Question " + qNos);

        }
        // The next paper number is one above the highest number among the names already in the
        // folder.
        fileArray = getDir(workingDirectory);
        String fileNo = showFileNumber(fileArray);
        String filePathStr = workingDirectory + "/QPaper_" + fileNo + ".txt";
        String fileNamePath = Environment.getExternalStorageDirectory() + filePathStr;
        // writeFile reports true only when every write finished; only then is the number recorded.
        boolean result = writeFile(fileNamePath);
        if (result) {
            // Stored in app-private storage; each write replaces the earlier text.
            writeToFile(this, "savedPaperNo.txt", "Last file No is :" + fileNo);
        }

        String fileString = "QPaper_" + fileNo + ".txt";

        String title = "Question Paper is saved as";
        String bodyMark[] = {"Text File : ",
                "Text File Path : "};

        String bodyStg[] = {fileString,
                fileNamePath};

        // The dialog's OK button also finishes this activity.
        showDialog(title, bodyMark, bodyStg, "OK");
    }

    public void makeWorkingDir(String workingDirectory) {
        // mkdir creates only the last folder of the path, so the qPapers folder is made only when
        // its parent already exists; the result is not checked.
        File folder = new File(Environment.getExternalStorageDirectory() + workingDirectory);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    public void showQuest(String[] qElements) {
        // The wording depends on "_Hindi" in the file name; with headers "Capital" and "Country"
        // and row label "France", English gives "What is the Capital of Country- France ?" and the
        // other form gives "Country- France,   Capital ?".
        if (!SelectedFiles[PresentFileNo].contains("_Hindi")) {
            QuestionStr = "What is the " + qElements[0] + " of " + qElements[1] + "- " + qElements[2] + " ?";
        } else {
            QuestionStr = qElements[1] + "- " + qElements[2] + ",   " + qElements[0] + " ?";
        }
        // Only option slots 3..6 are cut to checkBoxWidth1 characters; the question text is kept
        // whole.
        for (int i = 3; i < 7; i++) {
            if (qElements[i].length() > checkBoxWidth1) {
                qElements[i] = generateTestPaper.qElements[i].substring(0, checkBoxWidth1);
            }
        }
        // qNos - 1 because generateNewQuestions has already counted this question.
        qPageElements[qNos - 1][0] = QuestionStr;
        qPageElements[qNos - 1][1] = "A. " + qElements[3];
        qPageElements[qNos - 1][2] = "B. " + qElements[4];
        qPageElements[qNos - 1][3] = "C. " + qElements[5];
        qPageElements[qNos - 1][4] = "D. " + qElements[6];
        qPageElements[qNos - 1][5] = "Source : '" + SelectedFiles[PresentFileNo] + "'";

        // The answer is read from the spreadsheet again and prefixed with its letter, e.g. "C.
        // Paris", then cut to the option width; the copy in correctAnsArray below is not cut.
        qPageElements[qNos - 1][6] = correctAnsAlftbet + ". " +
                selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);
        if (qPageElements[qNos - 1][6].length() > checkBoxWidth1) {
            qPageElements[qNos - 1][6] = qPageElements[qNos - 1][6].substring(0, checkBoxWidth1);
        }
        questionArray[qNos - 1] = QuestionStr;
        option1[qNos - 1] = "A. " + qElements[3];
        option2[qNos - 1] = "B. " + qElements[4];
        option3[qNos - 1] = "C. " + qElements[5];
        option4[qNos - 1] = "D. " + qElements[6];
        source[qNos - 1] = "Source : '" + SelectedFiles[PresentFileNo] + "'";

        correctAnsArray[qNos - 1] = correctAnsAlftbet + ". " +
                selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);
        Log.d("showQuest", QuestionStr);

    }

    /**
     * Returns one more than the highest number parsed from names such as "QPaper_12.txt", as text.
     */
    public String showFileNumber(String[] dirFileName) {


        int n = dirFileName.length;

        int[] iFileNo = new int[n];
        String[] sFileNo = new String[n];

        for (int i = 0; i < dirFileName.length; i++) {
            // For "QPaper_12.txt", start is 7 and end is 9, giving "12"; a name with no "." makes
            // end -1, so substring throws.
            int start = dirFileName[i].indexOf("_") + 1;
            int end = dirFileName[i].indexOf(".");
            try {
                sFileNo[i] = dirFileName[i].substring(start, end);
                iFileNo[i] = Integer.valueOf(dirFileName[i].substring(start, end));
            } catch (Exception e) {
                // An unparsable name counts as its list position, e.g. 2 for the third name, which
                // can raise the result.
                iFileNo[i] = i;
            }
        }
        // An empty folder gives highestValue 0 and so "1".
        return String.valueOf(highestValue(iFileNo) + 1);
    }

    /**
     * Starts at 0, so an empty array or all-negative values give 0.
     */
    private int highestValue(int[] a) {
        int hV = 0;
        for (int i = 0; i < a.length; i++) {
            if (hV < a[i]) {
                hV = a[i];
            }
        }
        return hV;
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

    /**
     * Opens an .xls file in the app-specific external files folder and walks each row and cell of
     * the first sheet, logging and toasting each value; i and j count the rows and cells visited,
     * not sheet indices, and any exception is printed and ignored.
     */
    private static void readExcelFile(Context context, String filename) {
        TAG = "readExcelFile";

        // Only MEDIA_MOUNTED passes the first test, so read-only media also returns early.
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return;
        }

        try {
            // Creating Input Stream
            Log.d(TAG, "Creating Input Stream");
            File file = new File(context.getExternalFilesDir(null), filename);
            FileInputStream myInput = new FileInputStream(file);

            // Create a POIFSFileSystem object
            Log.d(TAG, "Create a POIFSFileSystem object");
            // POIFSFileSystem with HSSFWorkbook reads only the older binary .xls format.
            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            // Create a workbook using the File System
            Log.d(TAG, "Create a workbook using the File System");
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            // Get the first sheet from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            /** We now need something to iterate through the cells.**/
            int rowCount;
            rowCount = mySheet.getLastRowNum();
            int colCount;

            Iterator rowIter = mySheet.rowIterator();
            int i = 0;
            while (rowIter.hasNext()) {
                HSSFRow myRow = (HSSFRow) rowIter.next();
                colCount = myRow.getLastCellNum();
                int j = 0;
                i++;
                Iterator cellIter = myRow.cellIterator();
                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    j++;
                    Log.d(TAG, "Row : " + i + ", Col :" + j + "  " + myCell.toString());
                    Toast.makeText(context, "Row : " + i + ", Col :" + j + "  " + myCell.toString(), Toast.LENGTH_SHORT).show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState);
    }

    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        // True only for storage mounted for both reading and writing.
        return Environment.MEDIA_MOUNTED.equals(extStorageState);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns the seven qElements slots for a new question, or slot 0 set to "Please generate new
     * question" when no answer or no four distinct options can be found.
     */
    public String[] startQuiz() {

        String[] qElement = {"", "", "", "", "", "", ""};

        int[] row = {0, 0, 0, 0, 0, 0, 0};
        int[] col = {0, 0, 0, 0, 0, 0, 0};

        TAG = "generateQuestionPage Class : startQuiz -";
        Log.d(TAG, "Present File : " + SelectedFiles[PresentFileNo] + "File No.(" + PresentFileNo + ")");
        // generateNewQuestions advances qNos and sets PresentFileNo, SelectedRow and SelectedCol,
        // so every index below uses qNos - 1; the array it returns is the same object as
        // questionNo.
        questionNo = generateNewQuestions();  //file No, RowNo, ColNo  -> Generate Options, (Question =qNos)
        SelectedRow = questionNo[qNos - 1][1];
        SelectedCol = questionNo[qNos - 1][2];
        // Coordinates of the wording cells: slot 0 the header of the answer column, slot 1 the
        // top-left cell, slot 2 the label in column 0 of the chosen row.
        row[0] = 0;
        col[0] = questionNo[qNos - 1][2];
        row[1] = 0;
        col[1] = 0;
        row[2] = questionNo[qNos - 1][1];
        col[2] = 0;
        String correctAnswer = "";

        //-- Getting possible answer options

        String[] options = {"", "", "", ""};
        // Counts redraws across all four options together; past 2000 the question is given up.
        int nos = 0;
        for (int i = 0; i < 4; i++) {

            int[] a = {0};
            // Draws a random non-empty cell from the answer column to use as a distractor. The
            // first option is the real answer, so it draws nothing.
            while (i > 0 && correctAnswer.equals("")) {
                a = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo]);
                correctAnswer = selectCells(SelectedFiles[PresentFileNo], a[0], SelectedCol);
            }
            // The chosen cell itself is the correct answer; if it is empty the marker is returned
            // and onCreate retries.
            if (i == 0) {
                correctAnswer = selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);
                if (correctAnswer.equals("")) {
                    qElement[0] = "Please generate new question";
                    return qElement;
                }

            }
            // Compares the candidate with options[0..i]; options[i] is still "", so an empty
            // candidate is redrawn too, and a match redraws and rechecks from options[0]; a column
            // with only three distinct values cannot supply a fourth and ends in the marker after
            // 2001 redraws.
            for (int t = 0; t <= i; t++) {
                while (options[t].equals(correctAnswer) && nos <= 2000) {
                    a = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo]);
                    correctAnswer = selectCells(SelectedFiles[PresentFileNo], a[0], SelectedCol);
                    nos++;
                    t = 0;
                }
                if (nos > 2000) {
                    qElement[0] = "Please generate new question";
                    return qElement;

                }
            }
            // The slot is filled and the candidate cleared so the next option draws afresh.
            options[i] = correctAnswer;
            correctAnswer = "";
        }

        printStgArray("checkAlternates ", options);

        // random distinct positions 3..6 for the four options
        int[] b = randomGeneration(3, 4, 7);

        // Makes the four positions distinct, so c is an ordering of 3..6 and c[0] is where the
        // correct answer, options[0], goes.
        int[] c = checkDuplicates(b, 3, b.length, 7);
        printIntArray("startQuiz changeSequence - After removing Duplicates ", c);

        for (int i = 0; i < 4; i++) {

            if (i == 0) {
                correctAnsAlftbet = String.valueOf((char) (c[i] + 62));   // maps position 3..6 to 'A'..'D'
            }
            // With c = {5, 3, 6, 4} the correct answer lands in slot 5, which gives the letter
            // 'C'.
            qElement[c[i]] = options[i];
        }

        for (int i = 0; i < 3; i++) {
            // Reads the three wording cells using the coordinates set before the options were
            // chosen.
            qElement[i] = selectCells(SelectedFiles[PresentFileNo], row[i], col[i]);

            Log.d(TAG, " qElement(" + i + ")Cell Value: " + qElement[i]);

        }

        return qElement;
    }

    private int[] changeTheSequence() {
        // Each assignment replaces a[0], so the method returns {1, 2, 3, 4} and rows 1..23 stay
        // zero.
        int[][] a = new int[24][4];
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 4, 3};

        a[0] = new int[]{1, 3, 2, 4};
        a[0] = new int[]{1, 3, 4, 2};

        a[0] = new int[]{1, 4, 2, 3};
        a[0] = new int[]{1, 4, 3, 2};

        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};

        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};
        a[0] = new int[]{1, 2, 3, 4};

        return a[0];
    }

    public void removedCode(String a) {

    }

    /**
     * Opens the file and parses the whole workbook on each call, then returns the first sheet's
     * cell text at row r, column c; a missing row or cell makes the next call throw, which is
     * caught and yields "".
     */
    private static String selectCells(String Fnamestg, int r, int c) {
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            // Returns the current TAG text, which is not empty, so callers take it as a cell
            // value.
            return TAG;
        }
        String fileName = MainActivity.sdcardStr + "/" + Fnamestg;
        File file = new File(fileName);

        // The check is case-sensitive; any other ending returns "".
        if (Fnamestg.endsWith(".xls")) {

            try {
                // Creating Input Stream
                FileInputStream myInput = new FileInputStream(file);

                // Create a POIFSFileSystem object
                POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

                // Create a workbook using the File System
                HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

                // Get the first sheet from workbook
                HSSFSheet mySheet = myWorkBook.getSheetAt(0);

                HSSFRow myRow = mySheet.getRow(r);

                HSSFCell myCell = myRow.getCell(c);
                return myCell.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Fnamestg.endsWith(".xlsx")) {

            try {
                Log.d(TAG, "Create a workbook using the File System");
                // WorkbookFactory detects the format from the content, and the result is cast to
                // XSSFWorkbook.
                XSSFWorkbook myWorkBook = (XSSFWorkbook) WorkbookFactory.create(new FileInputStream(fileName));

                // Get the first sheet from workbook
                XSSFSheet mySheet = myWorkBook.getSheetAt(0);

                XSSFRow myRow = mySheet.getRow(r);

                XSSFCell myCell = myRow.getCell(c);
                return myCell.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        return "";
    }

    /**
     * Returns howMany independent values in [start, range - 1], so repeats are possible, e.g. (1,
     * 1, 50) gives one value from 1 to 49; range must exceed start, or nextInt throws
     * IllegalArgumentException.
     */
    public int[] randomGeneration(int start, int howMany, int range) {

        int[] rn = new int[howMany];
        int a = range - start;
        Random random = new Random();
        Log.d("randomGeneration ", "Random Numbers- Start From -" + start + " How many -" + howMany + " range -" + a);
        for (int i = 0; i < howMany; i++) {
            rn[i] = random.nextInt(a);
            rn[i] = rn[i] + start;
        }
        return rn;
    }

    /**
     * Replaces the later entry of each equal pair with a value that is not yet in the first
     * howMany entries, changing a in place; e.g. {5, 3, 5, 6} may become {5, 3, 4, 6}.
     */
    public int[] checkDuplicates(int[] a, int start, int howMany, int range) {
        int count = a.length;
        Log.d("checkDuplicates", "Duplicate nos checking begins. Lenght : " + count);
        for (int y = 0; y < count; y++) {
            for (int j = 0; j < count; j++) {
                Log.d("checkDuplicates", "i : " + y + "  j : " + j);
                if (a[y] == a[j]) {
                    if (y != j) {
                        int m = removingDuplicates(a, start, howMany, range);

                        Log.d("checkDuplicates", "Duplicate no  :" + a[j] + " is replaced by" + m);
                        a[j] = m;
                    }
                }
            }
        }
        return a;
    }

    /**
     * Redraws until the value differs from each of the first howMany entries; it ends only if some
     * value in [start, range - 1] is missing from them, which a duplicate among four slots over
     * four values ensures.
     */
    public int removingDuplicates(int[] a, int start, int howMany, int range) {

        int[] k = randomGeneration(start, 1, range);
        int newNo = k[0];
        for (int n = 0; n < howMany; n++) {
            if (newNo == a[n]) {
                k = randomGeneration(start, 1, range);
                newNo = k[0];
                // Setting n to -1 restarts the scan from the first entry after each redraw, once the
                // loop step has moved it on.
                n = -1;
            }
        }
        Log.d("removing Duplicates", "New number for replacing duplicate no is " + newNo);
        return newNo;
    }

    public int[][] generateNewQuestions() { // file No, RowNo, ColNo
        TotalFiles = SelectedFiles.length;
        // Redraws the file until one has generated fewer questions than its quota; a file with
        // quota 0 is never chosen.
        PresentFileNo = randomGeneration(0, 1, TotalFiles)[0];
        while (selectedQfromAfile[PresentFileNo] <= QsGeneratedFromAfile[PresentFileNo]) {
            PresentFileNo = randomGeneration(0, 1, TotalFiles)[0];
        }

        // Starting at 1 keeps the header row and label column out, so zero-filled slots of
        // questionNo never match a pick.
        SelectedRow = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo])[0];

        SelectedCol = randomGeneration(1, 1, totalColsOfFile[PresentFileNo])[0];

        // Scans slots 0..qNos for the same file, row and column, restarting after each redraw;
        // slot qNos still holds a pick rejected by startQuiz after onCreate steps qNos back, so a
        // retry avoids that cell.
        for (int i = 0; i <= qNos; i++) {
            if (questionNo[i][0] == PresentFileNo && questionNo[i][1] == SelectedRow && questionNo[i][2] == SelectedCol) {
                SelectedRow = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo])[0];
                SelectedCol = randomGeneration(1, 1, totalColsOfFile[PresentFileNo])[0];
                i = -1;
            }
        }
        // Records the pick, then counts it for its file and overall.
        questionNo[qNos][0] = PresentFileNo;
        questionNo[qNos][1] = SelectedRow;
        questionNo[qNos][2] = SelectedCol;
        QsGeneratedFromAfile[PresentFileNo] = QsGeneratedFromAfile[PresentFileNo] + 1;
        qNos = qNos + 1;
        Log.d(TAG, "questionNo : " + qNos + " and file no :" + PresentFileNo + " SelectRow is " + SelectedRow + " Selected Col is :" + SelectedCol);

        return questionNo;
    }


    /**
     * Keeps scanning after a match, so it returns the last matching index, or -1 when there is
     * none.
     */
    public int findPlaceValueInt(int[] fileArray, int j) {
        int s = fileArray.length;
        int val = -1;
        for (int i = 0; i < s; i++) {
            if (fileArray[i] == j) {
                val = i;
            }

        }
        return val;
    }

    public int findPlaceValueStg(String[] fileArray, String j) {
        int s = fileArray.length;
        int val = -1;
        for (int i = 0; i < s; i++) {
            // Treats two nulls as equal and otherwise compares with equals.
            if (fileArray[i] == null ? j == null : fileArray[i].equals(j)) {
                val = i;
            }

        }
        return val;
    }

    public void printStgArray(String message, String[] inArray) {
        int s = inArray.length;
        for (int i = 0; i < s; i++) {
            Log.d(message, " At : " + i + " String : " + inArray[i]);
        }
    }

    /**
     * Returns bare names under the external storage root plus path, in whatever order File.list
     * gives.
     */
    public String[] getDir(String path) {

        String filePath = Environment.getExternalStorageDirectory().toString() + path;
        Log.d("Files", "Path: " + filePath);
        File f = new File(filePath);
        String[] filenames = f.list();
        if (filenames == null) filenames = new String[0]; // a missing or unreadable folder lists nothing
        Log.d("Files", "Size: " + filenames.length);
        for (int i = 0; i < filenames.length; i++) {
            Log.d("Files", "FileName:" + filenames[i]);
        }
        return filenames;
    }

    public void printIntArray(String message, int[] inArray) {
        int s = inArray.length;
        for (int i = 0; i < s; i++) {
            Log.d(message, " At : " + i + "The integer : " + inArray[i]);
        }
    }

    /**
     * Width and height of the default display in pixels.
     */
    public int[] screenSize() {
        int[] sizeArray = {0, 0};
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        sizeArray[0] = screenWidth;
        sizeArray[1] = screenHeight;
        return sizeArray;
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Shows labels in a left column and values in a right column inside a scroll view; bodyLabels
     * and bodyStg must be the same length.
     */
    public void showDialog(String title, String[] bodyLabels, String[] bodyStg, String btnNames) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ScrollView s1 = new ScrollView(this);
        final LinearLayout l1 = new LinearLayout(this);
        l1.setOrientation(LinearLayout.HORIZONTAL);
        l1.setPadding(20, 5, 5, 5);
        s1.addView(l1);

        final LinearLayout l2 = new LinearLayout(this);
        l2.setOrientation(LinearLayout.VERTICAL);
        l2.setPadding(10, 5, 5, 5);

        final LinearLayout l3 = new LinearLayout(this);
        l3.setOrientation(LinearLayout.VERTICAL);
        l3.setPadding(10, 5, 5, 5);

        builder.setTitle(title);
        for (int i = 0; i < bodyLabels.length; i++) {

            final TextView tv1 = new TextView(this);
            tv1.setInputType(InputType.TYPE_CLASS_TEXT);
            // AlertDialog.Builder keeps only the last setView call, so the scroll view set after
            // the loop is what shows; the text views appear through l2 and l3.
            builder.setView(tv1);
            tv1.setText(bodyLabels[i]);
            tv1.setPadding(2, 2, 2, 2);

            final TextView tv2 = new TextView(this);
            tv1.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(tv2);
            tv2.setText(bodyStg[i]);
            tv2.setPadding(2, 2, 2, 2);

            tv1.setTypeface(Typeface.DEFAULT_BOLD);
            tv2.setTypeface(Typeface.DEFAULT_BOLD);
            // Labels containing "Mark" are shown green and those containing "Weitage" yellow.
            if (bodyLabels[i].contains("Mark")) {
                tv1.setTypeface(Typeface.DEFAULT_BOLD);
                tv1.setTextColor(Color.parseColor("#69F160"));
                tv2.setTypeface(Typeface.DEFAULT_BOLD);
                tv2.setTextColor(Color.parseColor("#69F160"));
            }
            if (bodyLabels[i].contains("Weitage")) {
                tv1.setTypeface(Typeface.DEFAULT_BOLD);
                tv1.setTextColor(Color.parseColor("#FDF181"));
                tv2.setTypeface(Typeface.DEFAULT_BOLD);
                tv2.setTextColor(Color.parseColor("#FDF181"));
            }
            l2.addView(tv1);
            l3.addView(tv2);
            if (bodyLabels[i].contains("Wrong Answers")) {
            }
            // Adds the same number of views to both columns, a blank line and then a "Note : "
            // line, so the two columns stay aligned row by row.
            if (bodyLabels[i].contains("Percentage1")) {
                l2.addView(new TextView(this));
                l3.addView(new TextView(this));
                final TextView percentage = new TextView(this);
                percentage.setText("Note : ");
                l2.addView(percentage);
                l3.addView(new TextView(this));
            }

        }

        l1.addView(l2);
        l1.addView(l3);
        builder.setView(s1);
        builder.setPositiveButton(btnNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Both paths dismiss the dialog and finish the activity.
                if (title == "Question Paper is saved") {
                    dialog.dismiss();
                    finish();
                }
                // for OK
                dialog.dismiss();
                finish();
            }


        });


        builder.create();
        builder.show();

    }

    /**
     * Writes each question with its source and four options, then an answer sheet, using "\n\r"
     * between lines; returns true only after every write succeeded.
     */
    private static boolean writeFile(String pathStr) {
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return false;
        }

        boolean success = false;

        File file = new File(pathStr);

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            // Stops before the last slot, which onCreate never fills.
            for (int i = 0; i < questionArray.length - 1; i++) {
                // Numbers are added to the array entries in place, so a second call would number
                // them again.
                questionArray[i] = (i + 1) + ". " + questionArray[i];
                fos.write(questionArray[i].getBytes());
                fos.write("\n\r".getBytes());
                source[i] = "(" + source[i] + ")";
                fos.write(source[i].getBytes());
                fos.write("\n\r".getBytes());
                fos.write("\n\r".getBytes());

                fos.write(option1[i].getBytes());
                fos.write("\n\r".getBytes());
                fos.write("\n\r".getBytes());

                fos.write(option2[i].getBytes());
                fos.write("\n\r".getBytes());
                fos.write("\n\r".getBytes());

                fos.write(option3[i].getBytes());
                fos.write("\n\r".getBytes());
                fos.write("\n\r".getBytes());

                fos.write(option4[i].getBytes());
                fos.write("\n\r".getBytes());
                fos.write("\n\r".getBytes());
                fos.write("\n\r".getBytes());
                fos.write("-------------------------------".getBytes());
                fos.write("\n\r".getBytes());
                fos.write("\n\r".getBytes());

            }

            fos.write("\n\r".getBytes());
            fos.write(" ***** Answers Sheet ****".getBytes());
            fos.write("\n\r".getBytes());
            fos.write("\n\r".getBytes());
            // A break follows answers 1, 6, 11 and so on, because i % 5 == 0 at i = 0, 5, 10, so
            // the first line holds one answer and later lines five.
            for (int i = 0; i < questionArray.length - 1; i++) {
                correctAnsArray[i] = "(" + (i + 1) + ")" + correctAnsArray[i];
                fos.write(correctAnsArray[i].getBytes());
                fos.write("  ".getBytes());
                if (i % 5 == 0) {
                    fos.write("\n\r".getBytes());
                    fos.write("\n\r".getBytes());
                }
            }

            fos.close();

            Log.w("FileUtils", "Writing file" + file);

            success = true;

        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {

            try {
                // Covers the exception path; closing an already closed FileOutputStream has no
                // effect.
                if (null != fos) fos.close();
            } catch (Exception ex) {
            }
        }

        return success;
    }

    /**
     * Writes each string followed by "\n\r", then one more "\n\r", with the same storage checks
     * and cleanup as writeFile.
     */
    private static boolean writeAnyFile(String pathStr, String[] anyInput) {
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return false;
        }

        boolean success = false;

        File file = new File(pathStr);

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            for (int i = 0; i < anyInput.length; i++) {
                fos.write(anyInput[i].getBytes());
                fos.write("\n\r".getBytes());
            }
            fos.write("\n\r".getBytes());
            fos.close();

            Log.w("FileUtils", "Writing file" + file);

            success = true;

        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {

            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
            }
        }

        return success;
    }

    private void writeToFile(Context context, String fileName, String sDataToBeAppended) {
        try {
            // MODE_PRIVATE replaces any earlier content, so the file holds only the latest text.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            outputStreamWriter.write(sDataToBeAppended);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
