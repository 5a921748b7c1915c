/*
 * Lists, shows, edits, deletes and imports question tables kept as Excel workbooks on external
 * storage, and builds every screen in code within one activity. The view and delete buttons set
 * the static isToDelete flag and open a spinner. A choice there reaches onItemSelected, which
 * sizes the first sheet with dimenOfSheet, reads it with readExcelFile and shows it in
 * GUI_openTableNew, where one button writes the edited cells back or deletes the file. Import goes
 * from showFileChooser through onActivityResult and getPath to copy. Screens share state through
 * static fields and one workbook, sheet and cell style made in the constructor.
 */
package com.solrivan.purohit.questionmaker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Listens to the spinners it creates itself: openATable1 registers this activity on drop, so every
 * selection, including the automatic first one, arrives in onItemSelected.
 */
public class manage_qtables extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

	/**
	 * Intent extra key under which the New Table button hands GenerateQuestionFile an array of
	 * seven empty strings.
	 */
	public static final String EXTRA_MESSAGE81 = "com.solrivan.purohit.questionmaker.MESSAGE81";

	/**
	 * Set true by the Delete button and false by the View button just before openATable1 runs.
	 * GUI_openTableNew reads it to pick its button's label and action, and the delete path resets
	 * it.
	 */
	static boolean isToDelete=false;
	static String sT2;
	/**
	 * When true, the OK button of GUI_openTable writes the grid into sheet1 and saves it, then
	 * clears the flag; when false that button only returns to the menu.
	 */
	static boolean isExportTable = false  ;
	/**
	 * Banner views are created anew each time a screen is built; mAdView1 is reassigned by both
	 * openATable1 and GUI_openTableNew.
	 */
	AdView mAdView1 , mAdView2, mAdView3, mAdView4, mAdView5, mAdView6;
	static Spinner dropDelete;
	static String useSelectedFilePath = "";
	static LinearLayout llPart1_2a;
	/**
	 * Root layout made by openATable1 and shown as content. GUI_openTable adds its scroll view to
	 * it, so openATable1 has to have run before that method.
	 */
	static LinearLayout lltableOpen;
	static ScrollView svOpenTable;
	/**
	 * Replaced by a fresh ad object on every runInterstitialAd call.
	 */
	InterstitialAd mInterstitialAd;
    /**
     * Holds the activity itself so anonymous listeners, where this means the listener, can still
     * pass a Context to views, toasts and intents.
     */
    Context ctx = this;
	/**
	 * Grid size shared across screens. GUI_openTable counts data rows only and builds noOfRows + 1
	 * rows with a headings row on top, while GUI_openTableNew counts every sheet row, headings
	 * included, and builds exactly noOfRows. GUI_part1_2 and the storing methods use whatever
	 * values the last screen left.
	 */
	int noOfRows = 0 ,noOfCols = 0;
	/**
	 * Local variables and parameters named path in several methods shadow this field.
	 */
	static String path = Environment.getExternalStorageDirectory().toString() + "/qtables";
	static String[] fileArray, cols;
	/**
	 * One workbook, cell style, sheet and row made in the constructor and shared by every export,
	 * so exports write their rows into this same sheet until the .xls branch of GUI_openTableNew
	 * points sheet1 and cs at a new workbook.
	 */
	XSSFWorkbook wb ;
	Cell c ;
	CellStyle cs ;
	Sheet sheet1 ;
	Row row ;
	EditText etTableName;
	/**
	 * Cell editors of the screen shown last; the OK and update handlers read their text back by
	 * [row][column].
	 */
	static EditText etDBTitle ,etTableImport[][],etTableData[][];
	/**
	 * Spinner of table files; onItemSelected tells it apart from dropDelete by reference.
	 */
	static Spinner drop;
    static String colHeadings, selectedTable;
    static String [] tableRecords;
    static String[][] tableData,records;
	static int [] dimenExcl;

	static boolean importTbl=false;
	static String DB_Name;
	static ArrayList<String> filesToImport= new ArrayList<>();
	/**
	 * Static log tag. readExcelFile overwrites it with its own name, so log lines from other
	 * methods carry that name after the first read.
	 */
	static String  TAG = "generateQtablesInDB";
    static boolean itemSelected = false;
	/**
	 * Request code of the file picker; onActivityResult acts only on results that carry it.
	 */
	private static final int FILE_SELECT_CODE = 0;
	private static final int SCHEMAHELPER_ACTIVITY_REQUEST_CODE = 1;
	static String [] queryResults ={"" , "" ,"" ,"" ,"" ,"" , "" };
	static int noOfColumns = 2;
	/**
	 * Replaced in onCreate by the array passed under MainActivity.EXTRA_MESSAGE, which is null
	 * when the starting intent carries no such extra.
	 */
	static String [] message1={"", "", "", "", "", "", "" };
	public ScrollView sv1;
	/**
	 * Builds the export workbook when the activity object is constructed, before onCreate, so wb,
	 * cs, sheet1 and row exist by the time any handler runs; row 0 is made up front.
	 */
	public manage_qtables() {
		wb = new XSSFWorkbook();
		c = null;
		cs = wb.createCellStyle();
		sheet1 = wb.createSheet("Sheet1");
		row = sheet1.createRow(0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		message1 = getIntent().getStringArrayExtra(MainActivity.EXTRA_MESSAGE);

		//--------- To initialize advertisement --------------
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
		MobileAds.setAppVolume(0.5f);
		MobileAds.setAppMuted(true);
		screenSize();
		// Folders are made before any screen lists or writes files.
		makeWorkingDir();

		GUI_main();
	}
//---------------------- Screen Dimension -------------------------------------------
	public int[] screenSize() {

		// Returns the default display size in pixels as {width, height}; a 1080 by 2340 screen
		// gives {1080, 2340}.
		int[] dimen = {0, 0};
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		dimen[0] = width;
		dimen[1] = height;

		return dimen;
	}

	/**
	 * Appends filePath straight onto the external storage root, so it has to start with a slash,
	 * e.g. "/qtables". mkdir makes only the last folder, so its parent must already exist.
	 */
	public void makeWorkingDir(String filePath) {

		File folder = new File (Environment.getExternalStorageDirectory() + filePath);
		if (!folder.exists()) {
			folder.mkdir();
		}

	}
	//------------ creating required directories ----------------------
	public void makeWorkingDir() {

		// Each of the four folders is made with mkdir, which creates one level only and does
		// nothing when a parent is missing, so the order of the checks below matters when one path
		// lies inside another.
		File QuestionMaker = new File (MainActivity.questionMakerStr);
		File SDCardFiles_folder = new File (MainActivity.sdcardStr);
		File QPaper_folder = new File (MainActivity.qPaperStr);
		File ProgressReport_folder = new File (MainActivity.progressReportStr);

		if (!QuestionMaker.exists()) {
			QuestionMaker.mkdir();
		}
		if (!SDCardFiles_folder.exists()) {
			SDCardFiles_folder.mkdir();
		}
		if (!QPaper_folder.exists()) {
			QPaper_folder.mkdir();
		}
		if (!ProgressReport_folder.exists()) {
			ProgressReport_folder.mkdir();
		}
	}

	//			MAIN GUI MENU
	public void GUI_main() {


		// Rebuilds the menu from new views on every call and replaces whatever screen was shown;
		// other screens return here by calling this method again.
		sv1 = new ScrollView(this);
		LinearLayout ll_M = new LinearLayout(this);
		ll_M.setOrientation(LinearLayout.VERTICAL);
		ll_M.setPadding(5, 5, 5, 5);

		TextView tvHeading1 = new TextView(this);
        tvHeading1.setText("Managing QTables");
        tvHeading1.setTextSize(20);
        tvHeading1.setTextColor(Color.BLACK);
        tvHeading1.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        ll_M.addView(tvHeading1);

		LinearLayout ll_IM1 = new LinearLayout(this);
		ll_IM1.setOrientation(LinearLayout.VERTICAL);
		ll_IM1.setPadding(30, 30, 30, 30);

		final Button btnOpen = new Button(this);
		btnOpen.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_green));
		btnOpen.getLayoutParams();
		btnOpen.setText("View a table");
		ll_IM1.addView(btnOpen);

		// Empty text views serve as spacing between the buttons.
		TextView tvTab2 = new TextView(this);
		ll_IM1.addView(tvTab2);

		final Button button4 = new Button(this);
		button4.setText("Delete a Table");
		button4.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_border_options_red));
		ll_IM1.addView(button4);

		TextView tvTab3 = new TextView(this);
		ll_IM1.addView(tvTab3);
		button4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Set before openATable1 so the table screen reached through the spinner offers
				// deletion instead of update.
				isToDelete = true;
				// The interstitial loads in the background while the spinner screen is shown at
				// once; the ad appears over it when loading finishes.
				runInterstitialAd();
				openATable1();
			}
		});

		btnOpen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				isToDelete = false;
				runInterstitialAd();
				openATable1();
			}
		});


		final Button buttonCreate = new Button(this);
		buttonCreate.setText("New Table");
		buttonCreate.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_sharp_border_options_yellow2));
		ll_IM1.addView(buttonCreate);

		TextView tvTab1 = new TextView(this);
		ll_IM1.addView(tvTab1);


		final Button buttonImport = new Button(this);
		buttonImport.setText("Import a Qtable (Excel file)");
		buttonImport.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_sharp_border_options_blue2));
		ll_IM1.addView(buttonImport);

		buttonImport.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						// The limit counts every entry in the folder listing, subfolders included:
						// with MainActivity.maxFilesMainAct at 5, five entries block further
						// imports. getDir returns an empty array for a missing folder, so the
						// count is then 0.
						fileArray = getDir("/Question Maker/Qtables");
						if (fileArray.length < MainActivity.maxFilesMainAct) {
							showFileChooser();
						}
						else {
							// showDialog pairs each left text with the right text at the same
							// index, here a blank label and the message.
							showDialog("Please Note !", new String[]{""},
									new String[]{"Maximum Possible No. of QTables " +
											"(Source excel sheets) has reached !\n\r\n" +
											"Please purchase 'Pro' Version from Play Store for limit less use !"}, "OK");
						}

					}
				}
		);

		buttonCreate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				runInterstitialAd();
				// GenerateQuestionFile receives seven empty strings under EXTRA_MESSAGE81, and
				// this screen stays on the back stack.
				String [] TS = {"", "", "", "", "", "", "" };
				Intent i = new Intent (ctx, GenerateQuestionFile.class);
				i.putExtra(EXTRA_MESSAGE81, TS);
				startActivity(i);

			}
		});

		// Four banners are requested while the menu is built and are added below the buttons
		// further down.
		mAdView3 = new AdView(this);
		mAdView3.setPadding(1, 5, 1, 5);
		mAdView3.setAdSize(AdSize.BANNER);
		mAdView3.setAdUnitId("YOUR_AD_UNIT_ID_3");
		AdRequest adRequest6 = new AdRequest.Builder().build();
		mAdView3.loadAd(adRequest6);

		mAdView4 = new AdView(this);
		mAdView4.setPadding(1, 5, 1, 5);
		mAdView4.setAdSize(AdSize.BANNER);
		mAdView4.setAdUnitId("YOUR_AD_UNIT_ID_4");
		AdRequest adRequest7 = new AdRequest.Builder().build();
		mAdView4.loadAd(adRequest7);

		mAdView5 = new AdView(this);
		mAdView5.setPadding(1, 5, 1, 5);
		mAdView5.setAdSize(AdSize.BANNER);
		mAdView5.setAdUnitId("YOUR_AD_UNIT_ID_5");
		AdRequest adRequest8 = new AdRequest.Builder().build();
		mAdView5.loadAd(adRequest8);

		mAdView6 = new AdView(this);
		mAdView6.setPadding(1, 5, 1, 5);
		mAdView6.setAdSize(AdSize.BANNER);
		mAdView6.setAdUnitId("YOUR_AD_UNIT_ID_6");
		AdRequest adRequest9 = new AdRequest.Builder().build();
		mAdView6.loadAd(adRequest9);

		// Buttons come first, then the four banners, all inside one scroll view.
		ll_M.addView(ll_IM1);
		ll_M.addView(mAdView3);
		ll_M.addView(mAdView4);
		ll_M.addView(mAdView5);
		ll_M.addView(mAdView6);
		sv1.addView(ll_M);
		setContentView(sv1);

	}

	/**
	 * Lets the user type headings and records into an empty grid of noOfRows + 1 by noOfCols
	 * editors, sized by whatever the shared counts hold when it is called.
	 */
	public void GUI_part1_2() {

		// This local sv1 shadows the field of the same name.
		ScrollView sv1 = new ScrollView(this);
		LinearLayout ll1 = new LinearLayout(this);
		ll1.setOrientation(LinearLayout.VERTICAL);


		TextView tv1 = new TextView(this);
		tv1.setText("Name of the Table");
		tv1.setTextColor(Color.WHITE);
		ll1.addView(tv1);
		etTableName = new EditText(this);
		etTableName.setWidth(150);
		etTableName.setTextColor(Color.WHITE);
		ll1.addView(etTableName);

		HorizontalScrollView hsv = new HorizontalScrollView(this);
		LinearLayout ll_inner2 = new LinearLayout(this);
		ll_inner2.setOrientation(LinearLayout.VERTICAL);

		// Row 0 takes headings and rows 1 to noOfRows take records; with noOfCols at 0 no editors
		// are made at all.
		etTableData = new EditText[noOfRows+1][noOfCols];

		for (int i = 0; i < noOfRows +1; i++) {

			LinearLayout ll_inner3 = new LinearLayout(this);
			ll_inner3.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < noOfCols; j++) {
				// The row label is added only before the first column, so each row reads as its
				// label followed by its editors.
				if (j==0){
					TextView tv_ = new TextView(this);
					tv_.setWidth(100);
					if (i==0) {
						tv_.setText("Insert Headings ->");
						ll_inner3.addView(tv_);
					}
					else {
						tv_.setText("Insert record "+i+" ->");
						ll_inner3.addView(tv_);
					}
				}

				etTableData[i][j] = new EditText(this);
				etTableData[i][j].setWidth(80);
				ll_inner3.addView(etTableData[i][j]);

			}
			ll_inner2.addView(ll_inner3);


		}

		hsv.addView(ll_inner2);
		ll1.addView(hsv);

		final Button button1 = new Button(this);
		button1.setText("OK");
		ll1.addView(button1);

		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// A table name is required before the grid is read.
				if (etTableName.getText().toString().isEmpty()) {
					Toast.makeText(ctx, "Please enter table name in appropriate field",
							Toast.LENGTH_LONG).show();
				} else {
					// Reads every editor, headings row included, into the static tableData and
					// then returns to the menu.
					String[][] stringArray = storingTableDataInToArray1(etTableData);
					String[] newTable = stringArray[0];

					GUI_main();
				}
			}
		});
		sv1.addView(ll1);
		setContentView(sv1);

	}

	/**
	 * Row 0 editors feed only the local query text, while rows 1 and up are copied into tableData,
	 * so row 0 of tableData stays null.
	 */
	public String[][] storingTableDataInToArray() {
		tableData = new String[noOfRows+1][noOfCols];
		String SQLQuery = "CREATE TABLE " + etTableName.getText().toString() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,";
		//------------------- Storing data in String Array --------------------------------------------------------
		for (int i = 0; i < noOfRows+1; i++) {
			for (int j = 0; j < noOfCols; j++) {
				if (i == 0) {
					SQLQuery =  SQLQuery + etTableData[i][j].getText().toString() + " TEXT";

				} else {
					if (i == 1) {SQLQuery =  SQLQuery + ");";}
					tableData[i][j] = etTableData[i][j].getText().toString();
				}
			}
		}
		return (tableData);
	}

	/**
	 * Copies the text of every editor of g_TableData, headings row included, into the static
	 * tableData and returns that same array. The grid must be at least noOfRows + 1 by noOfCols or
	 * indexing fails.
	 */
	public String[][] storingTableDataInToArray1(EditText [][] g_TableData ) {
		tableData = new String[noOfRows+1][noOfCols];
		//------------- Storing data in String Array --------------
		for (int i = 0; i < noOfRows+1; i++) {
			for (int j = 0; j < noOfCols; j++) {
				tableData[i][j] = g_TableData[i][j].getText().toString();
			}
		}
		return (tableData);
	}

	/**
	 * Builds a fresh spinner screen on each call. Index 0 holds a prompt, so the automatic
	 * selection a spinner reports when first shown lands on an entry that onItemSelected ignores.
	 */
	public void openATable1() {
		svOpenTable = new ScrollView(this);
		lltableOpen = new LinearLayout(this);
		lltableOpen.setOrientation(LinearLayout.VERTICAL);

		mAdView1 = new AdView(this);
		mAdView1.setPadding(1, 5, 1, 5);
		mAdView1.setAdSize(AdSize.BANNER);
		mAdView1.setAdUnitId("YOUR_AD_UNIT_ID_1");
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest3);

		TextView tv1 = new TextView(this);
		tv1.setText("Name of the Table");
		drop = new Spinner(this);
		// Entries are bare file names, in the order File.list gives them, which is not guaranteed
		// to be sorted.
		fileArray = getDir("/Question Maker/Qtables");
		ArrayList<String> spinnerArray = new ArrayList<String>(Arrays.asList(fileArray));
		spinnerArray.add(0,"Select A QTable");

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spinnerArray);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		drop.setAdapter(adapter1);
		// Selections from this spinner go to this activity's onItemSelected.
		drop.setOnItemSelectedListener(this);

		lltableOpen.addView(mAdView1);
		lltableOpen.addView(tv1);
		lltableOpen.addView(drop);
		setContentView(lltableOpen);
		Toast.makeText(getBaseContext(),"Please wait ....",Toast.LENGTH_SHORT).show();
	}

	public String[][] getTopics(String[] arrTopic) {

		String[][] stringArray = new String[arrTopic.length][arrTopic.length];
		// sliceStg rewrites arrTopic in place, so every entry of the caller's array ends up as
		// "used".
		stringArray = sliceStg(arrTopic, 0);

		return stringArray;
	}

	//  Converting 1D string array into 2D string array
	public String[][] sliceStg(String[] input1DStgArray, int index)//---------Index is the position of the word used for grouping
	{
		// Groups strings by the word at position index, ignoring case, one row per group in order
		// of first appearance. Example with index 0: {"Math a", "Sci b", "math c"} gives row 0
		// {"Math a", "math c"} and row 1 {"Sci b"}, with the other slots null. The output is n by
		// n so a single group can hold all n strings.
		String [][] out2DStgArray = new String[input1DStgArray.length][input1DStgArray.length];
		// ch is the row of the current group; it starts at -1 so the first group lands in row 0.
		int ch = -1;

		for (int i = 0; i < input1DStgArray.length; i++) {
			// Entries already placed are overwritten with "used", so a string that is literally
			// "used" is never grouped. Every other entry needs at least index + 1 space-separated
			// words or the split indexing fails.
			if (!(input1DStgArray[i].equals("used"))) {
				ch++; // to keep track of 2D array string
				String tpc1 = input1DStgArray[i].split(" ")[index]; //---to get the word at the given index

				int itc = 0;

				for (int j = 0; j < input1DStgArray.length; j++)
				// to compare that word with every string in array

				{
					// The comparison includes entry i itself, so each group starts with its first
					// member and itc is at least 1.
					if ((!input1DStgArray[j].equals("used")) && (tpc1
							.equalsIgnoreCase(input1DStgArray[j].split(" ")[index]))) {
						out2DStgArray[ch][itc] = input1DStgArray[j];
						// Marking the entry stops later outer passes from starting a second group
						// for the same word.
						input1DStgArray[j] = "used";
						itc++;
					}
				}
			}

		}
		//------------------ Printing Array for testing purpose ---------------
		printTwoDimenStgArray("T array :", out2DStgArray, ch, input1DStgArray.length);


		return out2DStgArray;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The developer menu item is consumed with no action; other items go to the default
		// handling.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_developer) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void printTwoDimenStgArray(String tag, String[][]  input2DStgArray, int ch0, int ch2)
	{
		// Logs rows 0 to ch0 - 1 and columns 0 to ch2 - 1, printing null for empty slots.
		for (int i0 = 0; i0 < ch0; i0++)
		{
			for (int i1 = 0; i1 < ch2 ; i1++)
			{
				Log.d(tag, " At : " + i0 + " & " + i1 +
						" String : " + input2DStgArray[i0][i1] );
			}
		}
	}

	/* Checks if external storage is mounted read-only */
	public static boolean isExternalStorageReadOnly() {
		String extStorageState = Environment.getExternalStorageState();
		// Read-only is a separate mounted state, so isExternalStorageAvailable below returns false
		// for it.
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
			return true;
		}
		return false;
	}

	/* Checks if external storage is available to at least read */
	public static boolean isExternalStorageAvailable() {
		String extStorageState = Environment.getExternalStorageState();
		// True only for a read-write mount; writeExcelFile needs this to be true and the read-only
		// check to be false.
		if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			return true;
		}
		return false;
	}


	@Override
	public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {

        // Position 0 is the prompt entry, which is also reported automatically when the spinner is
        // first laid out, so it opens nothing.
        if (pos != 0 ) {
			// To identify which spinner is selected
			Spinner spin = (Spinner) parent;
			String filename = (String) parent.getItemAtPosition(pos);

			// Spinner identity decides between viewing and deleting.
			if (spin == drop) {
				// This local path shadows the static field.
				String path = MainActivity.sdcardStr + "/" + filename;
				int [] dimen = dimenOfSheet(filename);
				// A file that is not an .xls or .xlsx table, or can't be read, has no rows to show.
				if (dimen[0] == 0) {
					Toast.makeText(ctx, "File '" + filename + "' can't be opened as a Qtable", Toast.LENGTH_LONG).show();
					return;
				}
				// readExcelFile returns a dimen[0] by dimen[1] array. Its first row becomes the
				// headings passed alongside the full array, and noOfRows counts every row,
				// headings included.
				String[][] stringArray = readExcelFile(ctx, path, dimen);
				String[] newTable = stringArray[0];
				noOfRows = stringArray.length;
				noOfCols = stringArray[0].length;
				GUI_openTableNew(filename, newTable, stringArray);
			}
			// Deletes as soon as a file is picked, then shows a screen with a Back button to the
			// menu. The toast reports whether the delete succeeded, and a missing file gives no
			// toast.
			if (spin == dropDelete) {

				LinearLayout llmain = new LinearLayout(this);
				String allPath = MainActivity.sdcardStr + "/" + filename;
				File file = new File(allPath);

				if (file.exists()) {
					boolean deleted = file.delete();
					if (deleted) {

						Toast.makeText(getBaseContext(), "File '" + filename + "' Deleted !", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getBaseContext(), "File '" + filename + "' not Deleted !\n\r" +
								"Please close the file if it is openned some where else", Toast.LENGTH_LONG).show();
					}
				}
				TextView title1 = new TextView(this);
				title1.setText("Table " + filename + " deleted !");

				Button btnHome = new Button(this);
				btnHome.setText("Back");
				llmain.addView(title1);
				llmain.addView(btnHome);

				btnHome.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						GUI_main();
					}
				});

				setContentView(llmain);
			}
		}

	}

	/**
	 * Shows columnHeadings as row 0 and each tableR row below it, so tableR rows need at least
	 * columnHeadings.length entries. The screen is added into lltableOpen, so openATable1 must
	 * have built it first.
	 */
	public void GUI_openTable(String tableName, String []  columnHeadings, String [][]  tableR ){

		noOfCols = columnHeadings.length;
		noOfRows = tableR.length;
		ScrollView sv1 = new ScrollView(this);
		LinearLayout ll1 = new LinearLayout(this);
		ll1.setOrientation(LinearLayout.VERTICAL);

		HorizontalScrollView hsv = new HorizontalScrollView(this);
		LinearLayout ll_inner2 = new LinearLayout(this);
		ll_inner2.setOrientation(LinearLayout.VERTICAL);
		// One extra row holds the headings above the noOfRows records.
		etTableData = new EditText[noOfRows+1][noOfCols];
		for (int i = 0; i < noOfRows +1; i++) {

			LinearLayout ll_inner3 = new LinearLayout(this);
			ll_inner3.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < noOfCols; j++) {

				if (j==0){
					TextView tv_ = new TextView(this);
					tv_.setWidth(100);
					if (i==0) {
						tv_.setText("Insert Headings ->");
						ll_inner3.addView(tv_);
					}
					else {
						tv_.setText("Insert record "+i+" ->");
						ll_inner3.addView(tv_);
					}
				}

				etTableData[i][j] = new EditText(this);
				etTableData[i][j].setWidth(80);

				if (i == 0) {
					etTableData[i][j].setText(columnHeadings[j]);
					ll_inner3.addView(etTableData[i][j]);
				}

				else {
					// Editor row i shows record i - 1 because row 0 holds the headings.
					etTableData[i][j].setText(tableR[i-1][j]);
					ll_inner3.addView(etTableData[i][j]);
				}

			}
			ll_inner2.addView(ll_inner3);


		}

		Button button1 = new Button(this);
		button1.setText("OK");
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// sv1 here is the local scroll view captured from this method, not the field;
				// removing it clears the table from lltableOpen.
				lltableOpen.removeView(sv1);
				if (isExportTable) {
					isExportTable = false;

					for (int i = 0; i < noOfRows +1 ; i++) {
						row = sheet1.createRow(i);
						for (int j = 0; j < noOfCols; j++) {
							c = row.createCell(j);
							String cl = etTableData[i][j].getText().toString();
							c.setCellValue(cl);
							c.setCellStyle(cs);
							// POI column widths are in 1/256ths of a character, so 15 * 500 = 7500
							// is about 29 characters per column.
							sheet1.setColumnWidth(j, (15 * 500));
						}
					}
					String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/qtables/";
					// The file goes to the qtables folder under the table name with .xls appended.
					String exportTableName = extStorageDirectory + tableName + ".xls";
					writeExcelFile(ctx, exportTableName, wb);
				}
				// setting main screen of the program
				GUI_main();

			}
		});

		hsv.addView(ll_inner2);
		ll1.addView(hsv);
		ll1.addView(button1);

		sv1.addView(ll1);
		lltableOpen.addView(sv1);
		setContentView(lltableOpen);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
        itemSelected = false;
	}

	/**
	 * Overloads, and does not override, Context.getDir(String, int). The argument is appended
	 * directly to the external storage root, so it starts with a slash, and the result holds bare
	 * names of files and folders alike.
	 */
	public String[] getDir(String path) {
		String FILEPATH =  Environment.getExternalStorageDirectory().toString() +path;

		Log.d("Files", "Path: " + FILEPATH);

		File f = new File(FILEPATH);
		String file[] = f.list();
		if (file == null) file = new String[0]; // a missing or unreadable folder lists nothing
		Log.d("Files", "Size: "+ file.length);

		for (int i=0; i < file.length; i++)
		{
		    Log.d("Files", "FileName:" + file[i]);
		}

    return file;
	}

	/**
	 * Works in two steps. The first screen asks for a table name and the column and row counts.
	 * Submit then adds a grid of noOfRows + 1 by noOfCols editors, headings row first, whose OK
	 * button saves the grid as the named .xls file in the qtables folder.
	 */
	public void GUI_exportTable() {

		ScrollView svExp = new ScrollView(this);
		LinearLayout llExport = new LinearLayout(this);
		llExport.setOrientation(LinearLayout.VERTICAL);

		TextView heading = new TextView(this);
		heading.setText("Exporting an excle file");
		llExport.addView(heading);

		TextView tv1 = new TextView(this);
		tv1.setText("Name of the Table");
		llExport.addView(tv1);
		EditText etExpTableName = new EditText(this);
		etExpTableName.setWidth(150);
		llExport.addView(etExpTableName);

		LinearLayout ll1Export2 = new LinearLayout(this);
		ll1Export2.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvRows = new TextView(this);
		tvRows.setText("Rows : ");
		EditText etNoOfRows = new EditText(this);

		etNoOfRows.setWidth(35);
		etNoOfRows.setInputType(InputType.TYPE_CLASS_NUMBER);

		TextView tvCols = new TextView(this);
		tvCols.setText("Columns : ");
		EditText etNoOfCols = new EditText(this);

		etNoOfCols.setWidth(35);
		etNoOfCols.setInputType(InputType.TYPE_CLASS_NUMBER);

		ll1Export2.addView(tvCols);
		ll1Export2.addView(etNoOfCols);
		ll1Export2.addView(tvRows);
		ll1Export2.addView(etNoOfRows);

		Button added = new Button(this);
		added.setText("Submit");
		ll1Export2.addView(added);

		added.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Integer.valueOf throws NumberFormatException on empty or non-numeric text, so
				// both count boxes must hold digits before Submit is pressed.
				noOfCols=(Integer.valueOf(etNoOfCols.getText().toString()));
				noOfRows=(Integer.valueOf(etNoOfRows.getText().toString()));
				// llExport is detached here because it is added back to svExp below. A ScrollView
				// takes only one child, and a view that already has a parent cannot be added
				// again.
				svExp.removeView(llExport);

				LinearLayout ll_inner2 = new LinearLayout(ctx);
				ll_inner2.setOrientation(LinearLayout.VERTICAL);

				HorizontalScrollView hsv = new HorizontalScrollView(ctx);

				EditText [][] etExportTableData = new EditText[noOfRows+1][noOfCols];


				for (int i = 0; i < noOfRows +1 ; i++) {

					LinearLayout ll_inner3 = new LinearLayout(ctx);
					ll_inner3.setOrientation(LinearLayout.HORIZONTAL);

					for (int j = 0; j < noOfCols; j++) {
						if (j==0){
							TextView tv_ = new TextView(ctx);
							tv_.setWidth(100);
							if (i==0) {
								tv_.setText("Insert Headings ->");
								ll_inner3.addView(tv_);
							}
							else {
								tv_.setText("Insert record "+i+" ->");
								ll_inner3.addView(tv_);
							}
						}
						etExportTableData[i][j] = new EditText(ctx);
						etExportTableData[i][j].setWidth(80);

						ll_inner3.addView(etExportTableData[i][j]);

					}
					ll_inner2.addView(ll_inner3);


				}

				hsv.addView(ll_inner2);
				llExport.addView(hsv);

				// This new local shadows the Submit button inside this handler.
				Button added = new Button(ctx);
				added.setText("OK");
				llExport.addView(added);


				added.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// The name must be non-empty; it is used as typed for the file name.
						if (etExpTableName.getText().toString().isEmpty()) {
							Toast.makeText(ctx, "Please enter table name in appropriate field",
									Toast.LENGTH_LONG).show();
						} else {
							// Rows go into the shared sheet1, which belongs to the workbook that
							// writeExcelFile is then given as wb.
							for (int i = 0; i < noOfRows +1 ; i++) {
								row = sheet1.createRow(i);
								for (int j = 0; j < noOfCols; j++) {
									c = row.createCell(j);
									String cl = etExportTableData[i][j].getText().toString();
									c.setCellValue(cl);
									c.setCellStyle(cs);
									sheet1.setColumnWidth(j, (15 * 500));
								}
							}
							String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/qtables/";
							String expTableFile = extStorageDirectory + etExpTableName.getText().toString() + ".xls";
							writeExcelFile(ctx, expTableFile, wb);
						}
					}
				});

				svExp.addView(llExport);
				setContentView(svExp);
			}


		});


		llExport.addView(ll1Export2);
		svExp.addView(llExport);
		setContentView(svExp);
	}

	/**
	 * Saves the whole workbook to path, replacing any file there, and returns true only when the
	 * write finished without an exception. It needs mounted, writable external storage. A missing
	 * parent folder makes the FileOutputStream constructor throw, which is logged and gives false.
	 */
	private static boolean writeExcelFile(Context context, String path, Workbook wb) {

		FileOutputStream fileOut = null;
		boolean success = false;

		// Check for external storage
		if (isExternalStorageAvailable() && !isExternalStorageReadOnly()) {
			File file = new File(path);

			try {

				fileOut = new FileOutputStream(file);
				wb.write(fileOut);
				success = true;
				Log.w("FileUtils", "Writing file" + file);

			} catch (IOException e) {
				Log.w("FileUtils", "Error writing " + file, e);
			} catch (Exception e) {
				Log.w("FileUtils", "Failed to save file", e);
			} finally {
				// Close errors are swallowed, so success reflects the write alone.
				try {
					if (null != fileOut) {
						fileOut.close();
					}
				} catch (Exception ex) {
				}
			}

			// The toast shows the full file path.
			if (success) {
				Toast.makeText(context, "File :" + file + "  has been exported successfully !",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Log.e(TAG, "Storage not available or read only");
		}
		return success;
	}

	/**
	 * Returns {rows, columns, rows * columns} for the first sheet of an .xls or .xlsx file in
	 * MainActivity.sdcardStr. Any other extension, or a failure before the counts are set, leaves
	 * {0, 0, 0}, which onItemSelected treats as unreadable. Columns come from the first row only.
	 */
	private static int [] dimenOfSheet(String filename) {
		String path = MainActivity.sdcardStr + "/" + filename;

		String TAG = "dimenOfSheet-"+path;

		int [] dimen = {0,0,0};

		if (path.endsWith(".xls")) {

			String FilePath = path;
			File fileAddress = new File(FilePath);

			//---------------------- role of a FileInputStream object is to read bytes of data from an input source-------
			FileInputStream myFileInputStream;
			try {
				myFileInputStream = new FileInputStream(fileAddress);
				// myFileInputStream is used as input for constructing an object of type POIFSFileSystem.

				Log.d(TAG, "Create a POIFSFileSystem object");
				POIFSFileSystem myFileSystem = new POIFSFileSystem(myFileInputStream);

				// An object of type POIFSFileSystem is used as input
				// in the constructor of the workbook.
				Log.d(TAG, "Create a workbook using the File System");

				HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

				//Get the first sheet from workbook.
				HSSFSheet mySheet = myWorkBook.getSheetAt(0);

				// no. of columns is taken from the top row

				HSSFRow firstRow = mySheet.getRow(0); //  Row number starting from index 0.

				// getLastRowNum is 0-based, so a sheet whose last row is index 9 gives 10 rows.
				// getLastCellNum is already one past the last cell, so a header in columns A to D
				// gives 4, and the area is 40.
				dimen[0] = mySheet.getLastRowNum()+1;  // number of rows
				dimen[1] = firstRow.getLastCellNum();
				dimen[2] = dimen[0] * dimen[1]; // area
				Log.d(TAG, "area");

				HSSFRow last_Row = mySheet.getRow(dimen[0]);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			}

		}
		// For xlsx format
		else if (path.endsWith(".xlsx")) {
			try {
				Log.d(TAG, "Creating Input Stream");

				String csvFile = path;
				File fileAddress = new File(csvFile);

				//---------------------- role of a FileInputStream object is to read bytes of data from an input source-------
				FileInputStream myFileInputStream;

				myFileInputStream = new FileInputStream(fileAddress);

				Log.d(TAG, "Create a POIFSFileSystem object");
				// WorkbookFactory picks the format from the content. An older-format file named
				// .xlsx fails the cast below, and the catch then leaves the counts at zero.
				Workbook workbook = WorkbookFactory.create(new FileInputStream(path));

				Log.d(TAG, "Create a workbook using the File System");

				XSSFWorkbook myWorkBook = (XSSFWorkbook) workbook;

				//Get the first sheet from workbook.
				XSSFSheet mySheet = myWorkBook.getSheetAt(0);

				// no. of columns is taken from the top row

				XSSFRow firstRow = mySheet.getRow(0); //  Row number starting from index 0.

				dimen[0] = mySheet.getLastRowNum()+1;  // number of rows
				dimen[1]  =firstRow.getLastCellNum();
				dimen[2] =dimen[0]* dimen[1]; // area
				Log.d(TAG, "area");

				// getRow takes a 0-based index, so dimen[0] - 1 is the last row.
				XSSFRow last_Row = mySheet.getRow(dimen[0] - 1);
				//To Handle the condition when there is a blank row at the end of sheet.
				if (last_Row.getCell(0) == null ) { //  Its a blank row, ignored
					// A sheet whose getLastRowNum is 10 and whose row 10 has no column A cell
					// reports 10 rows instead of 11.
					dimen[0] =dimen[0]-1; //Removing the last row from dimension
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return dimen;
	}

	/**
	 * Fills a dimen[0] by dimen[1] array from the first sheet by iterating rows and cells, leaving
	 * null wherever no cell was read. dimen must come from dimenOfSheet for the same file. The
	 * storage check only logs, and reading goes on.
	 */
	private static String[][] readExcelFile(Context context, String path, int [] dimen) {
		// Assigns the shared static tag, which stays changed after this call.
		TAG = "readExcelFile";
		// Creating String array for the complete sheet  **** dimen[] is Int Array ****
		String[][] stringArray = new String[dimen[0]][dimen[1]];

		// Check state
		if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
			Log.e(TAG, "Storage not available or read only");
		}
		if (path.endsWith(".xls")) {

			String FilePath = path;
			File fileAddress = new File(FilePath);

			//---------------------- role of a FileInputStream object is to read bytes of data from an input source-------
			FileInputStream myFileInputStream;
			try {
				myFileInputStream = new FileInputStream(fileAddress);
				// myFileInputStream is used as input for constructing an object of type POIFSFileSystem.

				Log.d(TAG, "Create a POIFSFileSystem object");
				POIFSFileSystem myFileSystem = new POIFSFileSystem(myFileInputStream);

				// An object of type POIFSFileSystem is used as input
				// in the constructor of the workbook.
				Log.d(TAG, "Create a workbook using the File System");

				HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

				//Get the first sheet from workbook.
				HSSFSheet mySheet = myWorkBook.getSheetAt(0);

				//We now need something to iterate through the cells. //Rows && cells
				Iterator<Row> rowIter = mySheet.rowIterator(); //--------A row iterator that can be used to loop through a range of cells

				int rowno = 0;
				while (rowIter.hasNext()) {
                        HSSFRow myRow = (HSSFRow) rowIter.next();

                        rowno++;
                        //------------------------  I N N E R    L O O P ----------------
                        Iterator<Cell> cellIter = myRow.cellIterator();
                        int colno = 0;
                        while (cellIter.hasNext() && colno < dimen[1]) {

                            HSSFCell myCell = (HSSFCell) cellIter.next();
                            // Cells are placed by their order in the iterator, not by their column
                            // index, and rows by the count of rows iterated so far. POI iterators
                            // skip cells and rows that were never created, so a blank cell moves
                            // the later cells of that row one place left. Cells past the first
                            // row's count are left out, because dimen[1] is taken from the first
                            // row.
                            stringArray[rowno - 1][colno] = myCell.toString();
                            colno++;

                            Log.d(TAG, "Row : " + rowno + ", Col :" + colno + "  " + myCell.toString());
                            // One short toast is queued per cell, and Android shows queued toasts
                            // one after another.
                            Toast.makeText(context,"Row : " + rowno + ", Col :" + colno + "  " + myCell.toString(),Toast.LENGTH_SHORT).show();
                        }
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			}

		}
		// For xlsx format
		else if (path.endsWith(".xlsx")) {
			try {
				Log.d(TAG, "Creating Input Stream");

				String csvFile = path;
				File fileAddress = new File(csvFile);

				//---------------------- role of a FileInputStream object is to read bytes of data from an input source-------
				FileInputStream myFileInputStream;
				myFileInputStream = new FileInputStream(fileAddress);

				Log.d(TAG, "Create a POIFSFileSystem object");
				Workbook workbook = WorkbookFactory.create(new FileInputStream(path));

				Log.d(TAG, "Create a workbook using the File System");

				// An older-format file reaching this branch fails the cast, and the catch below
				// then returns the array with every slot null.
				XSSFWorkbook myWorkBook = (XSSFWorkbook) workbook;

				//Get the first sheet from workbook.
				XSSFSheet mySheet = myWorkBook.getSheetAt(0);

				//We now need something to iterate through the cells. //Rows && cells
				Iterator<Row> rowIter = mySheet.rowIterator(); //--------A row iterator that can be used to loop through a range of cells

				int rowno = 0;
				// A trailing row that dimenOfSheet dropped for lacking a column A cell still comes
				// from the iterator. If it has other cells, writing them can run past the array,
				// and the catch then ends reading with every earlier row already stored.
				while (rowIter.hasNext()) {

					XSSFRow myRow = (XSSFRow) rowIter.next();
					rowno++;
					//    I N N E R    L O O P
					Iterator<Cell> cellIter = myRow.cellIterator();
					int colno = 0;
					// Cells are placed by iteration order, as in the .xls loop above.
					while (cellIter.hasNext() && colno < dimen[1]) {

						XSSFCell myCell = (XSSFCell) cellIter.next();
						stringArray[rowno - 1][colno] = myCell.toString();
						colno++;

						Log.d(TAG, "Row : " + rowno + ", Col :" + colno + "  " + myCell.toString());
						Toast.makeText(context, "Row : " + rowno + ", Col :" + colno + "  " + myCell.toString(), Toast.LENGTH_SHORT).show();
					}
				} // while rowIter.hasNext()


			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return stringArray;
	}
	/**
	 * Shows every row of tableR, the first as headings, in a grid of labelled yellow editors, with
	 * the file name editable above it. One button either writes all cells back to the named file
	 * in /Question Maker/Qtables and closes the activity, or deletes that file, as isToDelete
	 * decides. tableR rows need at least columnHeadings.length entries.
	 */
	public void GUI_openTableNew(String tableName, String []  columnHeadings, String [][]  tableR ){

		noOfCols = columnHeadings.length;
		noOfRows = tableR.length;

		LinearLayout.LayoutParams rowChildRowParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 8.0f);

		LinearLayout llMain = new LinearLayout(this);
		llMain.setOrientation(LinearLayout.VERTICAL);
		llMain.setBackgroundColor(Color.WHITE);
		llMain.setPadding(10, 5, 10, 5);

		mAdView1 = new AdView(this);
		mAdView1.setPadding(1, 5, 1, 5);
		mAdView1.setAdSize(AdSize.BANNER);
		mAdView1.setAdUnitId("YOUR_AD_UNIT_ID_1");
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest3);
		llMain.addView(mAdView1);

		ScrollView svMaster = new ScrollView(this);
		llMain.addView(svMaster);

		LinearLayout lltb = new LinearLayout(this);
		lltb.setOrientation(LinearLayout.VERTICAL);
		lltb.setBackgroundColor(Color.WHITE);
		lltb.setPadding(10, 5, 10, 5);

		final TextView tv1 = new TextView(this);
		tv1.setText("Name of the Table");
		lltb.addView(tv1);
		// The name field starts as the file name with its extension. Whatever it holds when the
		// button is pressed names the file written or deleted.
		etTableName = new EditText(this);
		etTableName.setWidth(150);
		etTableName.setText(tableName);
		lltb.addView(etTableName);

		LinearLayout ll1Export2 = new LinearLayout(this);
		ll1Export2.setOrientation(LinearLayout.HORIZONTAL);

		TextView tvRows = new TextView(this);
		tvRows.setText("Rows : ");
		tvRows.setTextColor(Color.WHITE);

		EditText etNoOfRows = new EditText(this);
		etNoOfRows.setInputType(InputType.TYPE_CLASS_NUMBER);
		etNoOfRows.setTextColor(Color.WHITE);

		TextView tvCols = new TextView(this);
		tvCols.setText("Columns : ");
		tvCols.setTextColor(Color.WHITE);

		EditText etNoOfCols = new EditText(this);
		etNoOfCols.setInputType(InputType.TYPE_CLASS_NUMBER);
		etNoOfCols.setTextColor(Color.WHITE);


		ll1Export2.addView(tvCols);
		ll1Export2.addView(etNoOfCols);
		ll1Export2.addView(tvRows);
		ll1Export2.addView(etNoOfRows);

		Button added = new Button(this);
		added.setText("Update file");

		ll1Export2.addView(added);
		added.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			}
		});

		svMaster.removeView(lltb);

		// Holds one horizontal row per sheet row; the cyan background marks the table area.
		final LinearLayout ll_svMainInner = new LinearLayout(ctx);
		ll_svMainInner.setOrientation(LinearLayout.VERTICAL);
		ll_svMainInner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT,7f));

		ll_svMainInner.setBackgroundColor(Color.CYAN);
		ll_svMainInner.setPadding(20, 5, 10, 5);

		LinearLayout.LayoutParams rowParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

		HorizontalScrollView hsv = new HorizontalScrollView(ctx);
		// The grid has exactly noOfRows rows, and here row 0 is the sheet's first row rather than
		// an extra headings row.
		etTableData = new EditText[noOfRows][noOfCols];

		LinearLayout.LayoutParams rowChildParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

		for (int i = 0; i < noOfRows; i++) {
			String recordTab1 = "Record ";

			TextView tvSrknum = new TextView(ctx);
			tvSrknum.setLayoutParams(rowChildParms);

			tvSrknum.setTextColor(Color.BLACK);

			LinearLayout ll_inner3 = new LinearLayout(ctx);
			ll_inner3.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout ll_inner2 = new LinearLayout(ctx);
			ll_inner2.setOrientation(LinearLayout.HORIZONTAL);
			ll_inner2.setMinimumHeight(40);

			for (int j = 0; j < noOfCols; j++) {

				// Labels read, for example, "Heading : Col 1" at row 0, column 0 and "Record 2:
				// Col 3" at row 2, column 2.
				if (i == 0) {
					recordTab1 = "Heading ";
				} else {
					recordTab1 = "Record " + i;
				}

				// Columns are shown counted from 1.
				int j2 = j + 1;
				recordTab1 = recordTab1 + ": Col "  + String.valueOf(j2);

				LinearLayout lltbInner1 = new LinearLayout(ctx);
				lltbInner1.setOrientation(LinearLayout.VERTICAL);

				TextView tvRecordNum = new TextView(ctx);
				tvRecordNum.setText(recordTab1);
				tvRecordNum.setTextColor(Color.BLUE);

				etTableData[i][j] = new EditText(ctx);
				etTableData[i][j].setTextColor(Color.BLUE);

				etTableData[i][j].setMinWidth(400);
				etTableData[i][j].setMaxWidth(400);
				etTableData[i][j].setMinHeight(40);
				etTableData[i][j].setBackgroundColor(Color.YELLOW);
				etTableData[i][j].setPadding(5, 5, 5, 5);

				// A cell that readExcelFile left null shows as empty, since TextView.setText
				// treats null as empty text.
				etTableData[i][j].setText(tableR[i][j]);

				//-------------------------- Space ----------------------------------------------------------------------
				TextView spce1 = new TextView(ctx);
				spce1.setMinimumWidth(20);
				spce1.setMinimumHeight(20);

				// A 20-pixel gap follows each cell.
				TextView spce2 = new TextView(ctx);
				spce2.setMinimumWidth(20);
				spce2.setMinimumHeight(20);
				lltbInner1.addView(tvRecordNum);
				lltbInner1.addView(etTableData[i][j]);
				ll_inner2.addView(lltbInner1);
				ll_inner2.addView(spce2);
			}
			ll_svMainInner.addView(ll_inner2);
		}

		hsv.addView(ll_svMainInner);
		lltb.addView(hsv);

		final Button btnAction = new Button(ctx);
		// isToDelete is set by the "Delete a Table" button and cleared by "View a table" before the
		// list opens. It changes only the label and the action of this button.
		if (isToDelete) {
			btnAction.setText("Delete file");
		} else {btnAction.setText("Update file");}

		lltb.addView(btnAction);
		btnAction.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				if (etTableName.getText().toString().isEmpty()) {
					Toast.makeText(ctx, "Please enter table name in appropriate field",
							Toast.LENGTH_LONG).show();
				}

				else {
					if (!isToDelete) {
						// An .xls table is written back in its own older format.
						if (etTableName.getText().toString().endsWith(".xls")) {
							// The shared sheet1 and cs are replaced by ones in the new
							// HSSFWorkbook; names not ending in .xls keep the constructor's
							// workbook.
							Workbook xlsWb = new HSSFWorkbook();
							cs = xlsWb.createCellStyle();
							sheet1 = xlsWb.createSheet("Sheet1");
						}
						// Writes every editor row, row 0 included, as text cells.
						for (int i = 0; i < noOfRows; i++) {
							row = sheet1.createRow(i);
							for (int j = 0; j < noOfCols; j++) {
								c = row.createCell(j);
								String cl = etTableData[i][j].getText().toString();
								c.setCellValue(cl);
								c.setCellStyle(cs);
								sheet1.setColumnWidth(j, (15 * 500));
							}
						}

						// The target folder is fixed, and the FileOutputStream in writeExcelFile
						// replaces an existing file of that name.
						String saveToSdcard = Environment.getExternalStorageDirectory().toString() + "/Question Maker/Qtables/";

						sT2 = etTableName.getText().toString();
						sT2 = saveToSdcard + sT2;

						// sheet1.getWorkbook() is whichever workbook the branch above left sheet1
						// in. On success the activity finishes, returning to the screen that
						// started it.
						if (writeExcelFile(ctx, sT2, sheet1.getWorkbook())) {
							Toast.makeText(ctx, "File '" + sT2 + "' updated at '"
									+ saveToSdcard, Toast.LENGTH_LONG).show();
							finish();
						} else {
							Toast.makeText(ctx, "File '" + sT2 + "' not updated", Toast.LENGTH_LONG).show();
						}
					} else {


							// The flag is cleared first, so the next table screen defaults to
							// update.
							isToDelete = false;
							String saveToSdcard = Environment.getExternalStorageDirectory().toString() + "/Question Maker/Qtables/";

							sT2 = etTableName.getText().toString();
							sT2 = saveToSdcard + sT2;

							File file = new File(sT2);

							// A missing file shows nothing and keeps this screen open; finish runs
							// only after a delete attempt.
							if (file.exists()) {
								boolean deleted = file.delete();
								if (deleted) {
									Toast.makeText(getBaseContext(), "File '" + sT2 + "' Deleted !", Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(getBaseContext(), "File '" + sT2 + "' not Deleted !\n\r" +
											"Please close the file if it is openned some where else", Toast.LENGTH_LONG).show();
								}

								finish();
							}
					}
				}
			}
		});
		svMaster.addView(lltb);
		setContentView(llMain);

	}

	private void showFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Adding CATEGORY_OPENABLE a second time below changes nothing, since an intent's
		// categories form a set.
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		// To visible to the user only excel file as per MIME type
		intent.setType("*/*");
		String[] mimeTypes = {"application/vnd.ms-excel",
				"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
		intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
		// Adding category, if required
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		try {
			startActivityForResult(
					Intent.createChooser(intent, "Select a File to import"),
					FILE_SELECT_CODE);
		} catch (ActivityNotFoundException ex) {
			// Shown when no app can handle the picker intent.
			Toast.makeText(this, "Please install a File Manager.",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Other request codes and cancelled picks fall through to the superclass call at the end.
		if (requestCode == FILE_SELECT_CODE  && resultCode == RESULT_OK)
		{
			// Get the Uri of the selected file
			Uri uri = data.getData();
			Log.d(TAG, "File Uri: " + uri.toString());

			String path = null;
			try {
				path = getPath(this, uri);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			Log.d(TAG, "File Path: " + path);

			// The last part of the path is the file name
			String[] SplitPath = path.split("/");
			// The name is the last path segment: /storage/emulated/0/Download/q1.xlsx gives
			// q1.xlsx.
			int j = SplitPath.length-1;
			String fileName = SplitPath[j];

			String  internalStorageDir = MainActivity.sdcardStr+"/" ;
			File file = new File(internalStorageDir);
			File source = new File(path);
			// The copy keeps the picked name in MainActivity.sdcardStr and replaces any file of
			// that name.
			File dest = new File(file, fileName);

			try {
				File srckImage = copy(source, dest);
				if (srckImage != null) {
					// The source folder shown is the text before "/" + fileName; for /a/b/q1.xlsx
					// that is /a/b.
					showDialog("Import Qtables", new String[]{""},
							new String[]{"'"+ fileName + "' imported from '" +
									source.getPath().split("/"+fileName)[0]
									+ "'"}, "OK");
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy shows a toast instead of the dialog.
				Toast.makeText(ctx, "'" + fileName + "' could not be imported", Toast.LENGTH_LONG).show();
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Get a file path from a Uri: the _data column for content Uris,
	 * or the path itself for file Uris.
	 *
	 * @param context The context.
	 * @param uri The Uri to query.
	 */
	public static String getPath(final Context context, final Uri uri) throws URISyntaxException {

		// Content Uris are resolved by reading the _data column of the first row; no row, a
		// missing column or any query error gives null. File Uris give their path directly, and
		// any other scheme gives null.
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { "_data" };
			Cursor cursor = null;

			try {
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {
				return null;
			} finally {
				// The finally block closes the cursor even when the try returns.
				if (cursor != null) cursor.close();
			}
		}
		else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	/**
	 * Copies sourceFile into destFile through file channels and returns destFile, or returns null
	 * when destFile is missing and mkdir on it fails.
	 */
	private File copyFile(File sourceFile, File destFile) throws IOException {

		if (!destFile.exists()) { if (!destFile.mkdir()) {return null; }
		}

		FileChannel source = null; FileChannel destination = null;

		try {
			source = new FileInputStream(sourceFile).getChannel();
			destination = new FileOutputStream(destFile).getChannel();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		try {
			// Asks transferTo for the source's full size, starting at byte 0.
			source.transferTo(0, source.size(), destination);
		}
		finally {
			if (source != null) { source.close(); }
			if (destination != null) { destination.close(); }
		}

		return destFile;
	}

	/**
	 * Builds a dialog with one bold row per textLeft entry, paired with textRight at the same
	 * index, so textRight must be at least as long. The positive button dismisses it, and for the
	 * title "Progress Card" it also finishes the activity.
	 */
	public void showDialog (String title, String [] textLeft, String [] textRight, String button) {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(5, 5, 0, 5);

		alert.setTitle(title);

		for (int i=0 ; i < textLeft.length ; i++) {
			// Horinontal layout inside vertical layout
			LinearLayout llH = new LinearLayout(this);
			llH.setOrientation(LinearLayout.HORIZONTAL);

			//textLeft
			final TextView tv2 = new TextView(this);
			// Each setView call replaces the previous view on the builder, so only ll, set after
			// the loop, is shown.
			alert.setView(tv2);
			tv2.setText(textLeft[i]);
			tv2.setPadding(2, 2, 2, 2);
			tv2.setTypeface(null, Typeface.BOLD);
			tv2.setTextSize(18);

			final TextView tv3 = new TextView(this);
			alert.setView(tv3);
			tv3.setText(textRight[i]);
			tv3.setTextSize(18);
			tv3.setTypeface(null, Typeface.BOLD);
			tv3.setPadding(2, 2, 2, 2);

			llH.addView(tv2);
			llH.addView(tv3);

			ll.addView(llH);
		}
		alert.setView(ll);
		alert.setPositiveButton(button, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// == compares references. It matches when callers pass the same "Progress Card"
				// literal, since Java interns literals, but not an equal string built at run time.
				if(title == "Progress Card"){
					dialog.dismiss();
					finish();
				}
				dialog.dismiss();
			}
		});

		AlertDialog alertDialog = alert.create();
		alert.show();
	}

	/**
	 * Streams source into dest in 1024-byte chunks, creating or replacing dest, and returns dest.
	 * The nested finally blocks close the output and then the input, so the input is closed even
	 * when dest cannot be opened.
	 */
	public static File copy(File source, File dest)	throws IOException {

		InputStream is = new FileInputStream(source);
		try {
			OutputStream os = new FileOutputStream(dest);
			try {
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of file and, with a non-empty buffer, never returns 0, so
				// the loop ends only there.
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
			} finally {
				os.close();
			}
		} finally {
			is.close();
		}
		return dest;
	}
	/**
	 * Makes and loads a new interstitial on each call and shows it from onAdLoaded as soon as it
	 * arrives, over whatever screen is showing then; closing it does nothing further.
	 */
	public void runInterstitialAd(){
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {
				// isLoaded is checked again before show.
				if( mInterstitialAd.isLoaded())
					mInterstitialAd.show();
			}

			@Override
			public void onAdClosed() {
			}
		});
	}	
}
