/*
 * Builds a multiple-choice exam from spreadsheet files chosen in MainActivity, shows it as one
 * scrolling page, grades it and returns the generated paper to the caller. onCreate reads from the
 * launching Intent the file list, per-file sizes and quotas, and the scoring weights. It then
 * loops: generateNewQuestions picks an unused (file, row, column) cell, startQuizNew reads that
 * cell's headings and three distinct distractors from the same column, and showQuest turns them
 * into question text and stores it. displayQuestionPage then builds the views, and its submit
 * button runs checkingTestPaper to tally answers and endingTest to show the progress card, whose
 * OK button puts the paper into the Intent and finishes. Most state lives in static fields shared
 * by these steps, and qNos ties the per-question slots together.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Iterator;
import java.util.Random;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Each spreadsheet is read as a table whose row 0 holds column headings and whose column 0 holds
 * row headings. A question asks for the cell at a chosen row and column, and the other options
 * come from other rows of that column.
 */
public class generateQuestionPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Keys for the seven result arrays that the progress card's OK button puts into the launching
     * Intent: questions, options A to D, sources and correct answers, in that order.
     */
    public final static String EXTRA_MESSAGE61 = "com.example.questionmaker.MESSAGE61";
    public final static String EXTRA_MESSAGE62 = "com.example.questionmaker.MESSAGE62";
    public final static String EXTRA_MESSAGE63 = "com.example.questionmaker.MESSAGE63";
    public final static String EXTRA_MESSAGE64 = "com.example.questionmaker.MESSAGE64";
    public final static String EXTRA_MESSAGE65 = "com.example.questionmaker.MESSAGE65";
    public final static String EXTRA_MESSAGE66 = "com.example.questionmaker.MESSAGE66";
    public final static String EXTRA_MESSAGE67 = "com.example.questionmaker.MESSAGE67";

    /**
     * Reassigned by readExcelFile, startQuizNew and startQuiz, so later log lines, and the string
     * selectCells returns when storage is unavailable, carry whichever tag was set last.
     */
    static String TAG = "generateQuestionPage";
    /**
     * Count of questions already drawn from each selected file, indexed like SelectedFiles;
     * generateNewQuestions compares it with selectedQfromAfile to skip files whose quota is met.
     */
    static int[] QsGeneratedFromAfile;
    static String QuestionStr = "";
    static float textSizeQuestion = 10.0f;
    static float textSizeOptions = 10.0f;

    AdView mAdView;

    // for downloading and uploading from sdcard
    static String workingDirectory = "/qPapers";
    /**
     * Replaced in onCreate by MainActivity.sdcardStr before any cell is read; selectCells joins it
     * with a file name to locate each spreadsheet.
     */
    static String path = Environment.getExternalStorageDirectory().toString() + "/qtables";
    static String quizTitle = "";
    static String participantName = "";
    /**
     * The Intent that started this activity; onCreate reads its inputs from it, and it is later
     * filled with the result arrays before setResult.
     */
    static Intent intent_MainActivity;
    static String[] fileArray;

    //Parameters Passed from Main Activity
    static String[] SelectedFiles = null;
    /**
     * Set from SelectedFiles.length on every generateNewQuestions call.
     */
    static int TotalFiles = 0;
    static int[] totalRowsOfFile = null;
    static int[] totalColsOfFile = null;
    /**
     * Per-file question quota, parallel to SelectedFiles; onCreate sums it to cap the number of
     * questions.
     */
    static int[] selectedQfromAfile = null;
    /**
     * Filled from the Intent: [0] requested question count, [1] marks for a right answer, [2]
     * marks for a wrong answer.
     */
    static int[] sQf = {0, 0, 0};
    /**
     * Layout after startQuizNew: [0] column heading, [1] top-left corner cell, [2] row heading,
     * [3] to [6] the four options in shuffled order. [0] holds "Please generate new question" when
     * the draw failed.
     */
    static String[] qElements = {"", "", "", "", "", "", ""}; // [0] questionElement,[1]dumies[6]
    /**
     * One more than the number of questions on the page; loops over questions stop at
     * totalQtoGenerate - 1.
     */
    static int totalQtoGenerate = 0;
    static int tQs = 0;
    static int[] dimen = {0, 0, 0};
    static int PresentFileNo = 0; // Represents the File Sequantial no
    /**
     * Row and column of the answer cell for the question being built; both are at least 1 because
     * row 0 and column 0 hold headings.
     */
    static int SelectedRow = -1;
    static int SelectedCol = -1;
    /**
     * generateNewQuestions increments it, so after a draw the current question's slot in every
     * per-question array is qNos - 1.
     */
    static int qNos = 0; // Represents the Question Number and its Sequential no
    /**
     * Tallies filled by checkingTestPaper. They are static, so onCreate resets them to keep an
     * earlier paper's counts in the same process from carrying over.
     */
    static int rAnswers = 0;
    static int wAnswers = 0;
    static int rAnswerValue = 1;
    static int wAnswerValue = 0;
    static boolean hindiFonts = true;
    /**
     * Serves both as the character limit for option and answer text in showQuest and as the pixel
     * width passed to setWidth in displayQuestionPage.
     */
    static int checkBoxWidth1 = 50;


    /**
     * One row per question slot: [0] question, [1] to [4] options prefixed "A. " to "D. ", [5]
     * source label, [6] correct answer truncated like the options so the grader can compare them.
     */
    static String[][] qPageElements;
    String questionNumber = "";
    TextView tvSF;
    private TextView tvSource[],tvQTitle[];
    private CheckBox chk1,chk2,chk3,chk4, cbOption1[], cbOption2[], cbOption3[], cbOption4[];
    static String userChoice = "";
    static Button submitButton;

    static int[][] questionNo; // [0]-File sr no. [1]-Row no. and [2]-Col number
    /**
     * Parallel copies of the page returned to the caller; unlike qPageElements[i][6],
     * correctAnsArray keeps the untruncated answer.
     */
    static String[] questionArray;
    static String[] option1;
    static String[] option2;
    static String[] option3;
    static String[] option4;
    static String[] source;
    static String[] correctAnsArray;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent_MainActivity = getIntent();
        // Must run before the generation loop, since every selectCells call builds its file path
        // from this value.
        path = MainActivity.sdcardStr;
        makeWorkingDir(workingDirectory);

        // Nothing waits on this callback; the banner's loadAd below is issued right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setAppVolume(0.5f);
        MobileAds.setAppMuted(true);

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        String[] tempQelements = {"Nothihg", "", "", "", "", "", ""};
        participantName = intent_MainActivity.getStringExtra(MainActivity.EXTRA_MESSAGE79);
        SelectedFiles = intent_MainActivity.getStringArrayExtra(MainActivity.EXTRA_MESSAGE54);
        totalRowsOfFile = intent_MainActivity.getIntArrayExtra(MainActivity.EXTRA_MESSAGE55);
        totalColsOfFile = intent_MainActivity.getIntArrayExtra(MainActivity.EXTRA_MESSAGE56);
        selectedQfromAfile = intent_MainActivity.getIntArrayExtra(MainActivity.EXTRA_MESSAGE57);

        // getIntArrayExtra returns null when the extra is missing, so MainActivity must pass this
        // array with three entries for the indexing below to work.
        sQf = intent_MainActivity.getIntArrayExtra(MainActivity.EXTRA_MESSAGE58);
        totalQtoGenerate = sQf[0] + 1;
        rAnswerValue = sQf[1];
        wAnswerValue = sQf[2];

        // Sum of per-file quotas; the paper never asks more questions than the files may supply in
        // total.
        int selectedTotal = 0;
        for (int a : selectedQfromAfile) {
            selectedTotal += a;
        }
        // Example: a request for 10 gives totalQtoGenerate 11. With quotas 3 and 4 the sum is 7,
        // and 7 < 11, so it becomes 8 and the loop below makes seven questions.
        totalQtoGenerate = selectedTotal < totalQtoGenerate ? selectedTotal + 1 : totalQtoGenerate;
        qNos = 0;
        rAnswers = 0;
        wAnswers = 0;
        int[] arrs = screenSize();

        // Every per-question array gets totalQtoGenerate slots, one more than the question count.
        tvQTitle = new TextView[totalQtoGenerate];
        tvSource = new TextView[totalQtoGenerate];
        cbOption1 = new CheckBox[totalQtoGenerate];
        cbOption2 = new CheckBox[totalQtoGenerate];
        cbOption3 = new CheckBox[totalQtoGenerate];
        cbOption4 = new CheckBox[totalQtoGenerate];

        int displayWidth = arrs[0];
        int displayHeight = arrs[1];
        questionNo = new int[totalQtoGenerate][3];

        questionArray = new String[totalQtoGenerate];
        option1 = new String[totalQtoGenerate];
        option2 = new String[totalQtoGenerate];
        option3 = new String[totalQtoGenerate];
        option4 = new String[totalQtoGenerate];
        source = new String[totalQtoGenerate];
        correctAnsArray = new String[totalQtoGenerate];

        qPageElements = new String[totalQtoGenerate][7]; // question, four options, source and correct answer
        // Java zero-fills new int arrays, so every file starts with no questions drawn.
        QsGeneratedFromAfile = new int[SelectedFiles.length];

        //INitializing questions generated from file
        for(int z = 0; z < SelectedFiles.length; z++){
            QsGeneratedFromAfile[z] = 0;
        }

        // hindiFonts is initialised to true and nothing in this class changes it, so these sizes
        // always apply.
        if(hindiFonts) {
            textSizeQuestion = 20.0f;
            textSizeOptions = 18.0f;
        }

        // startQuizNew calls generateNewQuestions, which advances qNos, so each pass adds one
        // question and the loop ends once totalQtoGenerate - 1 questions exist.
        while (qNos < totalQtoGenerate-1) {
            qElements = startQuizNew();
            //To generate the new questions
            // Stepping qNos and the file's count back makes the retry write the same questionNo
            // and page slot again rather than leaving a gap. Up to ten retries are made.
            for (int tries = 0; tries < 10 && qElements[0].equals("Please generate new question"); tries++) {
                qNos--;
                QsGeneratedFromAfile[PresentFileNo]--;
                qElements = startQuizNew();
            }
            // Stores the question in slot qNos - 1, the slot generateNewQuestions just filled.
            showQuest(qElements);
            questionNumber = String.valueOf(qNos + 1);
            Log.d(TAG,"next Question " + qNos );
        }

        // Built only after every question is generated, because the page reads all rows of
        // qPageElements at once.
        displayQuestionPage(qPageElements);
    }

    public void makeWorkingDir(String dirName){
        // mkdir creates only the last directory level and reports failure by returning false
        // rather than throwing.
        File newF = new File(Environment.getExternalStorageDirectory() + dirName);
        if (!newF.exists()) newF.mkdir();
    }

    /**
     * Turns the heading cells and options from startQuizNew into display text and stores it in
     * slot qNos - 1 of qPageElements and the parallel arrays. File names containing "_Hindi" get a
     * word order without the English "What is the ... of" phrasing. Example: headings "Capital"
     * and "Country" with row heading "France" give "What is the Capital of Country- France ?".
     */
    public void showQuest(String[] qElements) {

        if(!SelectedFiles[PresentFileNo].contains("_Hindi"))
            QuestionStr = "What is the " + qElements[0] + " of " + qElements[1] + "- " + qElements[2] + " ?";
        else
            QuestionStr = qElements[1] + "- " + qElements[2] + ",   " + qElements[0] + " ?";

        // Trims each option to checkBoxWidth1 characters; this edits the caller's array in place.
        for(int l=3; l<7;l++){
            if(qElements[l].length() > checkBoxWidth1)
                qElements[l] = qElements[l].substring(0, checkBoxWidth1);
        }

        qPageElements[qNos-1][0] = QuestionStr;
        qPageElements[qNos-1][1] = "A. " + qElements[3];
        qPageElements[qNos-1][2] = "B. " + qElements[4];
        qPageElements[qNos-1][3] = "C. " + qElements[5];
        qPageElements[qNos-1][4] = "D. " + qElements[6];
        qPageElements[qNos-1][5] = "Source : '" + SelectedFiles[PresentFileNo] + "'";
        // The correct answer is read again from the file rather than taken from qElements, since
        // the shuffle in startQuizNew does not record which slot holds it.
        qPageElements[qNos-1][6] = selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);

        // Truncated to the same 50-character limit as the options, so that checkingTestPaper,
        // which strips the "A. " prefix from a checked option, can match it exactly.
        if(qPageElements[qNos-1][6].length() > checkBoxWidth1)
            qPageElements[qNos-1][6] = qPageElements[qNos-1][6].substring(0, checkBoxWidth1);

        questionArray[qNos-1] = QuestionStr;
        option1[qNos-1] = "A. " + qElements[3];
        option2[qNos-1] = "B. " + qElements[4];
        option3[qNos-1] = "C. " + qElements[5];
        option4[qNos-1] = "D. " + qElements[6];
        source[qNos-1] = "Source : '" + SelectedFiles[PresentFileNo] + "'";
        correctAnsArray[qNos-1] = selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);

        Log.d("showQuest", QuestionStr);

    }

    /**
     * Replaces the activity's content with a vertical layout holding a new banner ad above a
     * ScrollView. Each question adds a numbered title, its source line and four independent
     * CheckBoxes, and a submit button ends the list.
     */
    public void displayQuestionPage(final String[][] qPage){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setAppVolume(0.5f);
        MobileAds.setAppMuted(true);

        mAdView = new AdView(this);
        mAdView.setPadding(1, 5, 1, 5);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        LinearLayout layout_initial = new LinearLayout(this);
        // The banner sits above the scrolling question list.
        layout_initial.setOrientation(LinearLayout.VERTICAL);
        layout_initial.setBackgroundColor(Color.WHITE);

        layout_initial.addView(mAdView);

        final ScrollView scrollView = new ScrollView(this);
        layout_initial.addView(scrollView);

        LinearLayout layout_questions = new LinearLayout(this);
        layout_questions.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout_questions);

        // Reads rows 0 to totalQtoGenerate - 2 of qPage, the slots showQuest filled, and puts
        // fresh views into the arrays sized in onCreate.
        for(int i=0; i < totalQtoGenerate - 1; i++){
            tvQTitle[i] = new TextView(this);
            tvSource[i] = new TextView(this);
            cbOption1[i] = new CheckBox(this);
            cbOption2[i] = new CheckBox(this);
            cbOption3[i] = new CheckBox(this);
            cbOption4[i] = new CheckBox(this);
            tvQTitle[i].setTextColor(Color.rgb(20,50,255));
            tvSource[i].setTextColor(Color.MAGENTA);
            cbOption1[i].setTextColor(Color.rgb(120,50,75));
            cbOption2[i].setTextColor(Color.rgb(80,100,100));
            cbOption3[i].setTextColor(Color.rgb(50,150,100));
            cbOption4[i].setTextColor(Color.rgb(10,200,100));
            tvQTitle[i].setTextSize(18);
            tvSource[i].setTextSize(12);
            cbOption1[i].setTextSize(16);
            cbOption2[i].setTextSize(16);
            cbOption3[i].setTextSize(16);
            cbOption4[i].setTextSize(16);
            tvQTitle[i].setWidth(checkBoxWidth1);
            tvSource[i].setWidth(checkBoxWidth1);
            cbOption1[i].setWidth(checkBoxWidth1);
            cbOption2[i].setWidth(checkBoxWidth1);
            cbOption3[i].setWidth(checkBoxWidth1);
            cbOption4[i].setWidth(checkBoxWidth1);
            // i+1+". " evaluates left to right as integer addition and then concatenation, so
            // index 0 shows as "1. ".
            tvQTitle[i].setText(i+1+". "+qPage[i][0]);
            tvSource[i].setText(qPage[i][5]);
            cbOption1[i].setText(qPage[i][1]);
            cbOption2[i].setText(qPage[i][2]);
            cbOption3[i].setText(qPage[i][3]);
            cbOption4[i].setText(qPage[i][4]);
            layout_questions.addView(tvQTitle[i]);
            layout_questions.addView(tvSource[i]);
            layout_questions.addView(cbOption1[i]);
            layout_questions.addView(cbOption2[i]);
            layout_questions.addView(cbOption3[i]);
            layout_questions.addView(cbOption4[i]);
        }
        submitButton = new Button(this);
        submitButton.setText("Submit Exam Paper");
        layout_questions.addView(submitButton);

        // Grading must run before endingTest, which reads the rAnswers and wAnswers that
        // checkingTestPaper fills. Disabling the button keeps a second click from counting the
        // answers twice.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                checkingTestPaper(qPageElements);
                endingTest();
                submitButton.setClickable(false);
            }
        });

        setContentView(layout_initial);
    }

    /**
     * Required by View.OnClickListener; the submit button uses its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Returns true without inflating any items into the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The action_developer item is consumed with no further action; other items fall through to
     * the default handling.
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
     * Opens the named .xls file in the app's own external files directory and walks every present
     * cell of the first sheet, logging and toasting each value. Any exception is only printed.
     */
    private static void readExcelFile(Context context, String filename) {
        TAG = "readExcelFile";
        if(!isExternalStorageAvailable() || isExternalStorageReadOnly()){
            Log.e(TAG, "Storage not available or read only");
            return;
        }

        try{
            // Creating Input Stream
            Log.d(TAG,"Creating Input Stream");
            File file = new File(context.getExternalFilesDir(null), filename);
            FileInputStream myInput = new FileInputStream(file);

            // Create a POIFSFileSystem object
            Log.d(TAG,"Create a POIFSFileSystem object");
            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            // Create a workbook using the File System
            Log.d(TAG,"Create a workbook using the File System");
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            // Get the first sheet from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            // We now need something to iterate through the cells.
            Iterator<Row> rowIter = mySheet.rowIterator();
            int rowno =0;

            int noOfRows = mySheet.getLastRowNum();
            while(rowIter.hasNext()){
                HSSFRow myRow = (HSSFRow) rowIter.next();
                int noOfCols = myRow.getLastCellNum();
                // rowno and colno count iterated rows and cells from 1 rather than using sheet
                // indices, so they differ from the sheet position wherever rows or cells are
                // absent.
                rowno++;
                int colno =0;
                Iterator<Cell> cellIter = myRow.cellIterator();
                while(cellIter.hasNext()){
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    colno++;
                    String rawStr = myCell.toString();
                    Log.d(TAG,"Row : " + rowno + ", Col :" + colno + "  " + rawStr );
                    Toast.makeText(context, "Row : " + rowno + ", Col :" + colno + "  " + rawStr, Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){e.printStackTrace(); }
        return;
    }

    /* Checks if external storage is mounted read-only */
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState);
    }

    /* Checks if external storage is mounted for reading and writing */
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(extStorageState);
    }

    /**
     * Builds one question: draws its cell through generateNewQuestions, collects the correct
     * answer and three distinct non-blank distractors from the same column, shuffles the four into
     * qElement[3] to [6] and fills [0] to [2] with the headings. When the answer cell is blank or
     * no distinct distractors can be found, it returns an array whose [0] is "Please generate new
     * question", and onCreate retries on that marker.
     */
    public String[] startQuizNew(){ //Generate Qestion which will not previously generated
        String[] qElement = {"", "", "", "", "", "", ""};
        int[] optRows = {0, 0, 0, 0, 0, 0, 0};
        int[] optCols = {0, 0, 0, 0, 0, 0, 0};
        TAG = "generateQuestionPage Class : startQuiz -";
        // Advances qNos and records the cell, so the current question sits at index qNos - 1.
        questionNo = generateNewQuestions();
        SelectedRow = questionNo[qNos-1][1];
        SelectedCol = questionNo[qNos-1][2];

        Log.d(TAG, "Present File : " + SelectedFiles[PresentFileNo] + "File No.(" + PresentFileNo + ")");

        // Heading coordinates: (0, SelectedCol) is the column heading, (0, 0) the corner cell and
        // (SelectedRow, 0) the row heading. They are read into qElement[0] to [2] at the end.
        optRows[0] = 0;
        optCols[0] = SelectedCol;
        optRows[1] = 0;
        optCols[1] = 0;
        optRows[2] = SelectedRow;
        optCols[2] = 0;

        //For CheckBox Options Start
        String[] optionsStr = {"", "", "", ""};

        String tempStr = "";
        int loopCount = 0; //Retries over all options; the question is dropped after 2000
        int[] randomNos;

        //Filling options start
        for(int k=0;k<4;k++){
            tempStr = "";
            // Draws random rows until the chosen column gives a non-blank cell. Rows start from 1
            // to skip the heading row. Option 0 takes the correct answer, so it draws nothing.
            while (k > 0 && tempStr.equals("")) {
                randomNos = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo]);
                tempStr = selectCells(SelectedFiles[PresentFileNo], randomNos[0], SelectedCol);
            }

            if (k == 0) {
                tempStr = selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);
                if(tempStr.equals("")){
                    qElement[0] = "Please generate new question";
                    return qElement;
                }//Load next Question if Blank cell is found as the first Answer
            }
            // Scans slots 0 to k for a clash and redraws until there is none. optionsStr[k] is
            // still "" here, so it never matches a non-blank draw.
            for(int p=0; p<=k;p++){
                while (optionsStr[p].equals(tempStr)) { // Checking a newly generated tempStr is already not present.
                    randomNos = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo]);
                    tempStr = selectCells(SelectedFiles[PresentFileNo], randomNos[0], SelectedCol);
                    p=0; //Repeat checking with original value
                    loopCount++;
                }//end of while 2
                //Generate Separate Cell Value till not get different.
                if (loopCount > 2000) {
                    qElement[0] = "Please generate new question";
                    return qElement;
                }
            }//end of for(p)
            optionsStr[k] = tempStr;
        }//end of for(k)
        //for(k) Filling options end
        printStgArray("checkAlternates ", optionsStr);
        //To change sequence of correct and wrong options Begin
        int temp[] = randomGeneration(3, 4, 7); // Dimension of qElement Array is 7
        int[] changesequence;
        changesequence = checkDuplicates(temp, 3, 4, 7);
        printIntArray("startQuiz changeSequence - After removing Duplicates ", changesequence);
        for(int i=0; i<4; i++){
            qElement[changesequence[i%4]] = optionsStr[i]; // for rest of the qElements
        }

        // c%3 equals c here; only the three heading cells are read, since the options are already
        // placed.
        for(int c = 0; c < 3; c++){ // for only three qElement
            qElement[c%3] = selectCells(SelectedFiles[PresentFileNo], optRows[c%3], optCols[c%3]);
            Log.d(TAG, " qElement(" + c + ")Cell Value: " + qElement[c%3]);
        }
        return qElement;
    }

    /**
     * Works on row numbers: it draws four random rows, forces the answer row into slot 0 if
     * absent, replaces duplicates, then reads all seven cells by coordinates after the same slot
     * shuffle as startQuizNew.
     */
    public String[] startQuiz(){ //Picks option rows without checking for blank or repeated cell values
        String[] qElement = {"", "", "", "", "", "", ""};
        int[] optRows = {0, 0, 0, 0, 0, 0, 0};
        int[] optCols = {0, 0, 0, 0, 0, 0, 0};
        TAG = "displayQuestion2 Class : startQuiz -";

        Log.d(TAG, "Present File : " + SelectedFiles[PresentFileNo] + "File No.(" + PresentFileNo + ")");

        questionNo = generateNewQuestions();
        SelectedRow = questionNo[qNos-1][1];
        SelectedCol = questionNo[qNos-1][2];

        optRows[0] = 0;
        optCols[0] = SelectedCol;
        optRows[1] = 0;
        optCols[1] = 0;
        optRows[2] = SelectedRow;
        optCols[2] = 0;

        //For CheckBox Options Start
        int[] optionsStr;
        optionsStr = randomGeneration(1, 4, totalRowsOfFile[PresentFileNo]);

        printIntArray("Options ", optionsStr);

        // findPlaceValueInt returns -1 only when SelectedRow is not among the drawn rows;
        // otherwise the answer already appears and slot 0 keeps its random row.
        if(findPlaceValueInt(optionsStr, SelectedRow) == -1 ){
            optionsStr[0] = SelectedRow;
        }
        printIntArray("Options with SelectedRaw", optionsStr);

        int[] checkAlternates;
        // checkDuplicates edits optionsStr in place and returns the same array, so both arguments
        // to printTwoIntArrays below are one array.
        checkAlternates = checkDuplicates(optionsStr, 1, 4, totalRowsOfFile[PresentFileNo]);
        printIntArray("startQuiz - After removing Duplicates ", checkAlternates);
        printTwoIntArrays("startQuiz Compare - original v/s removed duplicates", optionsStr, checkAlternates);
        //For CheckBox Options End

        //To change sequence of correct and wrong options Begin
        int temp[] = randomGeneration(3, 4, 7); // Dimension of qElement Array is 7
        int[] changesequence;
        changesequence = checkDuplicates(temp, 3, 4, 7);
        printIntArray("startQuiz changeSequence - After removing Duplicates ", changesequence);
            // Each shuffled slot from 3 to 6 gets one option row in the answer column; optRows and
            // optCols for slots 0 to 2 still hold the heading coordinates.
            optRows[changesequence[0]] = optionsStr[0];
            optCols[changesequence[0]] = SelectedCol;
            optRows[changesequence[1]] = optionsStr[1];
            optCols[changesequence[1]] = SelectedCol;
            optRows[changesequence[2]] = optionsStr[2];
            optCols[changesequence[2]] = SelectedCol;
            optRows[changesequence[3]] = optionsStr[3];
            optCols[changesequence[3]] = SelectedCol;

        for(int c = 0; c < 7; c++){
            qElement[c%7] = selectCells(SelectedFiles[PresentFileNo], optRows[c%7], optCols[c%7]);
            Log.d(TAG, " qElement(" + c + ")Cell Value: " + qElement[c%7]);
        }
        return qElement;

    }

    /**
     * Opens FileName under path and returns the text of the cell at (Row, Col) on the first sheet.
     * It parses .xls through POIFSFileSystem and HSSFWorkbook and .xlsx through WorkbookFactory.
     * Any exception, including one from a missing row or cell, yields "", as does any other
     * extension, and the whole file is reopened and parsed on every call.
     */
    private static String selectCells(String FileName, int Row, int Col) {
        String cellData;
        if(!isExternalStorageAvailable() || isExternalStorageReadOnly()){
            Log.e(TAG, "Storage not available or read only");
            // Returns the current TAG text rather than "" when storage is not mounted read-write,
            // so callers see a non-blank value.
            return TAG;
        }

        String filePath = path + "/" + FileName;

        File file = new File(filePath);

        // A name ending ".xlsx" does not end with ".xls", so the two branches never overlap.
        if ( FileName.endsWith(".xls")){
            try{
                // Creating Input Stream using filre
                FileInputStream myInput = new FileInputStream(file);
                // Create a POIFSFileSystem object
                POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
                // Create a workbook using the File System
                HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
                // Get the first sheet from workbook
                HSSFSheet mySheet = myWorkBook.getSheetAt(0);

                HSSFRow myRow = mySheet.getRow(Row);
                HSSFCell myCell = myRow.getCell(Col);
                // toString renders non-text cells by type, so a plain numeric cell reads like
                // "12.0".
                cellData = myCell.toString();
            }catch (Exception e){
                cellData = "";
                e.printStackTrace();
            }

        }else if(FileName.endsWith(".xlsx")){
            try {
                // Create a workbook using the File System
                Log.d(TAG,"Create a workbook using the File System");
                FileInputStream fis = new FileInputStream(filePath);

                // WorkbookFactory detects the format from the stream contents. If the cast fails,
                // the exception lands in the catch below and the result is "".
                XSSFWorkbook workbook = (XSSFWorkbook) WorkbookFactory.create(fis);
                org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheetAt(0);
                org.apache.poi.ss.usermodel.Row row = sheet.getRow(Row);
                Cell cell = row.getCell(Col);
                cellData = cell.toString();
            }catch (Exception e) {
                cellData = "";
                e.printStackTrace();
            }
        }else{
            cellData = "";
        }
        return cellData;
    }

    /**
     * Returns howmany independent draws from startFrom to maxVal - 1, with repeats allowed; maxVal
     * is exclusive. Example: (1, 1, 20) gives one row from 1 to 19. Random.nextInt throws
     * IllegalArgumentException when maxVal - startFrom is not positive, so each file must report
     * more than one row and column.
     */
    public int[] randomGeneration(int startFrom, int howmany, int maxVal){
        int[] randomNumbers = new int[howmany];
        int range = maxVal - startFrom;
        Random r = new Random();
        Log.d("randomGeneration ", "Random Numbers- Start From -" + startFrom + " How many -" + howmany + " range -" + range);
        for(int m = 0; m < howmany; m++) {
            randomNumbers[m] = r.nextInt(range);
            randomNumbers[m] = randomNumbers[m] + startFrom;
        }
        return randomNumbers;
    }

    /**
     * Single-value form of the same draw; r.nextInt(range) + startFrom gives a value from
     * startFrom to maxVal - 1.
     */
    public int randomGeneration(int startFrom, int maxVal){
        int randomNumbers = 1;

        int range = maxVal - startFrom;
        Random r = new Random();
        Log.d("randomGeneration ", "A Random Number- Start From -" + startFrom +  " range -" + range);
        randomNumbers = r.nextInt(range) + startFrom;
        return randomNumbers;
    }

    /**
     * Makes the entries of dupliArray distinct in place: whenever two positions hold the same
     * value, position j gets a value from removingDuplicates that matches none of the first
     * howMany entries. It only ends if the range holds a value absent from the array. The slot
     * shuffle meets this, since four draws from four values with a repeat leave one value free.
     */
    public int[] checkDuplicates(int[] dupliArray, int startFrom, int howMany, int maxVal){
        int len = dupliArray.length;
        Log.d("checkDuplicates", "Duplicate nos checking begins. Lenght : " + len);
        for(int i = 0; i < len; i++){
            for(int j = 0; j < len; j++){
                Log.d("checkDuplicates", "i : " + i + "  j : " + j);
                if(dupliArray[i] == dupliArray[j] && i != j){
                    int RemovedDulicate = removingDuplicates(dupliArray, startFrom, howMany, maxVal);
                    Log.d("checkDuplicates", "Duplicate no  :" + dupliArray[j] + " is replaced by" + RemovedDulicate);
                    dupliArray[j] = RemovedDulicate;
                    j = 0;
                }
            }
        }
        return dupliArray;
    }

    /**
     * Draws from startFrom to maxVal - 1 and, on any match, redraws and restarts the scan of the
     * first howMany entries (e = -1, then e++). The returned value therefore equals none of them.
     */
    public int removingDuplicates(int[] arraysDuplicate, int startFrom, int howMany, int maxVal){
        int newRandom = 0;
        newRandom = randomGeneration(startFrom, 1, maxVal)[0]; // Generate Single no. only

        for(int e = 0; e < howMany; e++){
            if(newRandom == arraysDuplicate[e]){
                newRandom = randomGeneration(startFrom, 1, maxVal)[0]; // Generate Single no. only
                //Begin checking for new Random no start From Begining
                e = -1;
            }
        }
        Log.d("removing Duplicates", "New number for replacing duplicate no is " + newRandom);
        return newRandom;
    }

    /**
     * Picks the source file and answer cell for the next question. It redraws a random file index
     * until that file's count is below its quota, then redraws a row and column from 1 upward
     * until the (file, row, column) triple differs from every stored one. It records the triple at
     * index qNos, bumps the file's count and qNos, and returns the shared questionNo array.
     */
    public int[][] generateNewQuestions(){

        TotalFiles = SelectedFiles.length;
        PresentFileNo = randomGeneration(0, 1, TotalFiles)[0];

        // Needs some file with quota left for this loop to end; onCreate's cap on totalQtoGenerate
        // keeps the number of draws within the quota total.
        while(selectedQfromAfile[PresentFileNo] <= QsGeneratedFromAfile[PresentFileNo]){
            PresentFileNo = randomGeneration(0, 1, TotalFiles)[0];
        }

        SelectedRow = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo])[0]; // Row No.
        SelectedCol = randomGeneration(1, 1, totalColsOfFile[PresentFileNo])[0]; // Col. No.
        // The scan includes index qNos, the slot about to be written. After a retry in onCreate
        // steps qNos back, that slot still holds the failed cell, so the redraw cannot repeat it.
        // In a fresh zero-filled slot, column 0 never matches, since columns are drawn from 1.
        for(int a=0; a <= qNos; a++){
            if(questionNo[a][0] == PresentFileNo && questionNo[a][1] == SelectedRow && questionNo[a][2] == SelectedCol) {
                SelectedRow = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo])[0]; // Row No.
                SelectedCol = randomGeneration(1, 1, totalColsOfFile[PresentFileNo])[0]; // Col. No.
                // a = -1 restarts the loop from index 0 after a clash, so the new cell is checked
                // against all earlier ones again.
                a = -1;
            } //Check the generated Questions are already generated or not
        }

        questionNo[qNos][0] = PresentFileNo;
        questionNo[qNos][1] = SelectedRow;
        questionNo[qNos][2] = SelectedCol;
        QsGeneratedFromAfile[PresentFileNo] += 1;
        qNos++;
        Log.d(TAG,"questionNo : " + qNos + " and file no :" + PresentFileNo + " SelectRow is " + SelectedRow + " Selected Col is :" + SelectedCol);
        return questionNo;
    }

    /**
     * Returns the last index holding ptr, or -1 if none does.
     */
    public int findPlaceValueInt(int[] arraylist, int ptr){
        int len = 0;
        int places = -1;
        len = arraylist.length;
        for(int i =0; i < len; i++ ){
            if(arraylist[i] == ptr){
                places = i;
            }
        }
        return places;
    }

    /**
     * Compares with ==, which in Java matches the same String object rather than equal text.
     */
    public int findPlaceValueStg(String[] arraylist, String ptr){
        int len = 0;
        int places = -1;
        len = arraylist.length;
        for(int i =0; i < len; i++ ){
            if(arraylist[i] == ptr){
                places = i;
            }
        }
        return places;
    }

    /**
     * Logs each entry with its index under the given tag. The two-array forms below index the
     * second array by the first one's length, so it must be at least as long.
     */
    public void printStgArray(String tG, String[] printArray){
        int arraylen = printArray.length;
        for(int m = 0; m < arraylen; m++) {
            Log.d(tG, " At : " + m + " String : " + printArray[m]);
        }
    }

    public void printTwoStgArrays(String tG, String[] printArray1, String[] printArray2){
        int arraylen = printArray1.length;
        for(int m = 0; m < arraylen; m++) {
            Log.d(tG, " At : " + m + " 1st String : " + printArray1[m] + "  2ns String : " + printArray2[m]);
        }
    }

    public void printIntArray(String tG, int[] printArray){
        int arraylen = printArray.length;
        for(int m = 0; m < arraylen; m++) {
            Log.d(tG, " At : " + m + "The integer : " + printArray[m]);
        }
    }

    public void printTwoIntArrays(String tG, int[] printArray1, int[] printArray2){
        int arraylen = printArray1.length;
        for(int m = 0; m < arraylen; m++) {
            Log.d(tG, " At : " + m + "1st integer : " + printArray1[m] + "  2nd integer : " + printArray2[m]);
        }
    }

    /**
     * Returns {width, height} of the default display in pixels.
     */
    public int[] screenSize(){
        int screenHeight = 0;
        int screenWidth = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        int x[] = {screenWidth, screenHeight};
        return x;
    }

    /**
     * Back does not leave directly: it shows the progress card without grading, and the card's OK
     * button is what finishes the activity.
     */
    @Override
    public void onBackPressed() {
        endingTest();
    }

    /**
     * Builds a dialog from parallel label and value arrays, laid out as two side-by-side vertical
     * columns inside a ScrollView, with text colour chosen by words in each label. When the title
     * is "Progress Card", its positive button puts the seven page arrays into intent_MainActivity
     * under EXTRA_MESSAGE61 to 67, sets RESULT_OK and finishes.
     */
    public void showDialog(String str, String[] showStr, String[] contentStr, String commandStr){
        int l = 0;
        AlertDialog.Builder showDialogBox = new AlertDialog.Builder(this);
        final String title = str;
        int leftRightPad = 2;
        int topBottomPad = 2;
        ScrollView scrollerCntr = new ScrollView(this);
        LinearLayout linearLayoutHorCntr = new LinearLayout(this);
        linearLayoutHorCntr.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutHorCntr.setPadding(20, 5, 5, 5);
        scrollerCntr.addView(linearLayoutHorCntr);
        linearLayoutHorCntr.setBackgroundColor(Color.BLUE);

        LinearLayout linearLayoutVer1 = new LinearLayout(this);
        linearLayoutVer1.setOrientation(LinearLayout.VERTICAL);
        linearLayoutVer1.setPadding(10, 5, 5, 5);
        LinearLayout linearLayoutVer2 = new LinearLayout(this);
        linearLayoutVer2.setOrientation(LinearLayout.VERTICAL);
        linearLayoutVer2.setPadding(10, 5, 5, 5);

        for(str = title, showDialogBox.setTitle(str); l < showStr.length; l++){
            TextView stView = new TextView(this);
            stView.setInputType(InputType.TYPE_CLASS_TEXT);
            // setView is called for each label and value, but the final call with scrollerCntr
            // replaces them, so only the two-column layout is shown.
            showDialogBox.setView(stView);

            stView.setText(showStr[l]);
            stView.setPadding(leftRightPad, topBottomPad, leftRightPad, topBottomPad);

            TextView cntView = new TextView(this);
            stView.setInputType(InputType.TYPE_CLASS_TEXT);
            showDialogBox.setView(cntView);
            cntView.setText(contentStr[l]);
            cntView.setPadding(leftRightPad, topBottomPad, leftRightPad, topBottomPad);
            stView.setTypeface(Typeface.DEFAULT_BOLD);
            stView.setTextColor(Color.parseColor("#3BF4DE"));
            cntView.setTypeface(Typeface.DEFAULT_BOLD);
            cntView.setTextColor(Color.parseColor("#3BF4DE"));

            // "Mark" matches both "Total Marks :" and "Mark in Percentage :" from endingTest, and
            // "Weitage" matches the two weight rows; other rows keep the first colour.
            if(showStr[l].contains("Mark")){
                stView.setTypeface(Typeface.DEFAULT_BOLD);
                stView.setTextColor(Color.parseColor("#69F160"));
                cntView.setTypeface(Typeface.DEFAULT_BOLD);
                cntView.setTextColor(Color.parseColor("#69F160"));
            }
            if(showStr[l].contains("Weitage")) {
                stView.setTypeface(Typeface.DEFAULT_BOLD);
                stView.setTextColor(Color.parseColor("#FDF181"));
                cntView.setTypeface(Typeface.DEFAULT_BOLD);
                cntView.setTextColor(Color.parseColor("#FDF181"));
            }
            linearLayoutVer1.addView(stView);
            linearLayoutVer2.addView(cntView);
            if(showStr[l].contains("Wrong Answers")) {
            }
            if(showStr[l].contains("Percentage1")){
                linearLayoutVer1.addView(new TextView(this));
                linearLayoutVer2.addView(new TextView(this));
                TextView noteText = new TextView(this);
                noteText.setText("Note : ");
                linearLayoutVer1.addView(noteText);
                linearLayoutVer2.addView(new TextView(this));
            }
        }//End for

        linearLayoutHorCntr.addView(linearLayoutVer1);
        linearLayoutHorCntr.addView(linearLayoutVer2);
        showDialogBox.setView(scrollerCntr);

        showDialogBox.setPositiveButton(commandStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // == compares references. endingTest passes the literal "Progress Card", and Java
                // interns equal literals, so this branch runs for the progress card.
                if (title == "Progress Card"){

                    intent_MainActivity.putExtra(EXTRA_MESSAGE61, questionArray);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE62, option1);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE63, option2);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE64, option3);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE65, option4);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE66, source);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE67, correctAnsArray);

                    dialog.dismiss();
                    // Hands the filled Intent back to the activity that started this one; finish
                    // then closes the page.
                    setResult(RESULT_OK, intent_MainActivity);
                    finish();
                }//End of if for Progress Card;
                dialog.dismiss();
            }
        });//end of showDialogBox.setPositiveButton(

        AlertDialog alertD = showDialogBox.create();
        showDialogBox.show();

    }

    /**
     * Computes the score from rAnswers and wAnswers, requests an interstitial ad and shows the
     * progress card through showDialog. It is reached from the submit button after grading, and
     * from Back without grading, in which case both counts are still zero unless the paper was
     * already submitted.
     */
    public void endingTest(){
        // The real question count, without the spare slot added in onCreate.
        int totalQtoGenerate = generateQuestionPage.totalQtoGenerate - 1;
        // Example: 7 questions with 5 right and 1 wrong gives 1 skipped.
        int skippedQuestions = totalQtoGenerate - (rAnswers + wAnswers);
        int totalMarks = (rAnswers * rAnswerValue) + (wAnswers * wAnswerValue);
        // Float division against the highest possible marks. Example: 5 right at 2 marks and 1
        // wrong at 0 over 7 questions gives 10 / 14 * 100 = 71.42857. A right-answer weight of 0
        // gives NaN or Infinity instead of an exception.
        float mPercentage = (float)totalMarks / (float)(totalQtoGenerate * rAnswerValue) * 100;
        String[] progressCardStr = new String[11];
        String[] progressCardCont = new String[11];
        progressCardCont[0] = quizTitle;
        progressCardCont[1] = participantName;
        progressCardCont[2] = String.valueOf(totalMarks);
        progressCardCont[3] = String.valueOf(mPercentage);
        // Keeps at most five characters: "71.42857" becomes "71.42%", "100.0" stays whole, and
        // "0.0" becomes "0.0%".
        if(progressCardCont[3].length() > 4)
            progressCardCont[3] = progressCardCont[3].substring(0, 5);
        progressCardCont[3] = progressCardCont[3].concat("%");
        progressCardCont[4] = String.valueOf(totalQtoGenerate );
        progressCardCont[5] = String.valueOf(rAnswers + wAnswers);
        progressCardCont[6] = String.valueOf(skippedQuestions);
        progressCardCont[7] = String.valueOf(rAnswers);
        progressCardCont[8] = String.valueOf(wAnswers);
        progressCardCont[9] = String.valueOf(rAnswerValue);
        progressCardCont[10] = String.valueOf(wAnswerValue);
        progressCardStr[0] = "Exam Title :";
        progressCardStr[1] = "Participant Name :";
        progressCardStr[2] = "Total Marks :";
        progressCardStr[3] = "Mark in Percentage :";
        progressCardStr[4] = "Total Questions executed :";
        progressCardStr[5] = "Questioned attended :";
        progressCardStr[6] = "Question skipped :";
        progressCardStr[7] = "Right Answers :";
        progressCardStr[8] = "Wrong Answers :";
        progressCardStr[9] = "Weitage of a right answer :";
        progressCardStr[10] = "Weitage of a wrong answer :";

        // The ad may finish loading before or after the immediate isLoaded check below. The
        // listener shows it once loading completes, and the dialog is shown either way without
        // waiting.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
            @Override
            public void onAdClosed() {}
        });
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        showDialog(
                "Progress Card",
                progressCardStr,
                progressCardCont,
                "OK");

    }

    /**
     * For each question, takes the text of the checked option without its three-character "A. "
     * prefix; when several boxes are checked, the last of A to D wins. A choice equal to
     * showQPage[i][6] counts as right, any other non-empty choice as wrong, and no choice counts
     * as neither. Example: ticking B and D checks only D's text.
     */
    public void checkingTestPaper( String[][] showQPage){
        String userChoice1 = "";
        for(int i =0; i < totalQtoGenerate - 1; i++){
            if (cbOption1[i].isChecked()) {
                userChoice1 = showQPage[i][1].substring(3);
            } else {
                userChoice1 = "";
            }
            if (cbOption2[i].isChecked()) {
                userChoice1 = showQPage[i][2].substring(3);
            }
            if (cbOption3[i].isChecked()) {
                userChoice1 = showQPage[i][3].substring(3);
            }
            if (cbOption4[i].isChecked()) {
                userChoice1 = showQPage[i][4].substring(3);
            }
            Log.d(TAG, "Checking whether answer is correct or not. String checkedValue1 is " + userChoice1);
            // compareTo returns 0 only for identical text, so the choice must match exactly,
            // including the 50-character truncation from showQuest. The != "" test compares
            // references; an unanswered question holds this method's literal "", the same interned
            // object, so it adds to neither count.
            if(userChoice1.compareTo( showQPage[i][6])==0){ //user choise is stored in string other choises are blank
                // Correct Choise
                rAnswers++;
            }else if(userChoice1 != ""){
                // Wrong Choises
                wAnswers++;
            }
        }

    }

    public void removedCode(String str){}
}
