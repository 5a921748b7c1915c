package com.solrivan.purohit.questionmaker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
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

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * Lets the user choose subjects and question-table files and enter how many questions each subject
 * should give. It returns the chosen files, their sizes and a per-file question count to the
 * caller as the activity result. The static fields outlive one instance, so onCreate and the
 * submit handler reset the counters they reuse.
 */
public class show_topics extends AppCompatActivity {

    static String TAG="show_topics";

    static CheckBox[][] cb;
    static int[] dimen={0,0,0};
    static int qNos=0,noOfSubjects=0;
    static int I2=0;
    public final static String EXTRA_MESSAGE6 = "com.solrivan.purohit.questionmaker.MESSAGE6";
    public final static String EXTRA_MESSAGE7 = "com.solrivan.purohit.questionmaker.MESSAGE7";
    public final static String EXTRA_MESSAGE8 = "com.solrivan.purohit.questionmaker.MESSAGE8";
    public final static String EXTRA_MESSAGE9 = "com.solrivan.purohit.questionmaker.MESSAGE9";
    public final static String EXTRA_MESSAGE10 = "com.solrivan.purohit.questionmaker.MESSAGE10";

    String[] fileNames={"","","","","","",""};

    static String[] SelectedFiles; //to store selected file name by the user
    static int FileNo,maxQuestionNo,maxNoOfFiles;
    static int[] selectedQfromAfile,possibleQuestions,totalRowsOfFile,totalColsOfFile;
    static View.OnClickListener[] cbSubOnClick; //click option for subject option click

    static int sQf,totalQtoGenerate; //param for selected Questions from each file
    static int[] selectedQsFromSubject,totalQsOfsubject;
    static int[] sQfArray={0,0,0}; //total of selected questions, returned with the result
    static String[] fileArray; // which contains the list of .xls files
    static String[][] subjects1; // which contains the list of .xls files names clssified into subjects
    static String sT;

    com.google.android.gms.ads.AdView mAdView;//for banner Ad
    InterstitialAd mInterstitialAd; // for Finishing Ad

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent(); // intent that started this activity
        String[]   messege14 = intent.getStringArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE14");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.setAppVolume(0.5f);
        MobileAds.setAppMuted(true);


        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setPadding(1,5,1,5);
        mAdView.setAdSize(AdSize.BANNER);
       mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Static, so it would keep the previous run's total without this reset.
        sQf=0;
        // messege14 must hold at least two numeric strings: the maximum question number, then the
        // maximum number of files.
        maxQuestionNo = Integer.valueOf(messege14[0]);
        maxNoOfFiles = Integer.valueOf(messege14[1]);

        makeWorkingDir(); // make Directory

        //____________________________________........creating layouts and tables
        LinearLayout llayout = new  LinearLayout(this);
        llayout.setOrientation(LinearLayout.VERTICAL);
        llayout.setPadding(40,10,40,10); // setting layout

        TextView tv_subjects=new TextView(this); //creating Text Views
        tv_subjects.setText("Please select Subjects !");

        llayout.addView(mAdView); //adding banner ad
        llayout.addView(tv_subjects); //adding Text Views

