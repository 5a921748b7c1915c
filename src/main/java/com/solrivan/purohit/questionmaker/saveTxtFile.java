/*
 * Builds a plain-text question paper and answer sheet on external storage from arrays passed in
 * the starting Intent. onCreate makes sure the qPapers folder exists, reads the question, option,
 * source and answer arrays into static fields, and lists the folder's file names. showFileNumber
 * takes the highest number found in names such as QPaper_N.txt and adds one. The static writeFile
 * then writes the paper from those shared fields. showDialog builds a two-column table dialog, and
 * a dialog titled "Progress Card" also closes the activity.
 */
package com.solrivan.purohit.questionmaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class saveTxtFile extends AppCompatActivity {



    /**
     * Holds the starting Intent statically, alongside the data arrays that the static writeFile
     * reads.
     */
    static Intent intent_MainActivity;

    static  boolean hindiFonts = true;
    static String TAG = "saveTxtFile.java";
    static String[] fileArray;
    static int TotalFiles;
    static String workingDirectory = "/qPapers";
    static float  textSizeQuestion = 10.0f;
    static float  textSizeOptions = 10.0f;
    static String QuestionStr = "";
    static String[] questionArray;
    static String[] option1;
    static String[] option2;
    static String[] option3;
    static String[] option4;
    static String[] correctAnsArray;
    static String[] source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent_MainActivity = getIntent();

        // The folder is created before it is listed. If creation fails, getDir sees a null listing
        // and returns an empty array.
        makeWorkingDir(workingDirectory);
        // writeFile uses one index across all these arrays, so each option, source and answer
        // array must be at least as long as questionArray minus one. A null array makes writeFile
        // throw inside its try, so it logs the error and returns false.
        questionArray = intent_MainActivity.getStringArrayExtra("com.example.questionmaker.MESSAGE71"); // get Data from MainActivity
        option1 = intent_MainActivity.getStringArrayExtra("com.example.questionmaker.MESSAGE72");
        option2 = intent_MainActivity.getStringArrayExtra("com.example.questionmaker.MESSAGE73");
        option3 = intent_MainActivity.getStringArrayExtra("com.example.questionmaker.MESSAGE74");
        option4 = intent_MainActivity.getStringArrayExtra("com.example.questionmaker.MESSAGE75");
        source = intent_MainActivity.getStringArrayExtra("com.example.questionmaker.MESSAGE76");
        correctAnsArray = intent_MainActivity.getStringArrayExtra("com.example.questionmaker.MESSAGE77");


        // For example, with QPaper_1.txt and QPaper_3.txt in the folder, the number is 4 and the
        // new file is /qPapers/QPaper_4.txt.
        fileArray = getDir("/qPapers");
        String qFileNumber = showFileNumber(fileArray);

        String qPaperFileName = "/qPapers/QPaper_" + qFileNumber + ".txt";

        writeFile(Environment.getExternalStorageDirectory() + qPaperFileName);
    }

    /**
     * Returns bare file names, not full paths. When File.list gives null, the result is an empty
     * array so callers can loop over it safely.
     */
    public String[] getDir(String dirName){
        String path = Environment.getExternalStorageDirectory().toString() + dirName;
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        String[] files = directory.list();
        if (files == null) files = new String[0]; // a missing or unreadable folder lists nothing
        Log.d("Files", "Size: "+ files.length);
        for (int i = 0; i < files.length; i++)
        {
            Log.d("Files", "FileName:" + files[i]);
        }
        return(files);
    }

    /**
     * mkdir creates only the last path level. The exists check skips the call when the folder is
     * already there.
     */
    public void makeWorkingDir(String dirName) {

        File docsFolder = new File(Environment.getExternalStorageDirectory() + dirName);
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
        }
    }

    /** Writes the question paper followed by the answer sheet to the given file on external storage. */

    private static boolean writeFile(String fname) {

        // We can only write the file if we have writable storage.
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return false;
        }

        File file = new File(fname);

        FileOutputStream outStr = null;

        try {
            outStr = new FileOutputStream(file);
            // The loop covers indexes 0 to length-2, so the last element is left out of both the
            // paper and the answer sheet.
            for(int i =0; i < questionArray.length-1; i++) {
                // The numbered text replaces the element in the shared static array, so the array
                // itself holds the prefix after this runs.
                questionArray[i] = (i+1)+". "+ questionArray[i];
                outStr.write(questionArray[i].getBytes());
                // Each line break is written as "\n\r". getBytes uses the platform default
                // charset.
                outStr.write("\n\r".getBytes());

                source[i] = "("+source[i]+")";
                outStr.write(source[i].getBytes());
                outStr.write("\n\r".getBytes());
                outStr.write("\n\r".getBytes());

                outStr.write(option1[i].getBytes());

                outStr.write("\n\r".getBytes());
                outStr.write("\n\r".getBytes());

                outStr.write(option2[i].getBytes());

                outStr.write("\n\r".getBytes());
                outStr.write("\n\r".getBytes());

                outStr.write(option3[i].getBytes());

                outStr.write("\n\r".getBytes());
                outStr.write("\n\r".getBytes());

                outStr.write(option4[i].getBytes());

                outStr.write("\n\r".getBytes());
                outStr.write("\n\r".getBytes());
                outStr.write("\n\r".getBytes());
                outStr.write("-------------------------------".getBytes());
                outStr.write("\n\r".getBytes());
                outStr.write("\n\r".getBytes());



            }
            outStr.write("\n\r".getBytes());
            outStr.write(" ***** Answers Sheet ****".getBytes());
            outStr.write("\n\r".getBytes());
            outStr.write("\n\r".getBytes());
            for(int i =0; i < questionArray.length-1; i++) {
                // For example, answer "b" at index 0 is written as "(1)b", and the prefixed text
                // is stored back into the array.
                correctAnsArray [i] = "("+(i+1)+")"+correctAnsArray[i];
                outStr.write(correctAnsArray[i].getBytes());
                outStr.write("  ".getBytes());
                // A break follows answers 5, 10, 15 and so on, so each line holds five answers.
                if( (i%5)==4) {
                    outStr.write("\n\r".getBytes());
                    outStr.write("\n\r".getBytes());
                }
            }

            // The finally block closes the stream again, which covers the exception paths. A
            // second close on an already closed stream has no effect.
            outStr.close();
            Log.w("FileUtils", "Writing file" + file);
            return true;
        } catch (IOException e) {
            // An I/O failure is only logged, and the method falls through to return false.
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (null != outStr) outStr.close();
            } catch (Exception e) { } } return false; }



    /**
     * For example, "QPaper_7.txt" gives 7. For "notes.txt", indexOf("_") is -1, so the start is 0
     * and "notes" fails to parse, so the file counts as its position i. For an empty list, the
     * maximum is 0 and the result is "1".
     */
    public String showFileNumber(String[] fileArray) {
        int i;

        int[] number = new int[fileArray.length];
        int startIndex;
        int endIndex;
        String[] fileNumber1 = new String[number.length];

        for ( i=0; i<fileArray.length; i++ )

        {

            startIndex = fileArray[i].indexOf("_")+1;                // number starts after the "_" in the file name

            // With no ".", endIndex is -1, substring throws, and the catch below supplies the
            // fallback.
            endIndex = fileArray[i].indexOf(".");

            try {

                fileNumber1[i] = fileArray[i].substring(startIndex,endIndex);                // the part of the file name between "_" and "."

                number[i] = Integer.valueOf(fileArray[i].substring(startIndex,endIndex));  // the file string till this index converted to number

            } catch (Exception e) {

                // A name whose number part is not numeric, or that has no "." after its "_", counts
                // as its own position in the list.
                number[i] = i;  // if the file number is not a number

            }

        }

        return String.valueOf(highestValue(number)+1);

    }



    private int highestValue(int[] number) {

        int i;

        // Because max starts at 0, negative values never win and an empty array yields 0.
        int max = 0;                                                //  initial max value is 0

        for ( i=0; i<number.length; i++ )                                    //  for all elements in the number array

            if ((max< number[i])) { max = number[i]; }

        return max ;  }

    /**
     * Builds one horizontal row per colSub entry and reads colsMarks at the same index, so
     * colsMarks must be at least as long. The earlier setView calls inside the loop are replaced
     * by the final setView(ll).
     */
    public void showDialog(final String title, String [] colSub, String [] colsMarks, final String buttonText) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Create a LinearLayout element
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        builder.setTitle(title);

        for(int i =0; i < colSub.length; i++) {   // generate display of the marks card

            LinearLayout ll1 = new LinearLayout(this);
            ll1.setOrientation(LinearLayout.HORIZONTAL);

            TextView dialog1 = new TextView(this);
            TextView dialog2 = new TextView(this);

            dialog1.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(dialog1);

            dialog1.setText(colSub[i]);   // Display the subject from the subjectArray
            // setWidth takes pixels, so the subject column is 190 pixels and the marks column is
            // 50 pixels wide.
            dialog1.setWidth(190);
            dialog1.setPadding(2, 2, 2, 2);  //left, top, right, bottom

            dialog1.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(dialog2);

            dialog2.setText(colsMarks[i]);   // display the marks from the marksArray
            dialog2.setWidth(50);

            // setting up how the marks card should look like
            dialog2.setPadding(2, 2, 2, 2);
            ll1.addView(dialog1);
            ll1.addView(dialog2);
            ll.addView(ll1);

        }

        builder.setView(ll);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // Only an exact "Progress Card" title closes the activity. The dialog is dismissed
                // in every case.
                if ("Progress Card".equals(title)) {

                    dialog.dismiss();

                    finish();    // close this activity

                }

                dialog.dismiss();
            }
        });

        builder.create();

        builder.show();


    }


    /**
     * Reports true only for the mounted read-only state. Any other state, including unmounted,
     * gives false.
     */
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * Reports true only when storage is mounted writable. writeFile checks this together with the
     * read-only test before opening the file.
     */
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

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
}
