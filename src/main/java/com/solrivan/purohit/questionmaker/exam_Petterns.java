/*
 * Builds its screen in code: a New Pattern button and a scrolling list with one row per file in
 * the app's own Qpatterns folder. New and Edit start create_Pettern with a mode and a file name,
 * and any OK from it rebuilds the list. Run starts run_Pattern with the pattern name and the
 * {questions, maximum files} array received from the caller. An OK from run_Pattern is passed back
 * unchanged as this activity's own result, so the caller reads run_Pattern's keys directly.
 */
package com.solrivan.purohit.questionmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the exam patterns in Qpatterns, opens create_Pettern to make a new one or edit one, and
 * runs one with run_Pattern. run_Pattern's selection is handed back to the caller as this
 * activity's result.
 */
public class exam_Petterns extends AppCompatActivity {
    static final int CREATE_PATTERN = 1, RUN_PATTERN = 2;
    static String[] messege14;
    /**
     * Lies in the app-specific external files folder, not the shared Question Maker folder; mkdirs
     * in onCreate makes it on first use.
     */
    static String pathOfQpatterns;
    LinearLayout llPatterns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // {number of questions, maximum number of files}, handed on to run_Pattern.
        messege14 = getIntent().getStringArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE14");
        pathOfQpatterns = getExternalFilesDir(null).getPath() + "/Qpatterns";
        new File(pathOfQpatterns).mkdirs();

        LinearLayout llayout = new LinearLayout(this);
        llayout.setOrientation(LinearLayout.VERTICAL);
        llayout.setPadding(40, 10, 40, 10);

        TextView tvPatterns = new TextView(this);
        tvPatterns.setText("Please select an Exam Pattern !");
        llayout.addView(tvPatterns);

        Button bNew = new Button(this);
        bNew.setText("New Pattern");
        bNew.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_yellow));
        bNew.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createPattern("New", "");
            }
        });
        llayout.addView(bNew);

        ScrollView sv = new ScrollView(this);
        llayout.addView(sv);
        llPatterns = new LinearLayout(this);
        llPatterns.setOrientation(LinearLayout.VERTICAL);
        sv.addView(llPatterns);
        showPatterns();
        setContentView(llayout);
    }

    /**
     * One row a pattern file: its name, an Edit and a Run button.
     */
    public void showPatterns() {
        // Clearing first lets this run again after a create or edit without doubling the rows.
        llPatterns.removeAllViews();
        String[] patterns = new File(pathOfQpatterns).list();
        // Rows come in name order, not in the order the file system lists them.
        Arrays.sort(patterns);
        // The loop variable is final so each row's listeners keep their own file name.
        for (final String pattern : patterns) {
            LinearLayout llPattern = new LinearLayout(this);
            llPattern.setOrientation(LinearLayout.HORIZONTAL);
            TextView tvPattern = new TextView(this);
            tvPattern.setText(pattern);
            // Zero width with weight 1 lets the name take the space the two buttons leave.
            tvPattern.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            llPattern.addView(tvPattern);

            Button bEdit = new Button(this);
            bEdit.setText("Edit");
            bEdit.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_sharp_border_options_yellow2));
            bEdit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    createPattern("Edit", pattern);
                }
            });
            llPattern.addView(bEdit);

            Button bRun = new Button(this);
            bRun.setText("Run");
            bRun.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_green));
            bRun.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(exam_Petterns.this, run_Pattern.class);
                    intent.putExtra("com.example.questionmaker.MESSAGE16", pattern);
                    intent.putExtra("com.example.questionmaker.MESSAGE17", messege14);
                    startActivityForResult(intent, RUN_PATTERN);
                }
            });
            llPattern.addView(bRun);
            llPatterns.addView(llPattern);
        }
    }

    /**
     * mode is "New" with an empty name or "Edit" with the row's file name, sent together as a
     * two-item array.
     */
    public void createPattern(String mode, String pattern) {
        Intent intent = new Intent(this, create_Pettern.class);
        intent.putExtra("com.solrivan.purohit.questionmaker.MESSAGE15", new String[]{mode, pattern});
        startActivityForResult(intent, CREATE_PATTERN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from either screen changes nothing and keeps this list open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RUN_PATTERN) {
            // data is handed on as is, so MainActivity receives it under EXAM_PATTERN and reads
            // run_Pattern's keys from it.
            setResult(RESULT_OK, data);
            finish();
        } else {
            // After creating or editing, the list is read again from the folder.
            showPatterns();
        }
    }
}
