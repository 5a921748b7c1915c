/*
 * Runs a four-option quiz built from cells of spreadsheet files. Each question pairs a row's first
 * cell with a column header, takes the cell where they meet as the right answer, and takes three
 * other values from that column as wrong options. onCreate reads the files, row and column counts,
 * per-file quotas and mark weights from the launching Intent. Each question then passes through
 * generateNewQuestions, startQuizNew, showQuest and displayQuestionPage. Tapping an option grades
 * it at once, and Skip moves on. endingTest shows a Progress Card whose OK writes a text report
 * and returns the recorded questions, with most state held in static fields these methods share.
 */
package com.solrivan.purohit.questionmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Random;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Implements View.OnClickListener so that one onClick handles the skip, progress and exit buttons
 * and the four option checkboxes.
 */
public class displayQuestion2withoutSubmitButton extends AppCompatActivity implements View.OnClickListener {

    /**
     * The four answer boxes, shown as A to D. At most one stays checked, because tapping one
     * unchecks the other three in onClick.
     */
    private CheckBox chk1,chk2,chk3,chk4;
    /**
     * tvSF and tvSource are both bound to R.id.tvSourceFile, so both names refer to one view. That
     * view shows the source file name and, after grading, the verdict. tvSF_Title is the separate
     * R.id.tvSource view.
     */
    TextView tvQuest, tvqNo, tvSF,tvSF_Title,tvSource;
    TextView tvSkip, tvRans, tvRans1, tvWans;
    /**
     * Keys under which the Progress Card OK handler puts the recorded questions, options, sources
     * and correct answers onto the launching Intent, before returning that Intent as the result.
     */
    public static final String EXTRA_MESSAGE41 = "com.solrivan.purohit.questionmaker.MESSAGE41";
    public static final String EXTRA_MESSAGE42 = "com.solrivan.purohit.questionmaker.MESSAGE42";
    public static final String EXTRA_MESSAGE43 = "com.solrivan.purohit.questionmaker.MESSAGE43";
    public static final String EXTRA_MESSAGE44 = "com.solrivan.purohit.questionmaker.MESSAGE44";
    public static final String EXTRA_MESSAGE45 = "com.solrivan.purohit.questionmaker.MESSAGE45";
    public static final String EXTRA_MESSAGE46 = "com.solrivan.purohit.questionmaker.MESSAGE46";
    public static final String EXTRA_MESSAGE47 = "com.solrivan.purohit.questionmaker.MESSAGE47";
    public static final String EXTRA_MESSAGE82 = "com.solrivan.purohit.questionmaker.MESSAGE82";
    public static final String EXTRA_MESSAGE83 = "com.solrivan.purohit.questionmaker.MESSAGE83";
    /**
     * The launching Intent. onCreate reads the quiz setup from it, and the Progress Card handler
     * reuses it as the result Intent.
     */
    static Intent intent_MainActivity;
    static boolean isClicked=false;
    static RelativeLayout rlMain;
    static LinearLayout llAnswers;
    /**
     * Per-question records indexed by qNos and filled by displayQuestionPage. Index 0 is never
     * written, because qNos is at least 1 by then, so slot 0 stays null in the returned arrays.
     */
    static String[] questionArray,option1,option2,option3,option4,source,correctAnsArray;
    /**
     * Letter A to D of the correct option for the current question, set in startQuizNew from the
     * answer's shuffled slot.
     */
    static String QuestionStr = "", correctAnsAlftbet="";
    String[] resultTitle,resultValue;
    static float textSizeQuestion = 10, textSizeOptions = 10;
    /**
     * Row k holds the k-th generated question: [k][0] is the file index, [k][1] the row and [k][2]
     * the column of its correct-answer cell.
     */
    static int[][] questionNo ; // questionNo allow us for keeping record of generated questions and avoid repication
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Several methods reassign TAG. Log tags therefore change, and so does the text selectCells
     * returns when storage fails its check. Only a GUI_theme of "black", in any case, turns the
     * question texts white.
     */
    static String TAG = "displayQuestion2withoutSubmitButton", GUI_theme = "White";// White or Black
    Button exitButton;
    /**
     * Only arrangeWritingProgressCardDoc sets this true, after the Progress Card's OK. onCreate
     * and proceedForNextQuestion reset it to false.
     */
    static boolean endingTestDone;
    /**
     * 0 while the current question is unanswered, otherwise 1 to 4 for the option picked. Skip
     * counts a skip only at 0, then resets it.
     */
    int selectedCheckBoxNo=0;
    boolean backSpacePressed=false, isDialogDismissed = false;


    /**
     * Folder holding the question files. onCreate overwrites it with MainActivity.sdcardStr before
     * any cell is read.
     */
    static String path = Environment.getExternalStorageDirectory().toString() + "/qtables";

    final static boolean hindiFonts = true;
    static String participantName = "", quizTitle = "";
    static String[] SelectedFiles = null, fileArray;
    /**
     * Parallel to SelectedFiles: each file's row count, column count and question quota. Row and
     * column counts bound the random draws, and the quota limits how many questions a file
     * supplies.
     */
    static int[] totalRowsOfFile = null,
            totalColsOfFile = null,
            selectedQfromAfile = null;
    /**
     * [0] is the number of questions to ask, [1] the marks for a right answer and [2] the marks
     * for a wrong one, as read from the Intent in onCreate.
     */
    static int[] sQf = {0, 0, 0};
    static int TotalFiles = 0;
    /**
     * Cells of the current question. [0] is the column header, [1] the sheet's top-left cell and
     * [2] the first cell of the selected row. [3] to [6] are the options shown as A to D.
     */
    static String[] qElements = {"", "", "", "", "", "", ""};
    static int totalQtoGenerate = 0,
            tQs = 0;
    /**
     * QsGeneratedFromAfile counts how many questions each file has supplied so far.
     * generateNewQuestions compares it with selectedQfromAfile when it picks a file.
     */
    static int[] dimen = {0, 0, 0},
            QsGeneratedFromAfile;

    static int PresentFileNo = 0;

    /**
     * Cell of the current question's correct answer. Both stay -1 until the first question is
     * generated.
     */
    static int SelectedRow = -1;
    static int SelectedCol = -1;
    /**
     * qNos counts the questions generated so far and is also the index the current question is
     * recorded under. isToTerminate is 0 normally, 1 when exit is pressed and 2 once the exit
     * Progress Card has been shown.
     */
    static int qNos = 0,
            rAnswers = 0,
            wAnswers = 0,
            skpAnswers = 0,
            isToTerminate = 0;
    /**
     * Default weights. onCreate replaces them with sQf[1] and sQf[2].
     */
    static int rAnswerValue = 1, wAnswerValue = 0;
    /**
     * Maximum number of characters kept from an option, both for display and for the recorded
     * option text.
     */
    static int checkBoxWidth1 = 150;
    static String userChoice="";