        Button b1=new Button(this); // creating button
        b1.setText("SUBMIT");
        b1.setTextSize(22);
        b1.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_yellow));

        CheckBox cbSelectAll=new CheckBox(this); // defining 'select all' check box
        cbSelectAll.setText("Select all");
        cbSelectAll.setTextSize(22);
        cbSelectAll.setBackgroundColor(Color.GREEN);
        cbSelectAll.setTextColor(Color.BLACK);
        cbSelectAll.setChecked(false);

        ScrollView sv=new ScrollView(this); // defining scroll view heading for all subjects
        llayout.addView(sv); //adding scroll view to main layout

        LinearLayout  subjectsLayout = new  LinearLayout(this);
        subjectsLayout.setOrientation(LinearLayout.VERTICAL);
        sv.addView(subjectsLayout); // adding sub layout of all subjects to scroll view

        subjectsLayout.addView(cbSelectAll); // adding select all check box to subjects layout

        //____________________________________........done creating layouts and tables

        // ___________________________________.........using arrays for .xls file IO
        fileArray = getDir("/Question Maker/Qtables"); // getting files list of the Qtables directory
        // Must point at the same directory that getDir lists, so the file names resolve.
        String paths =  Environment.getExternalStorageDirectory()+"" + "/Question Maker/Qtables";
        subjects1 = new String[fileArray.length][fileArray.length]; // each file represents a subject
        subjects1 = getTopics(fileArray);// getting subjects
        int subjectCount=0;
        // Counts the filled group rows. sliceStg leaves one extra null row, which ends this scan.
        for(;subjects1[subjectCount][0]!=null;subjectCount++){
        }
        noOfSubjects=subjectCount; //counting the subjects found in the Qtables directory
        //defining checkbox related arrays for subjects
        CheckBox[]  cbSubjects=new  CheckBox[noOfSubjects];//one check box per subject
        TextView[]  tvSubjects=new  TextView[noOfSubjects];//one label per subject
        EditText[]  etSubjects=new  EditText[noOfSubjects];//one question count input per subject
        cb=new CheckBox[fileArray.length][fileArray.length];//for file wise Chceckbox <<<<<<<<<<<<<
        //defining checkbox related arrays for subjects <<end>>
        TextView[] tvTopics=new TextView[fileArray.length*2];////using a table of textViews '2' once for each file and then for its event blocks
        EditText[] etTopics=new EditText[fileArray.length*2];////using a table of textViews '2' once for each file and then for its event blocks
        totalQsOfsubject=new  int[noOfSubjects];// for handling the Q requested from users
        cbSubOnClick     =new View.OnClickListener[noOfSubjects];// setting for subjects check box click options
        int A2=0;// counter for the subject views
        for (int i2=0;i2< noOfSubjects;i2++) {// loop to set subjects labels
            cbSubjects[A2] =new CheckBox(this);//<<<<actual creating of subject check box in run time!!
            tvSubjects[A2] =new TextView(this);
            etSubjects[A2] =new EditText(this);
            cbSubjects[A2].setBackgroundColor(Color.GRAY);
            cbSubjects[A2].setTextColor(Color.BLACK);
            cbSubjects[A2].setTextSize(20);
            //_______________________________-Main Check box subject
            cbSubjects[A2].setText(subjects1[i2][0].split(" ")[0].toUpperCase());
            cbSubjects[A2].setTextSize(20);
            subjectsLayout.addView(cbSubjects[A2]); //adding subjects check box to subjects layout
            A2=A2+1; // increasing counter!!

            //____________________________File wise Check Box
            for (int i1=0;subjects1[i2][i1]!=null; i1++) {
                String fName = paths + "/" + subjects1[i2][i1]; // considering the .xls file path and name

                // Overwrites the shared static dimen for every file.
                dimen = dimenOfSheet(fName);// 0=totalRows-1,1=totalCol,2=total possible questions within .xls file
                // Data rows times all but the first column. For example, dimen {10,4,..} gives
                // 10*3 = 30 questions.
                int totalPossibleQs=dimen[0]*(dimen[1]-1); //total possible questions from this file
                cb[i2][i1] =new CheckBox(this);//<<<<actual creating of check box in run time!!
                tvTopics[i1] =new TextView(this);
                etTopics[i1] =new EditText(this);
                cb[i2][i1].setBackgroundColor(Color.DKGRAY);
                cb[i2][i1].setTextColor(Color.WHITE);
                cb[i2][i1].setText(subjects1[i2][i1]);
                subjectsLayout.addView(cb[i2][i1]); //adding file check box to subjects layout  <<scroll view
                totalQsOfsubject[i2]=totalQsOfsubject[i2]+totalPossibleQs;
            }
            tvSubjects[i2].setText("Possible questions :"+totalQsOfsubject[i2]+". Enter the no of questions");

            subjectsLayout.addView(tvSubjects[i2]); //adding Text Views
            etSubjects[i2].setText(String.valueOf(totalQsOfsubject[i2]));
            subjectsLayout.addView(etSubjects[i2]);

        }//end of filling subjects Check boxes

        // ___________________________________.........//>>>>>end of using arrays for .xls file IO
        subjectsLayout.addView(b1); //adding submit button to subjects layout

        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int numberOfFilesChecked=0;
                for(int i1=0;i1<noOfSubjects;i1++){
                    for(int i2=0;subjects1[i1][i2]!=null; i2++) {
                        if(cb[i1][i2].isChecked())
                            numberOfFilesChecked++;
                    }
                }

                // The dialog does not block; its OK finishes the screen once the result is set.
                // Only the first maxNoOfFiles checked files are kept.
                boolean tooManyFiles = maxNoOfFiles<numberOfFilesChecked;
                if(tooManyFiles) {
                    showDialog("Only "+String.valueOf(maxNoOfFiles)+" would be considered",
                            new String[]{"Selected Total nos of files", "Possible no of files"},
                            new String[]{String.valueOf(numberOfFilesChecked), String.valueOf(maxNoOfFiles)}, "OK");
                    numberOfFilesChecked = maxNoOfFiles;
                }

                // Sized by the checked files, at most maxNoOfFiles.
                show_topics.SelectedFiles = new String[numberOfFilesChecked];//to store selected file name by the user
                show_topics.possibleQuestions = new int[numberOfFilesChecked];
                selectedQfromAfile = new int[numberOfFilesChecked];//for same as above
                totalRowsOfFile = new int[numberOfFilesChecked];//for same as above
                totalColsOfFile = new int[numberOfFilesChecked];//for same as above
                // Resets the static index at the start of each submit.
                FileNo=0;
                selectedQsFromSubject =new int[noOfSubjects];
                for(int i1=0;i1<noOfSubjects;i1++){
                    // Non-numeric or empty text takes no question from the subject, and a count
                    // above the subject's possible questions takes them all.
                    try {
                        selectedQsFromSubject[i1]=Math.min(Integer.valueOf(etSubjects[i1].getText().toString()), totalQsOfsubject[i1]);
                    } catch (NumberFormatException e) {
                        selectedQsFromSubject[i1]=0;
                    }
                    int QsAdded=0;
                    // Stops adding files once maxNoOfFiles is reached, so only the first checked
                    // files in subject order are used.
                    for(int i2=0;subjects1[i1][i2]!=null &&  FileNo<maxNoOfFiles; i2++) {
                        if(cb[i1][i2].isChecked()){
                            SelectedFiles[FileNo] = subjects1[i1][i2];// storing in an array
                            dimen=dimenOfSheet(paths+"/"+ SelectedFiles[FileNo]);
                            // dimen[0] counts the rows below the header, so one is added back to
                            // get the total row count. The first row and the first column are not
                            // counted as questions.
                            int rowsP=dimen[0]+1,colsP=dimen[1];
                            totalRowsOfFile[FileNo]=rowsP; // <<< initialising total number of rows in this file
                            totalColsOfFile[FileNo]=colsP; // <<< initialising total number of columns in this file
                            possibleQuestions[FileNo]=(totalRowsOfFile[FileNo]-1)*(totalColsOfFile[FileNo]-1); // <<< initialising possible questions of this file

                            //for that subject roughly : Selected Questions from this file  =  (Selected Questions from this subject / Sum of all possible questions of this subject) X possible questions from this file
                            float proportionRem= ((float) selectedQsFromSubject[i1] / (totalQsOfsubject [i1]))*possibleQuestions[FileNo]-  (int)(((float) selectedQsFromSubject[i1] / (totalQsOfsubject [i1]))*possibleQuestions[FileNo]);
                            int proportionInt=(int)(((float) selectedQsFromSubject[i1] / (totalQsOfsubject [i1]))*possibleQuestions[FileNo]);
                            selectedQfromAfile[FileNo]=proportionInt;
                            // Rounds up only when the remainder is over one half and the result
                            // stays within the file's possible questions. In the example, 6
                            // becomes 7 because 7 <= 15.
                            if(proportionRem>0.5&&(proportionInt+1)<=possibleQuestions[FileNo])
                                selectedQfromAfile[FileNo]=proportionInt+1;
                            sQf=sQf+selectedQfromAfile[FileNo];
                            QsAdded=QsAdded+selectedQfromAfile[FileNo];
                                FileNo = FileNo + 1; //next file
                                int FileNoAdded = FileNo - 1;
                            // Difference between what the subject asked for and what its files got
                            // so far. Rounding can make it negative, and then it takes questions
                            // away.
                            int gap=selectedQsFromSubject[i1]-QsAdded;
                            // Runs only at the subject's last file name. This depends on sliceStg
                            // leaving a null after every group.
                            if(subjects1[i1][i2+1]==null){
                                //checking & advoiding errors from possibleQuesions<selecteQs
                                while(!(possibleQuestions[FileNoAdded]>=selectedQfromAfile[FileNoAdded]+gap)) {
                                    FileNoAdded = FileNoAdded - 1; //manipulating possible errors
                                    if(FileNoAdded<0){
                                        FileNoAdded=0;
                                        gap=0;
                                    }

                                }
                            selectedQfromAfile[FileNoAdded]=selectedQfromAfile[FileNoAdded]+gap;
                            sQf=sQf+gap;
                            }
                        }
                    }
                }

                // Carried as a one-element array so it can go through the intent as int[].
                sQfArray[0] = sQf;

                // The result travels back in the intent that started this activity. The caller
                // reads these five extras by the same keys.
                intent.putExtra(EXTRA_MESSAGE6, SelectedFiles);
                intent.putExtra(EXTRA_MESSAGE7, totalRowsOfFile);
                intent.putExtra(EXTRA_MESSAGE8, totalColsOfFile);
                intent.putExtra(EXTRA_MESSAGE9, selectedQfromAfile);
                intent.putExtra(EXTRA_MESSAGE10, sQfArray);
                setResult(RESULT_OK, intent);
                // Resets the static index again so a later launch starts from 0.
                FileNo=0;
                if (!tooManyFiles) finish(); //FINISH ACTIVITY ~!!!!!!!!!!!!!
            }
        });

        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                // Sets every file box to the state of the "Select all" box.
                for(int i1=0;i1<noOfSubjects;i1++){
                    for(int i2=0;subjects1[i1][i2]!=null; i2++) {
                        cb[i1][i2].setChecked(cbSelectAll.isChecked());
                    }
                }
            }
        });

        for(int i2=0;i2< noOfSubjects;i2++) { // each file represents a subject
            // A subject click sets the file boxes of the clicked subject to its subject box.
            cbSubjects[i2].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    for(int i1=0;i1<noOfSubjects;i1++){
                        for(int i3=0;v==cbSubjects[i1] && subjects1[i1][i3]!=null; i3++) {
                            cb[i1][i3].setChecked(cbSubjects[i1].isChecked());
                        }
                    }
                }
            });
        }

        I2=0;
        setContentView(llayout);
    }

    public void makeWorkingDir(){
        File f = new File(MainActivity.sdcardStr);
        if(!f.exists()) { //making working directory
            f.mkdir();
        }
    }

    public String[] getDir(String path){
        path =  Environment.getExternalStorageDirectory().toString()+path;
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        // File.list returns null when the path is not a readable directory; that lists nothing.
        String[] files = directory.list();
        if (files == null) files = new String[0];
        Log.d("Files", "Size: "+ files.length);
        for (int i = 0; i < files.length; i++)
        {
            Log.d("Files", "FileName:" + files[i]);
        }
        return files;
    }

    public String[][] getTopics(String[] array){
        String[][] Topics = new String[array.length][array.length]; //initalising table
        Topics=sliceStg(array, 0);

        return Topics;
    }

    /**
     * Puts file names into groups whose word at index point matches, ignoring case. Each name
     * taken is overwritten with "used" in the caller's array, so that array holds only "used"
     * afterwards. A file literally named "used" is never grouped.
     */
    public String[][]  sliceStg(String[] array,int point){//grouping file names by their $point -th space separated word
        // one extra row and column so every row and every list of names stays null terminated
        String[][] possibles = new String[array.length+1][array.length+1];
        int d=-1,dc;
        for(int i1=0;i1<array.length;i1++) {// array
            String str = array[i1];
            if(!(str.equals("used"))) {
                d=d+1;
                dc=0;
                String possibleS =str.split(" ")[point];
                for (int i2 = 0; i2 < array.length; i2++) {//array
                    if(!(array[i2].equals("used"))){

                        String slicedS =array[i2].split(" ")[point];
                        if(possibleS.equalsIgnoreCase(slicedS)) {
                             possibles[d][dc] = array[i2];
                            array[i2] ="used";
                            dc=dc+1;
                        }
                    }
                }
            }
        }
        printTwoDimenStgArray("T array :",possibles,d,array.length);
        return possibles;
    }

    //----------------------------------get dimension of sheet
    private static int[] dimenOfSheet(String fileLocation){
        String TAGc="dimenOfSheet"+"-"+fileLocation;
        int[] dimen={0,0,0}; //0 for rows-1 ,1 for colums,2 for (rows-1)*columns
        // Returns {0,0,0} for names ending in neither .xls nor .xlsx, and for any file that fails
        // to open or parse, because the exception is only printed.
        if (fileLocation.endsWith(".xls")){ //-----------Using POI jar for reading .xls files------------------------------
            File file = new File(fileLocation);
            try {
                Log.d(TAGc,"Creating Input Stream");
                FileInputStream fis = new FileInputStream(file);

                Log.d(TAGc,"Create a POIFSFileSystem object");
                POIFSFileSystem myFileSystem = new POIFSFileSystem(fis);

                Log.d(TAGc,"Create a workbook using the File System");
                HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
                HSSFSheet mySheet = myWorkBook.getSheetAt(0);

                HSSFRow Row=mySheet.getRow(0);
                dimen[0]= mySheet.getLastRowNum(); // total rows-1
                // getLastCellNum is one past the last cell index of the header row, so it equals
                // the column count.
                dimen[1]=Row.getLastCellNum(); //total columns
                dimen[2]=dimen[0]*dimen[1]; //total possible answers

                Log.d(TAGc, "area");
                // If the last row has no first cell, that row is not counted. dimen[2] keeps the
                // count made before this drop.
                HSSFRow fRow = mySheet.getRow(dimen[0]);
                HSSFCell row0Cell0 = fRow.getCell(0);
                if(row0Cell0==null)
                    dimen[0]=dimen[0]-1;

            } catch (Exception e) {
                e.printStackTrace();
        }
        }else if(fileLocation.endsWith(".xlsx")){ //-------------using apache jar for reading .xlsx files

                try {
                    Log.d(TAGc,"Creating Input Stream");

                    Workbook workbook = WorkbookFactory.create(new FileInputStream(fileLocation));

                    Log.d(TAGc,"Create a workbook using the File System");
                    XSSFSheet mySheet = (XSSFSheet) workbook.getSheetAt(0);
                    XSSFRow Row=mySheet.getRow(0);
                    dimen[0]= mySheet.getLastRowNum(); // total rows-1
                    dimen[1]=Row.getLastCellNum(); //total columns
                    dimen[2]=dimen[0]*dimen[1]; //total possible answers

                    Log.d(TAGc, "area");
                    XSSFRow fRow = mySheet.getRow(dimen[0]);
                    XSSFCell row0Cell0 = fRow.getCell(0);
                    if(row0Cell0==null)
                        dimen[0]=dimen[0]-1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        return dimen;
    }

    //----------------------------------end of use of get dimension of sheet

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
            return true;
        }
return super.onOptionsItemSelected(item);//>
    }

    public void onClick(View v) {//---------checks all files of the clicked subject
      for(int i1=0;i1<noOfSubjects;i1++) {
          if (v == cbSubOnClick[i1]) {
              for(int i2=0;subjects1[i1][i2]!=null; i2++) {
                   cb[i1][i2].setChecked(true);
              }
          }
      }
    }

    //---display array
    public void   printStgArray(String tag,String[] s  ) {//for Stgs  only and order raw
        for (int i=0;i<s.length;i++){
            Log.d(tag, " At : "+ i+" String : "+s[i]);
        }
        return;
    }
    //---display two dimensional array
    public void   printTwoDimenStgArray(String tag,String[][] s,int a, int c ) {//for Stgs  only and order raw
        // Prints a rows by c columns, starting at row 0.
        for (int i=0;i<a;i++){
            for (int i2=0;i2<c;i2++){
                Log.d(tag, " At : "+ i+" & "+i2+" String : "+s[i][i2]);

            }
        }
        return;
    }

    //.........alert box showing label and value pairs
    public void showDialog(String title, String[] labels, String[] values, String buttonText){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new  LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        builder.setTitle(title);
        for(int i=0;i<labels.length;i++){
            LinearLayout layout1 = new  LinearLayout(this);
            layout1.setOrientation(LinearLayout.HORIZONTAL);

            TextView tv1 = new TextView(this);
            tv1.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(tv1);
            tv1.setText(labels[i]); // label setText
            tv1.setWidth(190);
            tv1.setPadding(2,2,2,2);

            TextView tv2 = new TextView(this);
            tv1.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(tv2);
            tv2.setText(values[i]); // value setText
            tv2.setWidth(50);
            tv2.setPadding(2,2,2,2);

            layout1.addView(tv1); // adding a view to layout
            layout1.addView(tv2); // adding a view to layout
            layout.addView(layout1);
        }
        // Only the last setView is kept, so the dialog shows this whole layout. The per-label
        // setView calls before it are replaced. values needs at least as many entries as labels.
        builder.setView(layout);

        // add a button



    builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener(){

        public void onClick(android.content.DialogInterface dialog, int which) {
            dialog.dismiss();
            // Ends the activity with the result the submit set.
            finish();
        }
    });

       builder.create();
       builder.show();
    }
    public void cbSubjectsClicked(View v) {
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {

        String INSTERSTITIALAD = "ca-app-pub-0000000000000000/0000000002";
        interstitialAd(INSTERSTITIALAD);
        // Finishes at once. A requested interstitial appears only if it loads, through the
        // listener.
        finish();
    }

    public void interstitialAd(String interstitialAd1){//interstitialAd1 is the adUnitId
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(interstitialAd1);
        AdRequest adInterstetrialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adInterstetrialRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Shows the ad only once it has finished loading.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
            @Override
            public void  onAdClosed() {
            }
        });
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
