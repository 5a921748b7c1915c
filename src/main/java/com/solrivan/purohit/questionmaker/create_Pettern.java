/*
 * Builds an Android screen for creating or editing an exam pattern: a set of subjects, each with a
 * percentage weightage, plus marks for a correct and a wrong answer, saved as an .xls sheet in the
 * Qpatterns folder of the app's external files directory. Subjects come from spreadsheet files in
 * a Qtables folder under shared external storage, grouped by the first word of each file name.
 * Each group's question count is worked out from the sizes of its sheets. In edit mode the
 * existing pattern sheet is read back first, and its subjects, weightages and marks are filled
 * into the form. The Add Pattern button checks the title, the weightages (which must total exactly
 * 100) and the marks, then writes the file and returns its name to the calling screen; the form is
 * built in code, and most of its state sits in static fields shared by the listeners.
 */
package com.solrivan.purohit.questionmaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class create_Pettern extends AppCompatActivity {
    /**
     * Key under which the saved pattern's file name is put into the result intent.
     */
    public final static String EXTRA_MESSAGE29 = "com.solrivan.purohit.questionmaker.MESSAGE29";
    /**
     * fileArray is the Qtables folder listing, which sliceStg overwrites entry by entry with
     * "used" while grouping; subjects holds the labels of the chosen checkboxes, packed from index
     * 0 on each Add Pattern press.
     */
    static String[] fileArray, subjects;
    /**
     * subjects1 has one row of file names per subject group, and rows after the last group stay
     * null; records is the pattern sheet read back in edit mode, with row 0 as its header.
     */
    static String[][] subjects1, records;
    /**
     * Weightage of each chosen subject, kept at the same index as its label in subjects.
     */
    static double[] WeightageInPerc;
    /**
     * Question count per subject group, summed over the group's files; the index matches the
     * subjects1 row and the checkbox.
     */
    static int[] totalQsOfsubject;
    static View.OnClickListener[] cbSubOnClick;
    /**
     * Scratch result of dimenOfSheet while questions are counted: last row index, cell count of
     * row 0, and their product.
     */
    static int [] dimen ={0,0,0};
    static String TAG = "create_Pattern Activity";
    /**
     * Title field; its text becomes the pattern file name when the pattern is added.
     */
    static EditText etPtrnTitle;
    /**
     * Sum of the chosen weightages, set back to 0 at the start of each Add Pattern press and after
     * a failed total check.
     */
    static double totalWeightage = 0.00;
    /**
     * Number of subject groups; it sizes every per-subject array and bounds every loop over the
     * checkboxes.
     */
    static int noOfSubjects = 0;
    static int I2 = 0;
    /**
     * patternToEdit is the pattern file name taken from the launching intent in onCreate.
     */
    static String patternToEdit ="", pathPatternFolderStr ="";
    /**
     * True when the first item of the launching extra is "Edit", in any case.
     */
    static boolean dosePatternToEdit = false;
    /**
     * Set true by the positive button of either dialog and false by the negative one.
     */
    static boolean dialogueReturnValue = true;
    /**
     * Title typed into the opening dialog; while it is empty in create mode, mainLayout shows that
     * dialog instead of the form.
     */
    static String patternTitle = "";
    /**
     * Expects a string array extra with at least two items: the mode word first and the pattern
     * file name second. The Qpatterns folder is made before mainLayout, since edit-mode reading
     * and the final write both use it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] valuesEntered4Input = intent.
                getStringArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE15");
        dosePatternToEdit = valuesEntered4Input[0].equalsIgnoreCase("Edit");
        patternToEdit = valuesEntered4Input[1];
        makeWorkingDir();
        mainLayout();
    }

    /**
     * In create mode this runs twice: first it only shows the title dialog, whose OK button calls
     * it again once patternTitle is set, and an empty title brings the dialog back. In edit mode,
     * or once a title exists, it builds the whole form and makes it the content view.
     */
    private void mainLayout() {
        if (patternTitle.isEmpty() && !dosePatternToEdit)
            showDialogWithEditText(
                    "Title of Exam Pattern",
                    new String[]{"Please provide Title for New Pattern in below field"},
                    "OK", "CANCEL");
        else {
            // Width and height in pixels; the width sets the total-% button to three quarters of
            // the screen, e.g. 810 of 1080.
            int[] scSize = screenSize();
            // 1. Create a general Linear layout for main screen
            LinearLayout main_L = new LinearLayout(this);
            main_L.setOrientation(LinearLayout.VERTICAL);

            // 2. Create a TextView for Title of this activity
            TextView tvPetternTitle = new TextView(this);
            tvPetternTitle.setText("Title of Exam- pattern file :");
            main_L.addView(tvPetternTitle);

            // 3. Create a EditText for user input of "Title of Exam- pattern file :"
            etPtrnTitle = new EditText(this);
            etPtrnTitle.setText(patternToEdit);

            if (dosePatternToEdit) {
                // Pattern files are read from the app's own external files folder, whereas subject
                // files come from the shared storage root.
                String filePath = getExternalFilesDir(null).getPath()
                        + "/Qpatterns/" + patternToEdit;
                // This local dimen hides the static field only inside this block. dimenOfSheet
                // gives the last row index, so adding 1 turns it into a row count for the array: a
                // header plus 3 subject rows has last index 3 and yields 4 rows.
                int[] dimen = dimenOfSheet(filePath);
                dimen[0]++;
                records = readExcelFile(this, filePath, dimen);
                // The title of an edited pattern cannot be changed
                etPtrnTitle.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source,
                                               int start, int end, Spanned dest, int dstart, int dend) {
                        // A deletion arrives with an empty source, and handing back the removed
                        // text dest[dstart, dend) keeps it in place; any typed or pasted text is
                        // replaced by nothing, so the loaded title never changes.
                        if (source.length() < 1) return dest.subSequence(dstart, dend);
                        return "";
                    }
                }});
            } else
                etPtrnTitle.setText(patternTitle);

            main_L.addView(etPtrnTitle);

            // Add TextView for a Title
            TextView textView = new TextView(this);
            textView.setText("Please select Subjects and set their weightage in percentage (%)");
            main_L.addView(textView);

            // create new Scrollview
            ScrollView scrollView = new ScrollView(this);
            main_L.addView(scrollView);

            // create LinearLayout for scrollview
            LinearLayout lnlySubjects = new LinearLayout(this);
            lnlySubjects.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(lnlySubjects);

            // Retrieve the subject files from the Qtables folder
            fileArray = getDir("/Question Maker/Qtables");
            subjects1 = new String[fileArray.length][fileArray.length];

            // The allocation above is replaced here. sliceStg changes the array it is given, so
            // afterwards every entry of fileArray reads "used".
            subjects1 = getTopics(fileArray);

            //Count How many subjects are there (subjects are counted with out questions)
            int o;
            // Groups fill rows from 0 with no gaps, so the first row with a null first cell ends
            // the count: five files under two distinct first words give 2.
            for (o = 0; o < subjects1.length && subjects1[o][0] != null; o++) ;
            noOfSubjects = o;

            // count Total questions per subject
            String pathQtablesFolderStr = (Environment.getExternalStorageDirectory().toString()
                    + "/Question Maker/Qtables");
            // tvSubjects and etSubjects get two extra slots; etSubjects[noOfSubjects] and
            // etSubjects[noOfSubjects + 1] become the correct-answer and wrong-answer mark fields.
            CheckBox[] cbSubjects = new CheckBox[noOfSubjects];
            TextView[] tvSubjects = new TextView[noOfSubjects + 2];
            EditText[] etSubjects = new EditText[noOfSubjects + 2];
            subjects = new String[noOfSubjects];
            WeightageInPerc = new double[noOfSubjects];
            totalQsOfsubject = new int[noOfSubjects];
            cbSubOnClick = new View.OnClickListener[noOfSubjects];

            TextView etTotal = new TextView(this);

            // m is raised once per pass, together with i, so it always equals i and a subject's
            // checkbox, weight field and % label share its group index.
            for (int i = 0, m = 0; i < noOfSubjects; i++) {
                // Create check boxs with subjects for subjects selection
                cbSubjects[m] = new CheckBox(this);
                tvSubjects[m] = new TextView(this);
                etSubjects[m] = new EditText(this);

                LinearLayout lnlySubjectAndPercentage = new LinearLayout(this);
                lnlySubjectAndPercentage.setOrientation(LinearLayout.HORIZONTAL);
                lnlySubjectAndPercentage.setPadding(10, 5, 10, 5);
                lnlySubjectAndPercentage.addView(cbSubjects[m]);
                lnlySubjectAndPercentage.addView(etSubjects[m]);
                lnlySubjectAndPercentage.addView(tvSubjects[m]);
                LinearLayout lnlySubject = new LinearLayout(this);
                lnlySubject.setOrientation(LinearLayout.VERTICAL);
                lnlySubject.setPadding(10, 5, 10, 5);
                lnlySubject.addView(lnlySubjectAndPercentage);

                // In create mode a weight field stays hidden until its checkbox is ticked; in edit
                // mode all weight fields show from the start.
                if (!dosePatternToEdit)
                    etSubjects[m].setVisibility(View.INVISIBLE);

                cbSubjects[m].setTextColor(Color.BLACK);
                m ++;

                int k;
                for (k=0;k < subjects1[i].length && subjects1[i][k] != null;k++) {
                    dimen = dimenOfSheet(pathQtablesFolderStr + "/" + subjects1[i][k]);
                    // Uses the static dimen. Each file adds its last row index times one less than
                    // its row-0 cell count: a header plus 20 rows (last index 20) with 5 columns
                    // adds 20 * 4 = 80. A file that is neither .xls nor .xlsx, or fails to open,
                    // returns zeros and adds 0 * (0 - 1) = 0.
                    int area = dimen[0] * (dimen[1]-1);
                    totalQsOfsubject[i] +=  area ;
                }
                // The label is the upper-cased first word of the group's first file plus the
                // total, e.g. "ABC 80Qs". The edit-mode matching below depends on this format.
                String txt3 = subjects1[i][0].split(" ")[0].toUpperCase()
                        + " " + totalQsOfsubject[i] + "Qs";
                cbSubjects[i].setText(txt3);

                etSubjects[i].setInputType(InputType.TYPE_CLASS_NUMBER);
                etSubjects[i].setGravity(Gravity.CENTER_HORIZONTAL);
                tvSubjects[i].setText("%");
                tvSubjects[i].setTextColor(Color.BLACK);
                tvSubjects[i].setGravity(Gravity.CENTER);
                tvSubjects[i].setTextSize(18);
                lnlySubjects.addView(lnlySubject);
            }

            // When editing, mark the subjects stored in the pattern and fill in their weightage
            if (dosePatternToEdit)
                for (int j = 0; j < noOfSubjects; j++)
                    for (int i = 1; i < records.length; i++) {
                        // Each checkbox is compared with every saved row after the header. Both
                        // labels drop their last word, the question count, before comparing, so
                        // "ABC 80Qs" still matches a saved "ABC 75Qs" after the Qtables files
                        // change.
                        String checkboxLabel = cbSubjects[j].getText().toString();

                        String recordLabel = records[i][0];
                        String checkboxSubject = "";
                        for (int k = 0; k < checkboxLabel.split(" ").length - 1; k++)
                            checkboxSubject += " " + checkboxLabel.split(" ")[k];
                        String recordSubject = "";
                        for (int k = 0; k < recordLabel.split(" ").length - 1; k++)
                            recordSubject += " " + recordLabel.split(" ")[k];

                        if (checkboxSubject.trim().equalsIgnoreCase(recordSubject.trim())) {
                            cbSubjects[j].setBackgroundColor(Color.YELLOW);
                            cbSubjects[j].setChecked(true);
                            // The stored weight comes back as cell text such as "40.0"; setText is
                            // not limited by the number input type, and Double.valueOf reads it on
                            // Add Pattern.
                            etSubjects[j].setText(records[i][1]);
                        }
                    }
            // Add A Button for calculation of total %
            {
                LinearLayout lnlyTotalWhiteSpace = new LinearLayout(this);
                lnlyTotalWhiteSpace.setOrientation(LinearLayout.HORIZONTAL);
                Button btCalPercentage = new Button(this);
                TextView tvPerCentLable4btn = new TextView(this);
                btCalPercentage.setBackgroundColor(Color.GRAY);
                btCalPercentage.setTextColor(Color.BLACK);
                btCalPercentage.setWidth(scSize[0] * 3 / 4);
                lnlyTotalWhiteSpace.addView(btCalPercentage);
                btCalPercentage.setText("Click here to Get Total % :");
                lnlyTotalWhiteSpace.addView(etTotal);
                tvPerCentLable4btn.setText("%");
                tvPerCentLable4btn.setTextColor(Color.BLACK);
                lnlyTotalWhiteSpace.addView(tvPerCentLable4btn);
                tvPerCentLable4btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
                lnlySubjects.addView(lnlyTotalWhiteSpace);

                // add One input box for marks on Right Answer
                TextView tvReightAnswer = new TextView(this);
                etSubjects[noOfSubjects] = new EditText(this);
                etSubjects[noOfSubjects].setInputType(InputType.TYPE_CLASS_NUMBER);
                tvReightAnswer.setText("Set marks for every 'Correct Answer' :");
                lnlySubjects.addView(tvReightAnswer);
                // Marks are written only on the first subject row (see writePatternFile) and come
                // back as cell text such as "1.0", hence the float parse before truncating to int;
                // a new pattern starts at 1 and 0.
                String strNumber = String.valueOf(dosePatternToEdit ? (int) Float.valueOf(records[1][2]).floatValue() : 1);
                etSubjects[noOfSubjects].setText(strNumber);
                lnlySubjects.addView(etSubjects[noOfSubjects]);

                // add One input box for marks on Wrong Answer
                TextView tvWrongtAnswer = new TextView(this);
                etSubjects[noOfSubjects + 1] = new EditText(this);
                // The signed flag lets the user type a minus sign for negative marking.
                etSubjects[noOfSubjects + 1].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                tvWrongtAnswer.setText("Set marks for every 'Wrong Answer'(Place '-' negative sign for negative marking :");
                lnlySubjects.addView(tvWrongtAnswer);
                String strNumber1 = String.valueOf(dosePatternToEdit ? (int) Float.valueOf(records[1][3]).floatValue() : 0);
                etSubjects[noOfSubjects + 1].setText(strNumber1);
                lnlySubjects.addView(etSubjects[noOfSubjects + 1]);

                Button btnAddPattern = new Button(getApplicationContext());
                btnAddPattern.setText("Add Pattern");
                lnlySubjects.addView(btnAddPattern);

                btCalPercentage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        double perCentval = 0;
                        // Only checked subjects with a positive weight are added; an empty weight
                        // adds nothing. The total field is updated only when one is added.
                        for (int i = 0; i < noOfSubjects; i++)
                            if (cbSubjects[i].isChecked() && !etSubjects[i].getText().toString().isEmpty() &&
                                    Double.valueOf(etSubjects[i].getText().toString()) > 0) {
                                perCentval += Double.valueOf(etSubjects[i].getText().toString());
                                etTotal.setText(String.valueOf(perCentval));
                            }
                    }
                });

                btnAddPattern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // check if etPtternTitke is not empty
                        if ((!etPtrnTitle.getText().toString().isEmpty())) {
                            // Check if weight age of selected subjects = 100
                            totalWeightage = 0.00;
                            dialogueReturnValue = true;
                            // c counts the subjects taken so far, so subjects and WeightageInPerc
                            // are packed from 0 and later cut to c entries.
                            int c = 0;
                            for (int j = 0; j < noOfSubjects; j++) {
                                if (cbSubjects[j].isChecked() == true &&
                                        etSubjects[j].getText().toString() != "") {
                                    // The full checkbox label, count included, is what goes into
                                    // the file, which is the form the edit-mode matching expects.
                                    subjects[c] = cbSubjects[j].getText().toString();
                                    // Nothing is added until this is answered: "Ok" gives the
                                    // subject a nil weightage and presses Add Pattern again, "Back"
                                    // returns to the form.
                                    if (etSubjects[j].getText().toString().isEmpty()) {
                                        showGeneralDialogWithButtonCaptions(
                                                "Weightage is not given for Subject -" + cbSubjects[j].getText().toString(),
                                                new String[]{"Do You want to proceed with " +
                                                        "Nil Werghtage for this subject?"},
                                                "Ok", "Back", etSubjects[j], view);
                                        return;
                                    }
                                    WeightageInPerc[c] = ((!etSubjects[j].getText().toString().isEmpty()) ?
                                            (Double.valueOf(etSubjects[j].getText().toString())) : 0.00);
                                    totalWeightage = totalWeightage + WeightageInPerc[c];
                                    c++;
                                }
                            }
                            // The double sum is compared exactly: 40 + 35 + 25 passes, while 40 +
                            // 35 + 20 = 95 shows the toast with 95.0 as the current total.
                            if (totalWeightage == 100) {
                                if (dialogueReturnValue) {
                                    // Now add data into pattern
                                    int answerR, answerW;
                                    try {
                                        // An empty field or a lone "-" throws
                                        // NumberFormatException, which stops here with a toast and
                                        // writes nothing.
                                        answerR = Integer.valueOf(etSubjects[noOfSubjects].getText().toString());
                                        answerW = Integer.valueOf(etSubjects[noOfSubjects + 1].getText().toString());
                                    } catch (NumberFormatException e) {
                                        Toast.makeText(getApplicationContext(), "Please set marks for every 'Correct Answer' and 'Wrong Answer'",
                                                Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    String fileName = etPtrnTitle.getText().toString();
                                    // A title without ".xls" in any case becomes "Pattern
                                    // <title>.xls", e.g. "Final" gives "Pattern Final.xls"; an
                                    // edited pattern's name already holds ".xls", so the same file
                                    // is written again.
                                    if (!fileName.toLowerCase().contains(".xls"))
                                        fileName = "Pattern " + fileName + ".xls";
                                    // Only the first c entries are handed on, so leftovers from an
                                    // earlier, longer press are not written.
                                    writePatternFile(fileName, Arrays.copyOf(subjects, c), Arrays.copyOf(WeightageInPerc, c), answerR, answerW);
                                    textView.setText("Thank You !!!");
                                    Intent intent = new Intent(getApplicationContext(), exam_Petterns.class);
                                    // The caller gets the file name through the result intent
                                    // under EXTRA_MESSAGE29.
                                    intent.putExtra(EXTRA_MESSAGE29, fileName);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "The Total weightage of selected Subjects must be equal to 100" +
                                                "\r\nBut current Total % weightage is " + String.valueOf(totalWeightage) +
                                                "\n\rPlease check weightage of selected subjects by clicking 'Click here to Get Total %' Button",
                                        Toast.LENGTH_LONG).show();
                                // Cleared so the next press starts its sum from zero.
                                totalWeightage = 0.00;
                            }
                        } else {
                            Toast.makeText(getBaseContext(), "Please insert a Pattern Title on Top most field",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            for (int j = 0; j < noOfSubjects; j++) {
                // Every checkbox gets a listener that repaints all rows, not just the clicked one:
                // each starts white, and every checked row turns yellow, shows its weight field
                // and takes focus in turn, so the last checked field ends up focused with the soft
                // keyboard requested for it.
                cbSubjects[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < noOfSubjects; i++) {
                            cbSubjects[i].setBackgroundColor(Color.WHITE);
                            tvSubjects[i].setBackgroundColor(Color.WHITE);
                            if (cbSubjects[i].isChecked()) {
                                cbSubjects[i].setBackgroundColor(Color.YELLOW);
                                tvSubjects[i].setBackgroundColor(Color.YELLOW);
                                etSubjects[i].setVisibility(View.VISIBLE);
                                etSubjects[i].requestFocus();
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(etSubjects[i], InputMethodManager.SHOW_IMPLICIT);
                            } else
                                etSubjects[i].setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
            I2 = 0;
            setContentView(main_L);
        }
    }

    /**
     * Returns {width, height} in pixels of the default display.
     */
    public int[] screenSize(){
        int[] size = {0,0};
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        size[0] = width;
        size[1] = height;
        return size;
    }
    public void makeWorkingDir()
    {
        // getExternalFilesDir makes the app's own folder, so mkdir only has to add the single
        // Qpatterns level.
        File dir= new File(getExternalFilesDir(null),"/Qpatterns");
        if(!dir.exists())
            dir.mkdir();
    }
    /**
     * Returns bare file names, not full paths, from the shared storage root plus dirPath, logging
     * the path, count and each name.
     */
    public String[] getDir(String dirPath)
    {
        String path = Environment.getExternalStorageDirectory().toString()+dirPath;
        Log.d("Files", "Path: " + path);
        File f = new File(path);
        String[] FileNameStrings = f.list();
        if (FileNameStrings == null) FileNameStrings = new String[0]; // a missing or unreadable folder lists nothing
        Log.d("Files", "Size: "+ FileNameStrings.length);
        for (int i=0; i < FileNameStrings.length; i++)
        {
            Log.d("Files", "FileName:" + FileNameStrings[i]);
        }
        return FileNameStrings;
    }
    /**
     * Groups the given names by their first word; the sized allocation is replaced by the array
     * sliceStg builds.
     */
    public String[][] getTopics(String[] FileName)
    {
        String[][] TopicFile = new String[FileName.length][FileName.length];
        TopicFile = sliceStg(FileName, 0);
        return TopicFile;
    }
    /**
     * Groups names whose word at wordNo matches, ignoring case, into rows of an n-by-n array,
     * marking each taken name "used" in the input array itself. For ["Maths A.xls", "Physics
     * B.xls", "maths C.xls"] row 0 gets both Maths files and row 1 the Physics file, and the rest
     * stay null. A name reading exactly "used" is skipped, and the order of rows follows the first
     * appearance of each word.
     */
    public String[][] sliceStg(String[] topicsInk, int wordNo)
    {
        String[][] TopicFile = new String[topicsInk.length][topicsInk.length];
        int y, w;
        w = -1;
        for (int i = 0; i < topicsInk.length; i++)
            if (!topicsInk[i].equals("used")) {
                w++;
                y = 0;
                // split on a single space; a name with no space is its own first word.
                String set = topicsInk[i].split(" ")[wordNo];
                for (int j = 0; j < topicsInk.length; j++)
                    if (topicsInk[j].equals("used")) ;
                    else if (set.equalsIgnoreCase(topicsInk[j].split(" ")[wordNo])) {
                        // The j loop also meets i itself, so the name that starts a group is
                        // always placed first in its row.
                        TopicFile[w][y] = topicsInk[j];
                        topicsInk[j] = "used";
                        y++;
                    }
            }

        // w is the index of the last group, or -1 when the input is empty.
        printTwoDimenStgArray("T array :", TopicFile, w, topicsInk.length);

        return TopicFile;
    }
    /**
     * Returns {last row index of sheet 0, cell count of its row 0, product of the two}. For a
     * header plus 20 rows and 5 columns that is {20, 5, 100}; a last row whose first cell is null
     * lowers the first value by one but not the product.
     */
    private static int[] dimenOfSheet(String filePath)
    {
        String TAG = "dimenOfSheet-" + filePath;
        int[] area = new int[3];
        area[0] = 0;
        area[1] = 0;
        area[2] = 0;

        if (filePath.endsWith(".xls")) {
            File inputWorkbook;
            inputWorkbook = new File(filePath);
            try {
                Log.d(TAG, "Creating Input Stream");
                FileInputStream fileInputStream = new FileInputStream(inputWorkbook);
                Log.d(TAG, "Create a POIFSFileSystem object");
                POIFSFileSystem myFileSystem = new POIFSFileSystem(fileInputStream);
                Log.d(TAG, "Create a workbook using the File System");
                HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
                HSSFSheet mySheet = myWorkBook.getSheetAt(0);
                HSSFRow row = mySheet.getRow(0);
                // getLastRowNum is zero-based, so it equals the number of rows below a header row.
                area[0] = mySheet.getLastRowNum();
                area[1] = row.getLastCellNum();
                area[2] = area[0] * area[1];
                Log.d(TAG, "area");
                // A last row without a first cell is not counted
                if (mySheet.getRow(area[0]).getCell(0) == null)
                        area[0] = area[0]-1;
            } catch (Exception e) {
                // Any failure, including an empty sheet whose row 0 is null, is only logged; the
                // array keeps whatever was set before it, all zeros if nothing was.
                e.printStackTrace();
            }
        }
        else if (filePath.endsWith(".xlsx")) {
            try {
                Log.d(TAG, "Creating Input Stream");
                // Create a workbook using the File System
                InputStream inputFile = new FileInputStream(filePath);
                Workbook myWorkBook = WorkbookFactory.create(inputFile);
                Log.d(TAG, "Create a workbook using the File System");
                XSSFSheet mySheet = (XSSFSheet) myWorkBook.getSheetAt(0);
                XSSFRow row = mySheet.getRow(0);
                area[0] = mySheet.getLastRowNum();
                area[1] = row.getLastCellNum();
                area[2] = area[0] * area[1];
                Log.d(TAG, "area");
                // A last row without a first cell is not counted
                if (mySheet.getRow(area[0]).getCell(0) == null)
                    area[0] = area[0]-1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return area;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added to the menu.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_developer) {
            // The developer item is consumed without any action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void printTwoDimenStgArray(String Message, String[][] printTD, int x, int y)
    {
        // Logs rows 0 to x - 1 and columns 0 to y - 1, nulls included.
        for (int i=0;i<x;i++)
            for (int j=0;j<y;j++)
                Log.d(Message, " At : " + i + " & " + j + " String : " + printTD[i][j]);
    }
    /**
     * Writes a single-sheet .xls: a header row with Subjects, Weightage in %, Right Ans value and
     * wrong Ans value, then one row per subject with its label and weightage.
     */
    public void writePatternFile(String ExcelFileName, String[] subjects, double[] WeightageInPerc, int rAns, int wAns) {
        final Workbook wb = new HSSFWorkbook();
        wb.createCellStyle();
        final Sheet sheet = wb.createSheet("Ravi" + 1);
        final Row row00 = sheet.createRow((short) 0);
        row00.createCell(0).setCellValue("Subjects");
        row00.createCell(1).setCellValue("Weightage in %");
        row00.createCell(2).setCellValue("Right Ans value");
        row00.createCell(3).setCellValue("wrong Ans value");

        // One row for each subject handed in: those ticked when the pattern was added.
        for (int i = 0; i < subjects.length; i++) {
            final Row row = sheet.createRow(i + 1);
            row.createCell(0).setCellValue(subjects[i]);
            row.createCell(1).setCellValue(WeightageInPerc[i]);
            // Correct-answer marks go only in row 1, wrong-answer marks in rows 1 and 2: with two
            // subjects row 1 holds label, weight, rAns, wAns and row 2 holds label, weight and
            // wAns in column 3. Edit mode reads both marks back from row 1.
            if(i==0){
                row.createCell(2).setCellValue(rAns);
                row.createCell(3).setCellValue(wAns);}
            else if(i==1)
                row.createCell(3).setCellValue(wAns);
        }
        writeExcelFile(this,ExcelFileName, wb);
    }
    /**
     * Writes the workbook into the Qpatterns folder of the app's external files directory
     */
    private boolean writeExcelFile(Context context, String fileName, Workbook wb) {
        // Without writable storage nothing is opened and false is returned.
        if(!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return false;
        }
        FileOutputStream os = null;
        // Same folder that edit mode reads from; an existing file of that name is replaced.
        File file = new File(context.getExternalFilesDir(null), "/Qpatterns/" + fileName);
        try {
            os = new FileOutputStream(file);
            wb.write(os);
            Log.w("FileUtils", "Writing file" + file);
            Toast.makeText(getBaseContext(), fileName + " created !", Toast.LENGTH_LONG).show();
            return true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
            Toast.makeText(getBaseContext(), fileName + " could not be created !", Toast.LENGTH_LONG).show();
            // An IOException also closes the activity; any other failure only shows the toast.
            finish();
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
            Toast.makeText(getBaseContext(), fileName + " could not be created !", Toast.LENGTH_LONG).show();
        } finally {
            // The stream is closed on every path, and a failing close is ignored.
            try {
                if (null != os)
                    os.close();
            } catch (Exception ex) {
            }
        }
        return false;
    }
    /* Checks if external storage is mounted read only */
    public static boolean isExternalStorageReadOnly() {
        // True only for the read-only mounted state.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }
    public static boolean isExternalStorageAvailable() {
        // True only when storage is mounted for reading and writing.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }
    /**
     * Reads sheet 0 of an .xls file into a String array sized by area, which must already be a row
     * count and a column count. Each cell becomes its toString text, so a numeric 40 reads as
     * "40.0". Unfilled slots stay null.
     */
    private static String[][] readExcelFile(Context context, String filePath, int[] area) {
        // This overwrites the static TAG, so later logs from writeExcelFile use "readExcelFile" as
        // their tag.
        TAG = "readExcelFile";
        String[][] return_String_Dimen2 = new String[area[0]][area[1]];

        /** Check if external storage is in read or write */
        if(!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            // The storage state is only logged; reading is still attempted.
            Log.e(TAG, "Storage not available or read only");
        }
        try {
            Log.d(TAG, "Creating Input Stream");
            File inputWorkbook;
            inputWorkbook = new File(filePath);
            FileInputStream fileInputStream = new FileInputStream(inputWorkbook);
            Log.d(TAG, "Create a POIFSFileSystem object");
            // Create a POIFSFileSystem object
            POIFSFileSystem myFileSystem = new POIFSFileSystem(fileInputStream);
            Log.d(TAG, "Create a workbook using the File System");
            // Create a workbook using the File System
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            // Get the first sheet from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);
            mySheet.getLastRowNum();
            Iterator rowIter = mySheet.rowIterator();
            int rowno = 0;
            while (rowIter.hasNext()) {
                HSSFRow row = (HSSFRow)rowIter.next();
                row.getLastCellNum();
                // rowno counts rows the iterator returns, and i counts cells it returns, so absent
                // rows and cells are skipped and the ones after them move up or left.
                rowno++;Iterator cellIter = row.cellIterator();
                int i = 0;
                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    // A row with more cells than row 0 overflows the array; the exception is
                    // caught below and the rows filled so far are returned.
                    return_String_Dimen2[(rowno - 1)][i] = myCell.toString();
                    i++;
                }
            }
        } catch (Exception e) {
            // Errors are only printed, and the partly filled array is still returned.
            e.printStackTrace();
        }
        return return_String_Dimen2;

    }
    /**
     * Asks whether an unweighted subject may go in with nil weightage. Ok writes "0" into that
     * subject's weight field and clicks Add Pattern again, so the check reruns and stops at the
     * next empty weight, if any.
     */
    public void showGeneralDialogWithButtonCaptions(
            String Title, String[] Messages, String PButton, String NButton, EditText nilWeightage, View addPattern) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        builder.setTitle(Title);
        for (int i = 0; i < Messages.length; i++) {
            TextView tv = new TextView(this);
            // Each setView here is replaced by the setView(ll) below; the messages show through
            // ll.
            builder.setView(tv);
            tv.setText(Messages[i]);
            ll.addView(tv);
        }
        builder.setView(ll);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setPositiveButton(PButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                dialogueReturnValue = true;
                dialog.dismiss();
                nilWeightage.setText("0");
                // The field now reads "0", so on this rerun the subject counts with a weight of 0.
                addPattern.performClick();
            }
        });
        builder.setNegativeButton(NButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Back only closes the dialog; the form stays as it was.
                dialogueReturnValue = false;
                dialog.dismiss();
            }
        });
        // 3. Create the AlertDialog and show it
        builder.create();
        builder.show();
    }
    /**
     * Asks for the title of a new pattern before the form is built, with the title centred and
     * blank TextViews as spacing around the messages.
     */
    public void showDialogWithEditText(
            String Title, String[] Messages, String PButton, String NButton) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final EditText input = new EditText(this);
        TextInputLayout til = new TextInputLayout(this);
        til.setHint("Name of Exam Pattern");
        til.addView(input);

        // 1. Create General Linear Layout
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        // Set title
        SpannableString alertDialogTitle = new SpannableString(Title);
        AlignmentSpan alignContentTitle = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        // The span covers the whole title and centres it.
        alertDialogTitle.setSpan(alignContentTitle, 0, alertDialogTitle.length(), 0);
        builder.setTitle(alertDialogTitle);
        ll.addView(new TextView(this));
        // Set messages
        for (int i = 0; i < Messages.length; i++) {
            TextView tv = new TextView(this);
            builder.setView(tv);
            tv.setText(Messages[i]);
            tv.setPadding(10, 2, 5, 2);
            ll.addView(tv);
        }
        ll.addView(new TextView(this));

        // add EditText
        ll.addView(til);
        builder.setView(ll);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setPositiveButton(PButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialogueReturnValue = true;
                // An empty entry sets patternTitle to "", so mainLayout shows this dialog again;
                // OK keeps asking until a title is given.
                if (input.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    patternTitle = "";
                    mainLayout();
                }
                else {
                    dialog.dismiss();
                    patternTitle = input.getText().toString();
                    mainLayout();
                }
            }
        });
        builder.setNegativeButton(NButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialogueReturnValue = false;
                dialog.dismiss();
                // Cancel closes the activity without building the form.
                finish();
            }
        });
        // 3. Create the AlertDialog and show it
        builder.create();
        builder.show();
    }
}