    /**
     * Reads the quiz setup from the Intent, resets the static counters that may remain from an
     * earlier run, binds views and shows the first question.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenWidth = 0;
        int screenHeight = 0;
        // The layout is inflated first so that findViewById works. Its R.id.content2 view is then
        // made the content view.
        setContentView(R.layout.activity_display_question2_1without_submit);
        path = MainActivity.sdcardStr ;
        resultTitle = new String[11];
        resultValue = new String[11];

        // Initializes the Mobile Ads SDK with an empty completion callback, mutes ad sound and
        // requests the banner ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setAppVolume(0.5f);
        MobileAds.setAppMuted(true);    // this will mute the volume of ad
        mAdView = findViewById(R.id.adViewQuestion);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        RelativeLayout rMain = findViewById(R.id.content2);
        setContentView(rMain);
        llAnswers = findViewById(R.id.llanswers);
        tvRans = findViewById(R.id.tVrAns);
        tvWans = findViewById(R.id.tVwAns);
        tvSkip = findViewById(R.id.tVskip);
        tvWans.setTextColor(Color.RED);
        Intent intent = getIntent();
        intent_MainActivity = intent;

        participantName = intent.getStringExtra("com.solrivan.purohit.questionmaker.MESSAGE79");
        quizTitle = intent_MainActivity.getStringExtra("com.solrivan.purohit.questionmaker.MESSAGE80");
        SelectedFiles = intent_MainActivity.getStringArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE34");
        totalRowsOfFile = intent_MainActivity.getIntArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE35");
        totalColsOfFile = intent_MainActivity.getIntArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE36");
        selectedQfromAfile = intent_MainActivity.getIntArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE37");
        sQf = intent_MainActivity.getIntArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE38");
        // One more slot than questions is needed, because qNos is incremented before a question is
        // recorded, so questions use indices 1 to sQf[0]. Example: sQf[0] = 10 gives 11 slots, and
        // the quiz ends after question 10.
        totalQtoGenerate = sQf[0] + 1;
        int tQs1 = 0;
        for (int i = 0; i <= (selectedQfromAfile.length - 1); i++) {
            tQs1 = tQs1 + selectedQfromAfile[i];
        }
        // Caps the count at the summed file quotas. Example: quotas {3, 2} with sQf[0] = 10 give
        // totalQtoGenerate = 6, so at most 5 questions are asked. This keeps a file with quota
        // left available to generateNewQuestions.
        if (tQs1 < totalQtoGenerate) {
            totalQtoGenerate = tQs1 + 1;
        }

        rAnswerValue = sQf[1];
        wAnswerValue = sQf[2];
        // These counters are static and survive from an earlier quiz, so they are zeroed here
        // before any question is generated.
        rAnswers = 0;
        wAnswers = 0;
        skpAnswers = 0;
        qNos = 0;

        int[] screenWidthHeight = screenSize();
        screenWidth = screenWidthHeight[0];
        screenHeight = screenWidthHeight[1];

        Button skipB = findViewById(R.id.skipButton);
        skipB.setOnClickListener(this);
        Button progressButton = findViewById(R.id.progressButton);
        progressButton.setOnClickListener(this);
        Button exitButton = findViewById(R.id.exitButton);
        exitButton.setOnClickListener(this);
        tvqNo = findViewById(R.id.tVqNo);
        tvQuest = findViewById(R.id.tVquestion);
        tvSource = findViewById(R.id.tvSourceFile);
        tvSource.setTextColor(Color.BLUE);
        tvSource.setText("Source : ");
        chk1 = findViewById(R.id.checkBox1);
        chk1.setOnClickListener(this);
        chk2 = findViewById(R.id.checkBox2);
        chk2.setOnClickListener(this);
        chk3 = findViewById(R.id.checkBox3);
        chk3.setOnClickListener(this);
        chk4 = findViewById(R.id.checkBox4);
        chk4.setOnClickListener(this);

        // Every option starts with a transparent border and blue text. onClick and grading change
        // these, and proceedForNextQuestion restores them.
        chk1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
        chk1.setTextColor(Color.BLUE);
        chk2.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
        chk2.setTextColor(Color.BLUE);
        chk3.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
        chk3.setTextColor(Color.BLUE);
        chk4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
        chk4.setTextColor(Color.BLUE);
        tvSF = findViewById(R.id.tvSourceFile);
        tvSF.setTextColor(Color.BLUE);
        tvSF_Title = findViewById(R.id.tvSource);
        tvSF_Title.setTextColor(Color.BLUE);
        // Both flags are static and may still hold values from a finished quiz.
        endingTestDone = false;
        isToTerminate = 0;
        if (GUI_theme.toLowerCase().equals("black")) {
            tvqNo.setTextColor(Color.WHITE);
            tvQuest.setTextColor(Color.WHITE);
        }
        // All per-question arrays are sized together, and each is indexed by qNos.
        questionNo = new int[totalQtoGenerate][3];
        questionArray = new String[totalQtoGenerate];
        option1 = new String[totalQtoGenerate];
        option2 = new String[totalQtoGenerate];
        option3 = new String[totalQtoGenerate];
        option4 = new String[totalQtoGenerate];
        source = new String[totalQtoGenerate];
        correctAnsArray = new String[totalQtoGenerate];
        // One counter per selected file, all starting at zero.
        QsGeneratedFromAfile = new int[SelectedFiles.length];
        int i = 0;
        for (i = 0; i < SelectedFiles.length; i++) {
            QsGeneratedFromAfile[i] = 0;
        }
        // Sizes are in sp and are applied in displayQuestionPage.
        textSizeQuestion = 20;
        textSizeOptions = 18;
        qElements = startQuizNew();
        // The sentinel means no usable question could be built. qNos and the file's count are
        // stepped back so the retry overwrites the same slot. Up to ten retries are made.
        for (int tries = 0; tries < 10 && qElements[0].equals("Please generate new question"); tries++) {
            qNos--;
            QsGeneratedFromAfile[PresentFileNo]--;
            qElements = startQuizNew();
        }
        showQuest(qElements);
    }

    @Override
    public void onClick(View view) {
        Log.d("onClick Method : ", "Entered in onclick with" + view);
        switch (view.getId()) {
            case R.id.skipButton:
                // A skip counts only when no option was picked. After grading, the same button
                // just moves on, so an answered question is not also counted as skipped.
                if(selectedCheckBoxNo == 0){
                    skpAnswers++;
                }
                selectedCheckBoxNo = 0;
                chk1.setActivated(true);
                chk2.setActivated(true);
                chk3.setActivated(true);
                chk4.setActivated(true);
                proceedForNextQuestion();

                break;
            // Each option case marks the tapped box yellow and clears the others, then grades at
            // once. No separate submit step exists.
            case R.id.checkBox1:
                chk1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_yellow));
                chk1.setTextColor(Color.BLUE);
                chk2.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk2.setTextColor(Color.BLUE);
                chk2.setChecked(false);
                chk3.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk3.setTextColor(Color.BLUE);
                chk3.setChecked(false);
                chk4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk4.setTextColor(Color.BLUE);
                chk4.setChecked(false);
                methodForReplacingSubmit();
                break;
            case R.id.checkBox2:
                chk1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk1.setTextColor(Color.BLUE);
                chk1.setChecked(false);
                chk2.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_yellow));
                chk2.setTextColor(Color.BLUE);
                chk3.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk3.setTextColor(Color.BLUE);
                chk3.setChecked(false);
                chk4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk4.setTextColor(Color.BLUE);
                chk4.setChecked(false);
                methodForReplacingSubmit();
                break;
            case R.id.checkBox3:
                chk1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk1.setTextColor(Color.BLUE);
                chk1.setChecked(false);
                chk2.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk2.setTextColor(Color.BLUE);
                chk2.setChecked(false);
                chk3.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_yellow));
                chk3.setTextColor(Color.BLUE);
                chk4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk4.setTextColor(Color.BLUE);
                chk4.setChecked(false);
                methodForReplacingSubmit();
                break;
            case R.id.checkBox4:
                chk1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk1.setTextColor(Color.BLUE);
                chk1.setChecked(false);
                chk2.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk2.setTextColor(Color.BLUE);
                chk2.setChecked(false);
                chk3.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
                chk3.setTextColor(Color.BLUE);
                chk3.setChecked(false);
                chk4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_yellow));
                chk4.setTextColor(Color.BLUE);
                methodForReplacingSubmit();
                break;
            // Setting isToTerminate to 1 makes endingTest show the Progress Card once and move the
            // value to 2. The dialog does not block, so endingTestDone is set later by its OK
            // handler, which also finishes the activity.
            case R.id.exitButton:
                isToTerminate = 1;
                endingTest();
                if (endingTestDone) {
                    finish();
                }
                break;
            // Shows the Progress Card without ending the quiz. If an exit has already moved
            // isToTerminate to 2, endingTest shows nothing.
            case R.id.progressButton:
                endingTest();
                break;
        }
    }

    /**
     * Grades the current question as soon as an option is tapped. The options are locked first so
     * later taps cannot grade it again; proceedForNextQuestion unlocks them.
     */
    public void methodForReplacingSubmit(){
        String[] messages = {"", "",};
        chk1.setClickable(false);
        chk2.setClickable(false);
        chk3.setClickable(false);
        chk4.setClickable(false);
        // The correct answer is read again from the file at the current cell, so it matches the
        // full qElements text, not the truncated label shown on the box.
        String correctAns = selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);
        Log.d("onClick Method : ", "Checking whether answer is correct or not. String correctAns is " + correctAns);
        String qElement;
        String checkedValue1="";
        // The checked option is painted red and its text is kept in checkedValue1. If it is the
        // right one, the green pass below repaints it, so this order must stay.
        if (chk1.isChecked()) {
            selectedCheckBoxNo = 1;
            checkedValue1 = qElements[3];
            chk1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_red));
            chk1.setTextColor(Color.WHITE);
            chk2.setChecked(false);
            chk3.setChecked(false);
            chk4.setChecked(false);
        }
        if (chk2.isChecked()) {
            selectedCheckBoxNo = 2;
            checkedValue1 = qElements[4];

            chk2.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_red));
            chk2.setTextColor(Color.WHITE);
            chk3.setChecked(false);
            chk4.setChecked(false);
            chk1.setChecked(false);

        }
        if (chk3.isChecked()) {
            selectedCheckBoxNo = 3;
            checkedValue1 = qElements[5];

            chk3.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_red));
            chk3.setTextColor(Color.WHITE);
            chk4.setChecked(false);
            chk1.setChecked(false);
            chk2.setChecked(false);
        }
        if (chk4.isChecked()) {
            selectedCheckBoxNo = 4;
            checkedValue1 = qElements[6];

            chk4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_red));
            chk4.setTextColor(Color.WHITE);
            chk1.setChecked(false);
            chk2.setChecked(false);
            chk3.setChecked(false);
        }
        // Finds which slot 3..6 holds the correct text and maps it to option 1..4. Example: the
        // answer in qElements[5] gives i = 3, box C. The wrong options differ from the answer, so
        // only one slot matches.
        int i = 0;
        for (int j = 3; j < 7; ++j) {
            if (correctAns.equals(qElements[j])) {
                i = j - 2;
            }
        }
        switch (i) {
            case 1:
                chk1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_green));
                chk1.setTextColor(Color.WHITE);
                break;
            case 2:
                chk2.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_green));
                chk2.setTextColor(Color.WHITE);
                break;
            case 3:
                chk3.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_green));
                chk3.setTextColor(Color.WHITE);
                break;
            case 4:
                chk4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_green));
                chk4.setTextColor(Color.WHITE);
                break;
            default: break;
        }
        Log.d("onClick Method : ", "Checking whether answer is correct or not. String checkedValue1 is " + checkedValue1);
        // Grades by exact string match between the picked option's full text and the cell. Right
        // answers add to rAnswers and wrong ones to wAnswers.
        if (checkedValue1.compareTo(correctAns) == 0) {
            messages[0] = correctAns;
            ++rAnswers;
            tvRans.setText("Questions Right: " + String.valueOf(rAnswers));
            qElement = "Correct Answer !!!";
        } else {
            messages[0] = "The correct answer is :-";
            messages[1] = correctAns;
            ++wAnswers;
            tvWans.setText("  Wrong: " + String.valueOf(wAnswers));
            qElement = "Wrong Answer !";
        }
        // The toast shows the verdict and, for a wrong answer, the correct text. The verdict also
        // replaces the file name in tvSF until the next question is displayed.
        Toast.makeText(this, qElement + "\n\r" + messages[0] + "\n\r" + messages[1], Toast.LENGTH_SHORT).show();
        tvSF.setText(qElement);
    }

    /**
     * Unlocks and resets the four options, then either ends the quiz or builds and shows the next
     * question.
     */
    public void proceedForNextQuestion ()
    {
        chk1.setClickable(true);
        chk2.setClickable(true);
        chk3.setClickable(true);
        chk4.setClickable(true);
        TextView tvStr = findViewById(R.id.tVqNo);
        tvSkip.setText("Skipped: " + String.valueOf(skpAnswers));
        chk1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));  // reset the highlighted options
        chk1.setTextColor(Color.BLUE);
        chk2.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
        chk2.setTextColor(Color.BLUE);
        chk3.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
        chk3.setTextColor(Color.BLUE);
        chk4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_transperent));
        chk4.setTextColor(Color.BLUE);
        chk1.setChecked(false);
        chk2.setChecked(false);
        chk3.setChecked(false);
        chk4.setChecked(false);
        // The last usable slot is totalQtoGenerate - 1, so once qNos reaches it the quiz is over
        // and the Progress Card is shown.
        if (qNos >= totalQtoGenerate - 1) {
            endingTestDone = false;
            endingTest();
            if (endingTestDone) {
                super.onDestroy();
            }
        } else {
            // Shows the coming question's number, since generateNewQuestions has not yet
            // incremented qNos.
            tvStr.setText(String.valueOf(qNos + 1));
            Log.d(TAG, "skipButton pressed. Next Q no is " + qNos);
            qElements = startQuizNew();
            // Same undo-and-retry as in onCreate. If all ten retries fail, the sentinel array is
            // shown as the question.
            for (int tries = 0; tries < 10 && qElements[0].equals("Please generate new question"); tries++) {
                qNos--;
                QsGeneratedFromAfile[PresentFileNo]--;
                qElements = startQuizNew();
            }
            showQuest(qElements);
        }
    }
    /**
     * Builds the seven cells of one question. generateNewQuestions first picks the file and answer
     * cell and advances qNos, so the current question is read back from questionNo[qNos - 1]. A
     * sentinel in slot 0 is returned when no usable set of options is found.
     */
    public String[] startQuizNew() {

        int[] qChange = new int[]{0, 0, 0, 0, 0, 0, 0};

        String[] qElement = {"", "", "", "", "", "", ""};
        int[] qElement_qNo = {0, 0, 0, 0, 0, 0, 0}; // row of each element; qChange holds its column
        // TAG is static, so this also changes the tag that selectCells logs with afterwards.
        TAG = "generateQuestionPage Class : startQuiz -";
        questionNo = generateNewQuestions();
        SelectedRow = questionNo[qNos-1][1];
        SelectedCol = questionNo[qNos-1][2];
        Log.d(TAG, "Present File : " + SelectedFiles[PresentFileNo] + "File No.(" + PresentFileNo + ")");
        qChange[0] = SelectedCol;  // header cell of the selected column
        qElement_qNo[1] = 0;    // first cell of the sheet

        qElement_qNo[2] = SelectedRow;  // first cell of the selected row

        // pick the right answer and three other distinct options

        String[] checkAlternates = {"", "", "", ""};
        // falseList counts redraws across all four options. Past 2000, the question is abandoned
        // with the sentinel.
        int falseList=0,no = 0;
        String tempStr = "";
        // checkAlternates[0] ends as the correct answer, and [1] to [3] as the wrong options.
        for (int i = 0; i < checkAlternates.length; ++i) {
            tempStr = "";
            while (i > 0 && tempStr.equals("")) {
                // Draws a row in 1..totalRows-1 (row 0 is the header). It keeps drawing until the
                // cell in the selected column is non-empty. The first slot takes the correct
                // answer, so it draws nothing.
                no = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo])[0];
                tempStr = selectCells(SelectedFiles[PresentFileNo], no, SelectedCol);
            }
            // For the first slot the correct answer is used. An empty correct cell aborts with the
            // sentinel, and the caller then retries the same question slot.
            if (i == 0) {
                tempStr = selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);
                if(tempStr.equals("")){
                    qElement[0] = "Please generate new question";
                    return qElement;
                }
            }
            // Compares the candidate with every slot up to i, including slot i itself, which is
            // still empty, so an empty candidate is redrawn too. On a clash, j is set to 0 and the
            // while condition rechecks slot 0 before the scan resumes from slot 1.
            for (int j = 0; j <= i; ++j) {
                while (checkAlternates[j].equals(tempStr)) {
                    no = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo])[0];
                    tempStr = selectCells(SelectedFiles[PresentFileNo], no, SelectedCol);
                    j = 0;
                    falseList++;
                    if (falseList > 2000){
                        qElement[0] = "Please generate new question";
                        return qElement;
                    }
                }

            }
            checkAlternates[i] = tempStr;
        }

        printStgArray("checkAlternates ", checkAlternates);
        // Four distinct values in 3..6 form a permutation of the option slots, and newRowNos[k] is
        // where checkAlternates[k] goes. Example: {5, 3, 6, 4} puts the answer in slot 5, option
        // C.
        int[] rowNos = randomGeneration(3, 4, 7);
        int[] newRowNos = checkDuplicates(rowNos, 3, 4, 7);
        printIntArray("startQuiz changeSequence - After removing Duplicates ", newRowNos);
        for (int i = 0; i < checkAlternates.length; i++) {
            if(i==0){
                // Slot 3..6 plus 62 gives the character code of A..D. Example: slot 5 gives 67,
                // which is 'C'.
                int k = newRowNos[i]+62;
                correctAnsAlftbet = String.valueOf((char)k);
            }
            qElement[newRowNos[i]] = checkAlternates[i];
        }

        // Fills slots 0..2 from the cells set above: (row 0, SelectedCol), (row 0, col 0) and
        // (SelectedRow, col 0).
        for (int i = 0; i < 3; ++i) {
            qElement[i] = selectCells(SelectedFiles[PresentFileNo], qElement_qNo[i], qChange[i]);
            Log.d(TAG, " qElement(" + i + ")Cell Value: " + qElement[i]);
        }
        return qElement;
    }

    /**
     * Pads the options by orientation and joins slots 1, 2 and 0 into the question text. Example:
     * [1] "Country", [2] "India" and [0] "Capital" give "Country- India,   Capital ?".
     */
    public void showQuest (String[] qElementShow){
        String[] choice = {"", "", "", ""};
        int orient;
        orient = getResources().getConfiguration().orientation;
        // ------------  This code will reduce the height of each checkboxes to reduce Scroll View Output --
        if (orient == Configuration.ORIENTATION_LANDSCAPE) {
            // Padding is in pixels. Landscape drops the 30-pixel top padding used in portrait.
            chk1.setPadding(0, 0, 0, 0);
            chk2.setPadding(0, 0, 0, 0);
            chk3.setPadding(0, 0, 0, 0);
            chk4.setPadding(0, 0, 0, 0);
        }
        else {
            chk1.setPadding(0, 30, 0, 0);
            chk2.setPadding(0, 30, 0, 0);
            chk3.setPadding(0, 30, 0, 0);
            chk4.setPadding(0, 30, 0, 0);
        }
        QuestionStr = qElementShow[1] + "- " + qElementShow[2] + ",   " + qElementShow[0] + " ?";
        choice[0] = qElementShow[3];
        choice[1] = qElementShow[4];
        choice[2] = qElementShow[5];
        choice[3] = qElementShow[6];
        Log.d("showQuest", QuestionStr);
        displayQuestionPage(QuestionStr, choice);
    }
    /**
     * Writes the question and options to the views and records them under index qNos, for the
     * arrays returned by the Progress Card.
     */
    public void displayQuestionPage(String Question, String[] Option) {
        // Option is showQuest's own array, so truncation changes only the shown and recorded
        // labels. qElements, which grading compares against, keeps the full text.
        for (int i = 0; i <= 3; i++) {  // truncating the Text if it is longer than checkBoxWidth1 characters to avoid unplanned screen
            if (Option[i].length() > checkBoxWidth1) {
                Option[i] = Option[i].substring(0, checkBoxWidth1);
            }
        }
        // qNos has already been incremented here, so the shown number starts at 1.
        tvqNo.setText(String.valueOf(qNos));
        tvqNo.setTextSize(textSizeQuestion);
        tvQuest.setText(Question);
        tvQuest.setTextSize(textSizeQuestion);
        chk1 = findViewById(R.id.checkBox1);
        String tmpStr0 = "A." + String.valueOf("  " + Option[0]);
        chk1.setText(tmpStr0);
        chk1.setTextSize(textSizeOptions);
        chk2 = findViewById(R.id.checkBox2);
        tmpStr0 = "B." + String.valueOf("  " + Option[1]);
        chk2.setText(tmpStr0);
        chk2.setTextSize(textSizeOptions);
        chk3 = findViewById(R.id.checkBox3);
        tmpStr0 = "C." + String.valueOf("  " + Option[2]);
        chk3.setText(tmpStr0);
        chk3.setTextSize(textSizeOptions);
        chk4 = findViewById(R.id.checkBox4);
        tmpStr0 = "D." + String.valueOf("  " + Option[3]);
        chk4.setText(tmpStr0);
        chk4.setTextSize(textSizeOptions);
        tvSF = findViewById(R.id.tvSourceFile);
        tvSF.setText("'" + SelectedFiles[PresentFileNo] + "'");
        questionArray[qNos] = Question;
        option1[qNos] = "A." +Option[0];
        option2[qNos] = "B." +Option[1];
        option3[qNos] = "C." +Option[2];
        option4[qNos] = "D." +Option[3];
        source[qNos] = "Source : " + "'" + SelectedFiles[PresentFileNo] + "'";
        // The stored correct answer is the full cell text, re-read from the file rather than taken
        // from the possibly truncated options.
        correctAnsArray[qNos] = selectCells(SelectedFiles[PresentFileNo], SelectedRow, SelectedCol);
    }

    /**
     * Returns true without adding any items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The developer item is consumed with no action, and every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_developer) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the first sheet of an .xls file under the app's own external files folder, not path.
     * It logs and toasts each present cell with 1-based counters that skip absent cells.
     */
    private static void readExcelFile(Context context, String filePath) {
        TAG = "readExcelFile";
        // Read-only media fail this check too, because isExternalStorageAvailable is true only in
        // the fully mounted state.
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return;
        }
        try {
            Log.d(TAG, "Creating Input Stream");

            File file = new File(context.getExternalFilesDir(null), filePath);
            FileInputStream inputStream = new FileInputStream(file);
            // Create a POIFSFileSystem object
            Log.d(TAG, "Create a POIFSFileSystem object");
            POIFSFileSystem myFileSystem = new POIFSFileSystem(inputStream);
            Log.d(TAG, "Create a workbook using the File System");

            HSSFWorkbook workbook = new HSSFWorkbook(myFileSystem);

            HSSFSheet sheet = workbook.getSheetAt(0);
            int rows = sheet.getLastRowNum();//No of rows

            /** We now need something to iterate through the rows. **/
            Iterator<Row> rowIter = sheet.rowIterator();

            int rowno = 0;
            while (rowIter.hasNext()) {
                HSSFRow myRow = (HSSFRow) rowIter.next();
                int cells = myRow.getLastCellNum();//No of columns
                rowno++;
                int colno = 0;
                Iterator<Cell> cellIter = myRow.cellIterator();
                while (cellIter.hasNext()) {


                    HSSFCell myCell = (HSSFCell) cellIter.next();

                    colno++;
                    Log.d(TAG, "Row : "+rowno+", Col :"+colno +"  "+ myCell.toString());
                    Toast.makeText(context, "Row : "+rowno+", Col :"+colno +"  "+ myCell.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }// End of try block
        catch (Exception e) {e.printStackTrace();}
    }
    /**
     * True only in the read-only mounted state. An unmounted or absent medium returns false here.
     */
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }
    /**
     * Builds the seven cells by row number. Four random rows of the selected column are drawn,
     * SelectedRow is placed in slot 0 when missing, the rows are made distinct, and then they are
     * shuffled into slots 3..6.
     */
    public String[] startQuiz(){
        String[] qElement = {"", "", "", "", "", "", ""};
        int[] qChange = new int[]{0, 0, 0, 0, 0, 0, 0};
        int[] qElement_qNo = {0, 0, 0, 0, 0, 0, 0}; // row of each element; qChange holds its column
        TAG = "displayQuestion2 Class : startQuiz -";
        Log.d(TAG, "Present File : " + SelectedFiles[PresentFileNo] + "File No.(" + PresentFileNo + ")");
        questionNo = generateNewQuestions();
        SelectedRow = questionNo[qNos-1][1];
        SelectedCol = questionNo[qNos-1][2];
        qChange[0] = SelectedCol;  // header cell of the selected column
        qElement_qNo[1] = 0;    // first cell of the sheet
        qElement_qNo[2] = SelectedRow;  // first cell of the selected row
        // 1st step : pick three wrong options
        int[] Options = randomGeneration(1, 4, (totalRowsOfFile[PresentFileNo]));    // generate 4 random row numbers
        printIntArray("Options ", Options);

        // findPlaceValueInt returns -1 when SelectedRow is not among the drawn rows, and slot 0
        // then takes it.
        if (findPlaceValueInt(Options, SelectedRow) == -1) {
            Options[0] = SelectedRow;
        }
        printIntArray("Options with SelectedRaw", Options);
        // 2nd step : checking any similar number
        Options = checkDuplicates(Options, 1, 4, totalRowsOfFile[PresentFileNo]);
        printIntArray("startQuiz - After removing Duplicates ", Options);
        printTwoIntArrays("startQuiz Compare - original v/s removed duplicates", Options, Options);

        // 3rd step : changing position of right value and all three wrong option

        int[] rowNos = randomGeneration(3, 4, 7);
        int[] newRowNos = checkDuplicates(rowNos, 3, 4, 7);
        printIntArray("startQuiz changeSequence - After removing Duplicates ", newRowNos);

        // Each option slot takes its row from Options and the selected column. Slots 0..2 keep the
        // rows and columns set above, and the loop below reads all seven cells.
        qElement_qNo[newRowNos[0]] = Options[0];
        qChange[newRowNos[0]] = SelectedCol;

        qElement_qNo[newRowNos[1]] = Options[1];
        qChange[newRowNos[1]] = SelectedCol;

        qElement_qNo[newRowNos[2]] = Options[2];
        qChange[newRowNos[2]] = SelectedCol;

        qElement_qNo[newRowNos[3]] = Options[3];
        qChange[newRowNos[3]] = SelectedCol;

        for (int i = 0; i < 7; ++i) {
            qElement[i] = selectCells(SelectedFiles[PresentFileNo], qElement_qNo[i], qChange[i]);

            Log.d(TAG, " qElement(" + i + ")Cell Value: " + qElement[i]);
        }

        return qElement;
    }

    /**
     * Reads one cell's text from the first sheet, opening and parsing the whole workbook on every
     * call. The extension selects HSSF for .xls or XSSF for .xlsx, and any other name gives an
     * empty string. Storage that fails the checks makes it return the current TAG text instead.
     */
    private static String selectCells(String selectedFile, int row, int col) {

        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return TAG;
        }

        String fileNameCellSelect = path + "/" + selectedFile;
        File file;
        file = new File(fileNameCellSelect);
        String cellSelected = "";

        if (selectedFile.endsWith(".xls")) {
            try {

                FileInputStream inputStream = new FileInputStream(file);
                // Create a POIFSFileSystem object
                POIFSFileSystem myFileSystem = new POIFSFileSystem(inputStream);
                //Create a workbook using the File System
                HSSFWorkbook workbook = new HSSFWorkbook(myFileSystem);

                //Get the first sheet from workbook
                HSSFSheet mySheet = workbook.getSheetAt(0);

                // A missing row or cell makes getRow or getCell return null and the chained call
                // throw. The catch then lets the method fall through to return the empty string,
                // which callers treat as an empty cell.
                cellSelected = mySheet.getRow(row).getCell(col).toString();
                return cellSelected;
            }  catch (Exception e) { e.printStackTrace(); }
        } // End of if of '.xls'
        else {
            if (selectedFile.endsWith(".xlsx")) {
                try {

                    Log.d(TAG, "Create a workbook using the File System");
                    XSSFWorkbook workbook = (XSSFWorkbook) WorkbookFactory.create(new FileInputStream(fileNameCellSelect));
                    //Get the first sheet from workbook
                    Sheet mySheet = workbook.getSheetAt(0);

                    //Now get the row object that we want
                    Row myRow = mySheet.getRow(row);

                    Cell mycell = myRow.getCell(col);

                    cellSelected = mycell.toString();
                    return cellSelected;

                } catch (Exception e) { e.printStackTrace();}
            } // End of if of '.xlsx'
        } // End of else part of String '.xls'
        return "";
    } // End of method selectCells

    /**
     * Returns generateHowMany values in startBy..upto-1, since nextInt(range) gives 0..range-1.
     * Example: (3, 4, 7) gives four values in 3..6. upto must exceed startBy, because nextInt
     * rejects a range of zero or less.
     */
    public int[] randomGeneration(int startBy, int generateHowMany, int upto) {
        int getValues[] = new int[generateHowMany];
        int range = 0;
        Random random = new Random();
        range = upto - startBy;
        Log.d("randomGeneration ", "Random Numbers- " + "Start From -" + startBy + " How many -" + generateHowMany + " range -" + range);

        for (int i = 0; i < generateHowMany; ++i) {
            getValues[i] = random.nextInt(range);
            getValues[i] = getValues[i] + startBy;
        }
        return getValues;
    }

    /**
     * Changes the array in place and returns it. Whenever two entries are equal, the one at j is
     * replaced by a fresh value absent from the array. Example: {3, 3, 5, 6} in 3..6 gets cD[1] =
     * 4, giving {3, 4, 5, 6}. The range must hold enough values for all entries to differ.
     */
    public int[] checkDuplicates(int[] cD, int startBy, int generateHowMany, int upto) {
        int CD_Length = cD.length;
        Log.d("checkDuplicates", "Duplicate nos checking begins. " + "Lenght : " + CD_Length);
        int i = 0, j = 0, x = 0;

        for (i = 0; i < CD_Length; i++) {
            for (j = 0; j < CD_Length; j++) {
                Log.d("checkDuplicates", "i : " + i + "  j : " + j);

                if ((cD[i] == cD[j]) && (i != j)) {
                    x = removingDuplicates(cD, startBy, generateHowMany, upto);
                    Log.d("checkDuplicates", "Duplicate no  :" + cD[j] + " is replaced by" + x);
                    cD[j] = x;
                }
            }
        }
        return cD;
    }
    /**
     * Draws until the value differs from each of the first generateHowMany entries. Setting i = -1
     * restarts the scan after each redraw, so the result is checked against every entry.
     */
    public int removingDuplicates(int[] rD, int startBy, int generateHowMany, int upto){
        int x = randomGeneration(startBy,1,upto)[0];
        for(int i=0; i < generateHowMany; i++){
            if(x == rD[i]) {
                x = randomGeneration(startBy,1,upto)[0];
                i = -1;
            }
        }
        Log.d("removing Duplicates", "New number for replacing duplicate no is " + x);
        return x;
    }

    /**
     * Picks a file with quota left and an unused cell, and records them at questionNo[qNos]. It
     * then advances qNos and that file's count. Callers read the new question at qNos - 1, and a
     * failed build undoes both increments.
     */
    public int[][] generateNewQuestions() {
        boolean selectionCompleted=false;
        int j;
        TotalFiles = SelectedFiles.length;  /* Number of  files from where we can select questions */
        // Redraws the file until its quota exceeds what it has supplied. At least one such file
        // must exist, which the cap in onCreate ensures while questions remain.
        PresentFileNo =randomGeneration(0,1,TotalFiles)[0];
        while (selectionCompleted == false){
            if(selectedQfromAfile[PresentFileNo] > QsGeneratedFromAfile[PresentFileNo]){
                selectionCompleted = true;
            }
            else {
                PresentFileNo =randomGeneration(0,1,TotalFiles)[0];
                selectionCompleted = false;
            }
        }

        // Row and column start at 1, skipping the header row and the first column, whose cells
        // form the question text.
        SelectedRow = randomGeneration(1,1,totalRowsOfFile[PresentFileNo])[0];
        SelectedCol = randomGeneration(1,1,totalColsOfFile[PresentFileNo])[0];
            // Scans every recorded question up to qNos and restarts from 0 after a redraw, so the
            // final cell differs from every earlier one taken from the same file.
            for(j=0;j<=qNos;j++){
                if(questionNo[j][0] == PresentFileNo){
                    if ((questionNo[j][1] == SelectedRow) && (questionNo[j][2] == SelectedCol)) {
                        SelectedRow = randomGeneration(1, 1, totalRowsOfFile[PresentFileNo])[0];
                        SelectedCol = randomGeneration(1, 1, totalColsOfFile[PresentFileNo])[0];
                        j = -1;
                    }
                }
            }
            questionNo[qNos][0] = PresentFileNo;
            questionNo[qNos][1] = SelectedRow;
            questionNo[qNos][2] = SelectedCol;
            QsGeneratedFromAfile[PresentFileNo]++;
            qNos++;
            Log.d(TAG, "questionNo : "+qNos+" and file no :"+PresentFileNo+" SelectRow is "+SelectedRow+" Selected Col is :"+SelectedCol);
        return questionNo;
    }

    /**
     * Returns the last index holding a, or -1 when a is absent.
     */
    public int findPlaceValueInt(int[] arrayName, int a){
        int position=-1;
        int len = arrayName.length;
        for(int i=0; i< len; i++){
            if(arrayName[i] == a){
                position = i;
            }
        }
        return position;
    }
    /**
     * Returns the last matching index, or -1 when none matches.
     */
    public int findPlaceValueStg(String[] arrayName, String a){
        int position=-1;
        int len = arrayName.length;
        for(int i=0; i< len; i++){
            if(arrayName[i] == a){
                position = i;
            }
        }
        return position;
    }

    /**
     * Logging helpers. The two-array versions index the second array by the first's length, so the
     * second must be at least as long.
     */
    public void printStgArray (String customMsg,String[] arrayName){
        for ( int i=0; i < arrayName.length; i++){
            Log.d(customMsg," At : "+i+" String : "+arrayName[i]);
        }
    }
    public void printTwoStgArrays (String customMsg,String[] arrayName, String[] arrayName1){
        for ( int i=0; i < arrayName.length; i++){
            Log.d(customMsg," At : "+i+" 1st String : "+arrayName[i] + "  2ns String : "+ arrayName1[i]);
        }
    }
    public void printIntArray(String customMsg, int[] arrayName) {
        for ( int i=0; i < arrayName.length; i++){
            Log.d(customMsg," At : "+i+ "The integer : "+arrayName[i]);
        }
    }

    public void printTwoIntArrays(String customMsg, int[] arrayNo1, int[] arrayNo2) {
        for ( int i=0; i < arrayNo1.length; i++){
            Log.d(customMsg," At : "+i+ "1st integer : "+arrayNo1[i]+"  2nd integer : "+ arrayNo2[i]);
        }
    }

    /**
     * Width and height of the default display, in pixels, as a two-element array.
     */
    public int[] screenSize(){
        int[] widthHeight = {0,0};
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        widthHeight[0] = width;
        widthHeight[1] = height;
        return widthHeight;
    }

    public void removedCode(String scoreSummary) {
    }

    /**
     * With nothing answered or skipped, the activity closes at once. Otherwise the Progress Card
     * is shown, and its OK handler closes the activity.
     */
    @Override
    public void onBackPressed() {
        backSpacePressed = true;
        if((rAnswers + wAnswers + skpAnswers) > 0 ) {   // Nothing answered yet means no Progress Card to show
            endingTest();
            if (endingTestDone) {
                finish();
            }
        }
        else finish();
    }

    /**
     * Shows titles and values as two aligned columns in a scrolling dialog. It returns the current
     * isDialogDismissed at once, because show() does not wait for the user.
     */
    public boolean showDialog ( final String dialogTitle, String[] dialogList, String[] dialogValue, String btnString){  // this method is to display whole content in scroll view in dialog box
        AlertDialog.Builder popup = new AlertDialog.Builder(this);
        TextView tv, ph1;
        ScrollView sV = new ScrollView(this);
        LinearLayout lL = new LinearLayout(this);
        int length = 0;
        lL.setOrientation(LinearLayout.HORIZONTAL);
        lL.setPadding(20,5,5,5);
        sV.addView(lL);
        lL.setBackgroundColor(Color.BLUE);
        LinearLayout lL1 = new LinearLayout(this);
        lL1.setOrientation(LinearLayout.VERTICAL);
        lL1.setPadding(10,5,5,5);
        LinearLayout lL2 = new LinearLayout(this);
        lL2.setOrientation(LinearLayout.VERTICAL);
        lL2.setPadding(10,5,5,5);
        popup.setTitle(dialogTitle);
        length = dialogList.length;

        for (int i = 0; i < length; i++) {
            ph1 = new TextView(this);
            ph1.setInputType(InputType.TYPE_CLASS_TEXT);
            // Each setView call replaces the previous one, so only the final setView(sV) below
            // takes effect. These TextViews appear through lL1 and lL2.
            popup.setView(ph1);
            ph1.setText(dialogList[i]);
            ph1.setPadding(2, 2, 2, 2);

            tv = new TextView(this);
            ph1.setInputType(InputType.TYPE_CLASS_TEXT);
            popup.setView(tv);
            tv.setText(dialogValue[i]);
            tv.setPadding(2, 2, 2, 2);
            ph1.setTypeface(Typeface.DEFAULT_BOLD);
            ph1.setTextColor(Color.parseColor("#3BF4DE"));
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(Color.parseColor("#3BF4DE"));
            // Rows whose title contains "Mark", such as Total Marks and Mark in Percentage, or
            // "Weitage" get their own colors.
            if (dialogList[i].contains("Mark")){
                ph1.setTypeface(Typeface.DEFAULT_BOLD);
                ph1.setTextColor(Color.parseColor("#69F160"));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextColor(Color.parseColor("#69F160"));
            }
            if (dialogList[i].contains("Weitage")){
                ph1.setTypeface(Typeface.DEFAULT_BOLD);
                ph1.setTextColor(Color.parseColor("#FDF181"));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextColor(Color.parseColor("#FDF181"));
            }
            lL1.addView(ph1);
            lL2.addView(tv);
            if (dialogList[i].contains("Wrong Answers"))
            {
            }
            if (dialogList[i].contains("Percentage1"))
            {
                tv = new TextView(this);
                lL1.addView(tv);
                tv = new TextView(this);
                lL2.addView(tv);
                tv = new TextView(this);
                String aStr = "Note : ";
                tv.setText(aStr);
                lL1.addView(tv);
                tv = new TextView(this);
                lL2.addView(tv);
            }
        }   // end of for loop
        lL.addView(lL1);
        lL.addView(lL2);
        popup.setView(sV);
        popup.setPositiveButton(btnString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // == compares references. endingTest passes the same string literal, which Java
                // interns, so the check matches.
                if(dialogTitle=="Progress Card") {
                    // The report is written first. The recorded question arrays are then attached
                    // to the launching Intent and returned with RESULT_OK.
                    arrangeWritingProgressCardDoc();
                    intent_MainActivity.putExtra(EXTRA_MESSAGE41, questionArray);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE42, option1);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE43, option2);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE44, option3);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE45, option4);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE46, source);
                    intent_MainActivity.putExtra(EXTRA_MESSAGE47, correctAnsArray);
                    dialog.dismiss();
                    setResult(Activity.RESULT_OK, intent_MainActivity);
                    finish();
                }
                dialog.dismiss();
            }
        });
        popup.create();
        popup.show();
        return isDialogDismissed;
    }

    /**
     * Builds the 11-row result table, requests an interstitial ad and, depending on isToTerminate,
     * shows the Progress Card.
     */
    public void endingTest(){
        int rAnswers1 = 0;
        int wAnswers1 = 0;
        int skppedAnswers = 0;
        float percentage1 = 0;
        skppedAnswers = skpAnswers;
        rAnswers1 = rAnswers;
        wAnswers1 = wAnswers;
        int  total =0 ,totalMark = 0;
        // Example: weights 4 and -1 with 6 right, 2 wrong and 2 skipped give totalMark 22, total
        // 10 and a percentage of 22 / 40 * 100 = 55.0. Skipped questions count in total but earn
        // nothing.
        totalMark = ( rAnswers1*rAnswerValue ) + ( wAnswers1*wAnswerValue);
        total = ( rAnswers1+wAnswers1+skppedAnswers );
        float  f1 = totalMark,f2 = rAnswerValue*total;
        percentage1 = f1/f2*100;
        int marksAchieved = Integer.parseInt(String.valueOf(Math.round(totalMark)));
        resultValue[0] = quizTitle;
        resultValue[1] = participantName;
        resultValue[2] = String.valueOf(marksAchieved);
        resultValue[3] = String.valueOf(percentage1);
        // Cuts the text to five characters. Example: 66.66667 becomes 66.66%, while 55.0 stays
        // 55.0%. With nothing counted, 0/0 gives NaN, shown as NaN%.
        if (resultValue[3].length() > 4){resultValue[3] = resultValue[3].substring(0,5);}
            resultValue[3] = resultValue[3] + "%";
        resultValue[4] = String.valueOf(total);
        resultValue[5] = String.valueOf((rAnswers+wAnswers));
        resultValue[6] = String.valueOf(skppedAnswers);
        resultValue[7] = String.valueOf(rAnswers);
        resultValue[8] = String.valueOf(wAnswers);
        resultValue[9] = String.valueOf(rAnswerValue);
        resultValue[10] =String.valueOf(wAnswerValue);

        resultTitle[0] = "Exam Title :";
        resultTitle[1] = "Participant Name :";
        resultTitle[2] = "Total Marks :";
        resultTitle[3] = "Mark in Percentage :";
        resultTitle[4] = "Total Questions executed :";
        resultTitle[5] = "Questioned attended :";
        resultTitle[6] = "Question skipped :";
        resultTitle[7] = "Right Answers :";
        resultTitle[8] = "Wrong Answers :";
        resultTitle[9] = "Weitage of a right answer :";
        resultTitle[10] = "Weitage of a wrong answer :";

        // A new interstitial is requested on each call. The listener shows it once it has loaded,
        // and the check below shows it only if it has already loaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }

            }


            @Override
            public void onAdClosed() {

            }

        });

        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // A value of 1 (exit) shows the card once and moves to 2, 0 shows it on every call, and 2
        // shows nothing. After an exit, further progress or back presses therefore show no card.
        if(isToTerminate == 1){
            isDialogDismissed = showDialog("Progress Card",resultTitle,resultValue,"OK");
            isToTerminate = 2;

        }
        if(isToTerminate == 0){
            isDialogDismissed = showDialog("Progress Card",resultTitle,resultValue,"OK");
        }
    }

    /**
     * Names the report with the next free number among the files already in the reports folder,
     * then writes the result table. Example: existing files ending _1.txt and _2.txt make this
     * report _3.txt. saveFile only feeds the toast text, while the file itself is written under
     * MainActivity.progressReportStr.
     */
    private void arrangeWritingProgressCardDoc() {
        String reportTitle = "Progress Card - " + participantName + " - " + quizTitle + "_";
        String dirStr = "";
        // A missing directory lists nothing, so the first report is numbered 1.
        fileArray = getDir("/Question Maker/Progress Reports");    // to know the list of file in given directory
        dirStr = "/Question Maker/Progress Reports/" + reportTitle;
        String saveFile = Environment.getExternalStorageDirectory() + (dirStr + showFileNumber(fileArray) + ".txt");
        writeTxtFile(reportTitle + showFileNumber(fileArray), MainActivity.progressReportStr, resultTitle, resultValue);

        // Keeps the text between the first and any second "/0/" in the path. Example:
        // "/storage/emulated/0/Question Maker/x_1.txt" gives "Question Maker/x_1.txt".
        String savedPath = saveFile.split("/0/")[1];
       if(isDialogDismissed ) Toast.makeText(this, "Progress Report is saved as" + savedPath, Toast.LENGTH_LONG).show();
        // Marks the report as written for the exit, skip and back handlers, which check
        // endingTestDone.
        endingTestDone=true;
    }

    /* Start creating new Text file and write data */

    private void writeTxtFile(String fileName, String destinationFolder, String[] message1, String[] message2){
        // Writes one "title : value" line per entry, each followed by two \n\r pairs, so message2
        // needs at least as many entries as message1. An existing file of the same name is
        // overwritten, and failures are only printed.
        int k = 0;
        String textFileName = destinationFolder + "/" + fileName + ".txt";
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(textFileName);
            for (k = 0; k < message1.length; ++k) {
                fileOutputStream.write((message1[k]).getBytes());
                fileOutputStream.write((" : ").getBytes());
                fileOutputStream.write((message2[k]).getBytes());
                fileOutputStream.write(("\n\r").getBytes());
                fileOutputStream.write(("\n\r").getBytes());

            }
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
     }

    /* To decide suffix file number based on exsisting saved file:
 start position at _(underscore) through underscore+1 and
  end position will be at .(dot) */

    public String showFileNumber(String[] fA){
        // Example: for files ending "_1.txt" and "_3.txt" the result is "4". A non-numeric suffix,
        // or a name with no dot after its "_", counts as its index in the list, and an empty list
        // gives "1".
        int sLength = fA.length,i;
        // Parallel arrays, one entry per listed file: the suffix text and its parsed number.
        int[] fileNumberL = new int[sLength];
        String[] fileNumber = new String[sLength];
        for (i=0; i < fA.length; i++){
                // Uses the first "_" and the first "." in the name, so an underscore or dot inside
                // a participant name or quiz title shifts both positions. Every file in the folder
                // counts, so numbering is shared across participants and quizzes.
                int underscore = (fA[i].indexOf("_")+1);
                int dot = (fA[i].indexOf("."));
                try {
                    fileNumber[i]= fA[i].substring( underscore, dot );
                    fileNumberL[i] = Integer.valueOf(fA[i].substring(underscore ,dot));
                } catch (Exception e) {fileNumberL[i]=i;};

        }
        // highestValue starts from 0, so an empty folder gives 0 and the suffix "1".
        int value = highestValue(fileNumberL);
        String fileSuffix = String.valueOf(value+ 1);
        return fileSuffix;
    }

    /* to find higest value in integer */

    private int highestValue (int[] highValue){
        // Largest entry, or 0 when every entry is zero or negative or the array is empty.
        int k=0, value = 0;
        for (k = 0; k < highValue.length; ++k){
            if(value < highValue[k]){
                value = highValue[k];
            }
        }
        return value;
    }

    /**
     * Lists bare file names, not full paths, in a folder given relative to the external storage
     * root.
     */
    public String[] getDir(String path){
        String fPath = Environment.getExternalStorageDirectory().toString()+path;
        Log.d("Files", "Path: " + fPath);
        File f = new File(fPath);
        String[] fi = f.list();
        if (fi == null) fi = new String[0]; // a missing or unreadable folder lists nothing
        Log.d("Files", "Size: "+ fi.length);
        for (int i = 0; i < fi.length; i++)
        {
            Log.d("Files", "FileName:" + fi[i]);
        }
        return fi;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Shows a one-message dialog. Only a button named "Exit the quiz", compared with ==, also
     * finishes the activity.
     */
    public void showGeneralDialog ( String title, String message, final String buttonName) {
        AlertDialog.Builder popup = new AlertDialog.Builder(this);
        LinearLayout lL = new LinearLayout(this);
        lL.setOrientation(LinearLayout.VERTICAL);
        popup.setTitle(title);
        TextView tvDialogMSg = new TextView(this);
        popup.setView(tvDialogMSg);
        tvDialogMSg.setText(message);
        lL.addView(tvDialogMSg);
        // This setView replaces the earlier one, so the message is shown through lL.
        popup.setView(lL);
        popup.setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(buttonName=="Exit the quiz") {
                    dialog.dismiss();
                    finish();
                }
                dialog.dismiss();
            }
        });
        popup.create();
        popup.show();
    }
}
