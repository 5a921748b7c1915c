/*
 * Creates the app's three working folders under external storage, then routes the user. A
 * digits-only question count leads to file_selection_main, whose chosen mode opens one of three
 * selection screens, and that screen's result is kept in static fields that other screens can
 * read. The quiz, question page and test paper buttons each refuse to start until such a selection
 * exists, then pass it on as intent extras. A question page's result is forwarded to saveTxtFile
 * to be written out, and request codes tie each returning screen to its branch in
 * onActivityResult.
 */
package com.solrivan.purohit.questionmaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.Arrays;

/**
 * The start and hub of the app. It makes the working folders, opens every screen and hands the
 * Qtables selection made by show_topics, selectionOfFiles or exam_Petterns to the quiz, the
 * question page and the test paper.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * EXTRA_MESSAGE carries a seven-item string array to the table screens and EXTRA_MESSAGE79 the
     * participant name; 54 to 58 carry the selection to the question page and test paper, while
     * the quiz gets the same arrays under its own MESSAGE34 to 38 keys.
     */
    public final static String EXTRA_MESSAGE = "com.solrivan.purohit.questionmaker.MESSAGE";
    public final static String EXTRA_MESSAGE79 = "com.solrivan.purohit.questionmaker.MESSAGE79";
    public final static String EXTRA_MESSAGE54 = "com.example.questionmaker.MESSAGE54";
    public final static String EXTRA_MESSAGE55 = "com.example.questionmaker.MESSAGE55";
    public final static String EXTRA_MESSAGE56 = "com.example.questionmaker.MESSAGE56";
    public final static String EXTRA_MESSAGE57 = "com.example.questionmaker.MESSAGE57";
    public final static String EXTRA_MESSAGE58 = "com.example.questionmaker.MESSAGE58";
    /**
     * The free version's limit on the number of Qtables.
     */
    static int maxFilesMainAct = 10;
    /**
     * Absolute folder paths set in onCreate; they stay null until a MainActivity has been created.
     */
    static String questionMakerStr, sdcardStr, qPaperStr, progressReportStr;
    /**
     * SHOW_TOPICS to SHOW_TOPICS + 2 (3, 4, 5) are the three selection screens, so EXAM_PATTERN
     * equals SHOW_TOPICS + 2 and none of them collides with SELECT_MODE or QUESTION_PAGE.
     */
    static final int SELECT_MODE = 1, QUESTION_PAGE = 2, SHOW_TOPICS = 3, EXAM_PATTERN = 5;
    /**
     * file_selection_main's modes, the screen each opens (request code SHOW_TOPICS + index), and
     * the keys of that screen's result: files, rows, columns, questions per file, and {questions,
     * right marks, wrong marks}.
     */
    static final String[] selectionModes = {"showTopics", "showAllFiles", "selectExamPettern"};
    static final Class<?>[] selectionScreens = {show_topics.class, selectionOfFiles.class, exam_Petterns.class};
    static final String[][] selectionKeys = {{show_topics.EXTRA_MESSAGE6, show_topics.EXTRA_MESSAGE7,
            show_topics.EXTRA_MESSAGE8, show_topics.EXTRA_MESSAGE9, show_topics.EXTRA_MESSAGE10},
            {selectionOfFiles.EXTRA_MESSAGE1, selectionOfFiles.EXTRA_MESSAGE2, selectionOfFiles.EXTRA_MESSAGE3,
                    selectionOfFiles.EXTRA_MESSAGE4, selectionOfFiles.EXTRA_MESSAGE5},
            {run_Pattern.EXTRA_MESSAGE24, run_Pattern.EXTRA_MESSAGE25, run_Pattern.EXTRA_MESSAGE26,
                    run_Pattern.EXTRA_MESSAGE27, run_Pattern.EXTRA_MESSAGE28}};
    /**
     * The current selection, static so it outlives this activity and can be set from outside; null
     * until a selection screen returns OK, which is what hasSelection checks.
     */
    static String[] SelectedFiles;
    static int[] totalRowsOfFile, totalColsOfFile, selectedQfromAfile, sQf;
    EditText etParticipantName, etExamTitle, etNoOfQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        questionMakerStr = Environment.getExternalStorageDirectory() + "/Question Maker";
        sdcardStr = questionMakerStr + "/Qtables";
        qPaperStr = questionMakerStr + "/qPapers";
        progressReportStr = questionMakerStr + "/Progress Reports";
        // mkdirs also creates the Question Maker parent and does nothing for a folder that already
        // exists, so repeated starts are harmless.
        for (String folder : new String[]{sdcardStr, qPaperStr, progressReportStr}) {
            new File(folder).mkdirs();
        }
        setContentView(R.layout.activity_main);
        etParticipantName = findViewById(R.id.etParticipantName);
        etExamTitle = findViewById(R.id.etExamTitle);
        etNoOfQuestions = findViewById(R.id.etNoOfQuestions);
        // All six buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.btnSelectQtables, R.id.btnQuiz, R.id.btnQuestionPage, R.id.btnTestPaper,
                R.id.btnManageQtables, R.id.btnSampleQtables}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelectQtables:
                // Only one or more digits pass, so an empty field or text such as "ten" is
                // refused; the count itself is sent on later as text in MESSAGE14.
                if (!etNoOfQuestions.getText().toString().matches("[0-9]+")) {
                    Toast.makeText(getApplicationContext(), "Please enter the number of questions", Toast.LENGTH_LONG).show();
                    break;
                }
                // The mode chosen there comes back to onActivityResult under SELECT_MODE.
                startActivityForResult(new Intent(this, file_selection_main.class), SELECT_MODE);
                break;
            case R.id.btnQuiz:
                if (hasSelection()) {
                    // The quiz gets the exam title as an extra, while the question page takes it
                    // from a static field set below and the test paper is given none.
                    Intent intent = new Intent(this, displayQuestion2withoutSubmitButton.class);
                    intent.putExtra(EXTRA_MESSAGE79, etParticipantName.getText().toString());
                    intent.putExtra("com.solrivan.purohit.questionmaker.MESSAGE80", etExamTitle.getText().toString());
                    intent.putExtra("com.solrivan.purohit.questionmaker.MESSAGE34", SelectedFiles);
                    intent.putExtra("com.solrivan.purohit.questionmaker.MESSAGE35", totalRowsOfFile);
                    intent.putExtra("com.solrivan.purohit.questionmaker.MESSAGE36", totalColsOfFile);
                    intent.putExtra("com.solrivan.purohit.questionmaker.MESSAGE37", selectedQfromAfile);
                    intent.putExtra("com.solrivan.purohit.questionmaker.MESSAGE38", sQf);
                    startActivity(intent);
                }
                break;
            case R.id.btnQuestionPage:
                if (hasSelection()) {
                    // Set before the start because selection() does not carry the title.
                    generateQuestionPage.quizTitle = etExamTitle.getText().toString();
                    startActivityForResult(selection(new Intent(this, generateQuestionPage.class)), QUESTION_PAGE);
                }
                break;
            case R.id.btnTestPaper:
                if (hasSelection()) {
                    startActivity(selection(new Intent(this, generateTestPaper.class)));
                }
                break;
            case R.id.btnManageQtables:
                // Both table screens are handed a seven-item array of empty strings under
                // EXTRA_MESSAGE.
                startActivity(new Intent(this, manage_qtables.class).putExtra(EXTRA_MESSAGE, new String[]{"", "", "", "", "", "", ""}));
                break;
            case R.id.btnSampleQtables:
                startActivity(new Intent(this, GenerateSampleQtables.class).putExtra(EXTRA_MESSAGE, new String[]{"", "", "", "", "", "", ""}));
                break;
        }
    }

    /**
     * Shows a toast and returns false while no selection is stored; with one, it returns true
     * silently.
     */
    private boolean hasSelection() {
        if (SelectedFiles == null) {
            Toast.makeText(getApplicationContext(), "Please select Qtables first", Toast.LENGTH_LONG).show();
        }
        return SelectedFiles != null;
    }

    /**
     * Adds the participant name and the five selection arrays to the given intent and returns that
     * same intent, so it can wrap a constructor inline.
     */
    private Intent selection(Intent intent) {
        intent.putExtra(EXTRA_MESSAGE79, etParticipantName.getText().toString());
        intent.putExtra(EXTRA_MESSAGE54, SelectedFiles);
        intent.putExtra(EXTRA_MESSAGE55, totalRowsOfFile);
        intent.putExtra(EXTRA_MESSAGE56, totalColsOfFile);
        intent.putExtra(EXTRA_MESSAGE57, selectedQfromAfile);
        intent.putExtra(EXTRA_MESSAGE58, sQf);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored, so an earlier selection stays in force.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SELECT_MODE) {
            // The mode string's position in selectionModes picks both the screen and its request
            // code: "showAllFiles" is index 1, so selectionOfFiles starts under 3 + 1 = 4.
            int mode = Arrays.asList(selectionModes).indexOf(data.getStringExtra(file_selection_main.EXTRA_MESSAGE78));
            Intent intent = new Intent(this, selectionScreens[mode]);
            intent.putExtra("com.solrivan.purohit.questionmaker.MESSAGE14",
                    new String[]{etNoOfQuestions.getText().toString(), String.valueOf(maxFilesMainAct)});
            startActivityForResult(intent, SHOW_TOPICS + mode);
        } else if (requestCode == QUESTION_PAGE) {
            // The page comes back as a question paper to be saved.
            Intent intent = new Intent(this, saveTxtFile.class);
            // The seven arrays are passed on in order, keys 61 to 67 becoming 71 to 77.
            intent.putExtra("com.example.questionmaker.MESSAGE71", data.getStringArrayExtra(generateQuestionPage.EXTRA_MESSAGE61));
            intent.putExtra("com.example.questionmaker.MESSAGE72", data.getStringArrayExtra(generateQuestionPage.EXTRA_MESSAGE62));
            intent.putExtra("com.example.questionmaker.MESSAGE73", data.getStringArrayExtra(generateQuestionPage.EXTRA_MESSAGE63));
            intent.putExtra("com.example.questionmaker.MESSAGE74", data.getStringArrayExtra(generateQuestionPage.EXTRA_MESSAGE64));
            intent.putExtra("com.example.questionmaker.MESSAGE75", data.getStringArrayExtra(generateQuestionPage.EXTRA_MESSAGE65));
            intent.putExtra("com.example.questionmaker.MESSAGE76", data.getStringArrayExtra(generateQuestionPage.EXTRA_MESSAGE66));
            intent.putExtra("com.example.questionmaker.MESSAGE77", data.getStringArrayExtra(generateQuestionPage.EXTRA_MESSAGE67));
            startActivity(intent);
        } else {
            // Undoes the offset added when the screen was started; request code 4 reads
            // selectionOfFiles' keys.
            String[] keys = selectionKeys[requestCode - SHOW_TOPICS];
            SelectedFiles = data.getStringArrayExtra(keys[0]);
            totalRowsOfFile = data.getIntArrayExtra(keys[1]);
            totalColsOfFile = data.getIntArrayExtra(keys[2]);
            selectedQfromAfile = data.getIntArrayExtra(keys[3]);
            sQf = data.getIntArrayExtra(keys[4]);
            // Only a pattern gives marks; otherwise a right answer counts 1 and a wrong one 0.
            if (requestCode != EXAM_PATTERN) {
                // Only sQf[0], the question count, is kept, so a result starting with 7 becomes
                // {7, 1, 0} whatever follows it.
                sQf = new int[]{sQf[0], 1, 0};
            }
        }
    }
}
