/*
 * Drives MainActivity's three ways of choosing questions, by subject, by file and by exam pattern,
 * through the Screens helpers, then checks what each way leaves behind. Each test writes Qtables
 * workbooks into a temporary external storage, opens a screen through "Select Qtables", types
 * counts or weights into its views and submits. It then hands the finished screen's result back to
 * the screen that started it. Outcomes are read from MainActivity's static arrays, which kept()
 * joins file by file, or from the .xls pattern files in Qpatterns. Because those arrays and
 * create_Pettern.patternTitle are static, startMain and setUp clear them before every test.
 */
package com.solrivan.purohit.questionmaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The Robolectric runner supplies the Android framework, so activities, dialogs and toasts run
 * inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    /**
     * Each test gets a fresh folder, removed afterwards, so tables and patterns from one test are
     * not seen by the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * qtables is the folder the tests fill with tables; patterns is where pattern files are
     * written and read back, and where pattern() plants its own.
     */
    File qtables, patterns;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Storage is mocked before MainActivity starts, so anything main reads at start sees the
        // temporary tree.
        File storage = Screens.storage(folder);
        main = Screens.startMain();
        qtables = new File(storage, "Question Maker/Qtables");
        // This path depends on main's own files directory, so it can only be worked out after
        // startMain.
        patterns = new File(main.getExternalFilesDir(null), "Qpatterns");
        // A title left in this static by an earlier test would otherwise be seen by the next
        // create_Pettern.
        create_Pettern.patternTitle = "";
    }

    /**
     * history: 10 and 14 possible questions; maths: 8.
     */
    private void twoSubjects() throws Exception {
        // Records times two gives the counts above: 5 records make 10 possible questions, 7 make
        // 14 and 4 make 8. Each file also has a heading row, so kept() reports 6, 8 and 5 rows.
        Screens.table(qtables, "history a", 5, 3);
        Screens.table(qtables, "history b", 7, 3);
        Screens.table(qtables, "maths x", 4, 3);
    }

    /**
     * The count typed here reaches each selection screen as the first entry of the MESSAGE14
     * extra.
     */
    private void questions(String count) {
        ((EditText) main.findViewById(R.id.etNoOfQuestions)).setText(count);
    }

    /**
     * What MainActivity keeps, file by file: {questions, rows, columns}.
     */
    private Map<String, String> kept() {
        // Values read like "10 of 6x3"; two HashMaps compare equal regardless of order.
        Map<String, String> kept = new HashMap<>();
        // The four static arrays are parallel, index i describing SelectedFiles[i]. SelectedFiles
        // must be set, so this is only called after a selection has been handed back to main.
        for (int i = 0; i < MainActivity.SelectedFiles.length; i++) {
            kept.put(MainActivity.SelectedFiles[i], MainActivity.selectedQfromAfile[i] + " of "
                    + MainActivity.totalRowsOfFile[i] + "x" + MainActivity.totalColsOfFile[i]);
        }
        return kept;
    }

    @Test
    public void eachSelectionModeOpensItsScreenWithTheQuestionCountAndFileLimit() throws Exception {
        twoSubjects();
        questions("12");
        int[] buttons = {R.id.showTopics, R.id.showAllFiles, R.id.selectExamPettern};
        Class<?>[] screens = {show_topics.class, selectionOfFiles.class, exam_Petterns.class};
        // Each pass starts again from main; select() takes the started intents with next(), so
        // every pass sees only its own screen.
        for (int i = 0; i < 3; i++) {
            Activity screen = Screens.select(main, buttons[i], screens[i].asSubclass(Activity.class));
            // The first entry is the typed count; the second, "10", is the file limit that the
            // "Only 10 would be considered" dialog also names.
            assertArrayEquals(new String[]{"12", "10"},
                    screen.getIntent().getStringArrayExtra("com.solrivan.purohit.questionmaker.MESSAGE14"));
        }
    }

    @Test
    public void selectBySubjectSplitsEachSubjectsCountOverItsFiles() throws Exception {
        twoSubjects();
        // history's count, then what its files get: 10 rounded file by file; 6 with the remainder
        // put on the last file, which the total counts too
        for (String[] split : new String[][]{{"10", "4", "6"}, {"6", "2", "4"}}) {
            show_topics topics = Screens.select(main, R.id.showTopics, show_topics.class);
            // Before any edit, the count beside HISTORY is its whole pool, 10 + 14 = 24.
            CheckBox history = Screens.find(topics, CheckBox.class, "HISTORY");
            assertEquals("24", Screens.after(topics, history, EditText.class).getText().toString());
            // Ticking the subject ticks its files too.
            history.performClick();
            Screens.after(topics, history, EditText.class).setText(split[0]);
            // MATHS is turned on by ticking its one file rather than its heading, and its count is
            // then set to 3.
            Screens.find(topics, CheckBox.class, "maths x").performClick();
            Screens.after(topics, Screens.find(topics, CheckBox.class, "MATHS"), EditText.class).setText("3");
            Screens.click(topics, "SUBMIT");
            // returnResult asserts the screen is finishing, so SUBMIT must end it with no dialog
            // in between.
            Screens.returnResult(main, topics);
            Map<String, String> expected = new HashMap<>();
            expected.put("history a.xlsx", split[1] + " of 6x3");
            expected.put("history b.xlsx", split[2] + " of 8x3");
            expected.put("maths x.xlsx", "3 of 5x3");
            assertEquals(expected, kept());
            // sQf[0] is the total kept: 10 + 3 = 13, then 6 + 3 = 9. The other two entries stay 1
            // and 0 here; a run pattern puts its right and wrong marks there instead.
            assertArrayEquals(new int[]{Integer.parseInt(split[0]) + 3, 1, 0}, MainActivity.sQf);
        }
    }

    @Test
    public void selectBySubjectTakesAtMostWhatASubjectHoldsAndNothingForAnEmptyCount() throws Exception {
        twoSubjects();
        show_topics topics = Screens.select(main, R.id.showTopics, show_topics.class);
        Screens.find(topics, CheckBox.class, "maths x").performClick();
        CheckBox history = Screens.find(topics, CheckBox.class, "HISTORY");
        history.performClick(); // ticks history's files and leaves maths x ticked
        // 30 is over history's 24, so each file is capped at what it holds: 10 and 14.
        Screens.after(topics, history, EditText.class).setText("30");
        // An empty count keeps maths x listed, but with 0 questions.
        Screens.after(topics, Screens.find(topics, CheckBox.class, "MATHS"), EditText.class).setText("");
        Screens.click(topics, "SUBMIT");
        Screens.returnResult(main, topics);
        Map<String, String> expected = new HashMap<>();
        expected.put("history a.xlsx", "10 of 6x3");
        expected.put("history b.xlsx", "14 of 8x3");
        expected.put("maths x.xlsx", "0 of 5x3");
        assertEquals(expected, kept());
        assertArrayEquals(new int[]{24, 1, 0}, MainActivity.sQf);
    }

    @Test
    public void bySubjectAndByFileConsiderNoMoreFilesThanTheLimitOnceTheWarningIsSeen() throws Exception {
        // One table more than maxFilesMainAct, so ticking them all overshoots the limit by one.
        for (int i = 0; i <= MainActivity.maxFilesMainAct; i++) {
            Screens.table(qtables, "history " + i, 4, 2);
        }
        // The same check runs for by-subject and by-file; the second pass replaces what the first
        // one kept.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(show_topics.class, selectionOfFiles.class)) {
            Activity files = Screens.select(main, screen == show_topics.class ? R.id.showTopics : R.id.showAllFiles, screen);
            Screens.click(files, "Select all");
            Screens.click(files, "SUBMIT");
            assertEquals("Only 10 would be considered", Screens.dialogTitle());
            // The warning keeps the screen open; only its OK lets it finish.
            assertFalse(files.isFinishing());
            Screens.pressOk();
            Screens.returnResult(main, files);
            // After OK the kept arrays hold exactly the limit, with no empty slot left for the
            // file that was dropped.
            assertEquals(MainActivity.maxFilesMainAct, MainActivity.SelectedFiles.length);
            assertFalse(java.util.Arrays.asList(MainActivity.SelectedFiles).contains(null));
        }
    }

    @Test
    public void selectByFileKeepsTheTickedFilesAndWarnsWhenTheyHoldTooFew() throws Exception {
        twoSubjects();
        // 50 is more than the 10 that the ticked counts below add up to, so the warning is
        // expected.
        questions("50");
        selectionOfFiles files = Screens.select(main, R.id.showAllFiles, selectionOfFiles.class);
        // history a's empty count keeps it with 0 questions; maths x's 5 is under its 8 possible.
        String[][] counts = {{"history a.xlsx", ""}, {"history b.xlsx", "5"}, {"maths x.xlsx", "5"}};
        for (String[] count : counts) {
            CheckBox box = Screens.find(files, CheckBox.class, count[0]);
            box.performClick();
            Screens.after(files, box, EditText.class).setText(count[1]);
        }
        Screens.click(files, "SUBMIT");
        assertTrue(Screens.dialogTitle().startsWith("Possible Questions are less"));
        assertFalse(files.isFinishing());
        // OK accepts the shortfall and lets the screen finish with what was ticked.
        Screens.pressOk();
        Screens.returnResult(main, files);
        Map<String, String> expected = new HashMap<>();
        expected.put("history a.xlsx", "0 of 6x3");
        expected.put("history b.xlsx", "5 of 8x3");
        expected.put("maths x.xlsx", "5 of 5x3");
        assertEquals(expected, kept());
        // The total kept is 0 + 5 + 5 = 10, not the 50 asked for.
        assertArrayEquals(new int[]{10, 1, 0}, MainActivity.sQf);
    }

    /**
     * Ticks each subject and gives it its weight.
     */
    private void weigh(create_Pettern create, String... subjectsAndWeights) {
        for (int i = 0; i < subjectsAndWeights.length; i += 2) {
            CheckBox subject = Screens.find(create, CheckBox.class, subjectsAndWeights[i]);
            // performClick toggles, so clicking a subject that is already ticked, as on an edit,
            // would untick it.
            if (!subject.isChecked()) {
                subject.performClick();
            }
            Screens.after(create, subject, EditText.class).setText(subjectsAndWeights[i + 1]);
        }
    }

    private String cell(File pattern, int row, int column) throws Exception {
        return Screens.cell(pattern, row, column);
    }

    private create_Pettern newPattern(exam_Petterns list, String title) {
        // The first OK dismisses the dialog create_Pettern shows on opening; only after that is
        // the latest dialog the one asking for the title.
        Screens.click(list, "New Pattern");
        create_Pettern create = Screens.next(list, create_Pettern.class);
        Screens.pressOk();
        assertEquals("Title of Exam Pattern", Screens.dialogTitle());
        // The title box is the first EditText among that dialog's views.
        Screens.views(Screens.dialog().getWindow().getDecorView(), EditText.class).get(0).setText(title);
        Screens.pressOk();
        return create;
    }

    @Test
    public void aPatternIsWrittenOnlyWithAHundredAndOnlyWithTheSubjectsTickedThen() throws Exception {
        twoSubjects();
        create_Pettern create = newPattern(Screens.select(main, R.id.selectExamPettern, exam_Petterns.class), "Odd");
        weigh(create, "HISTORY", "60", "MATHS", "30");
        // 60 + 30 = 90, so Add Pattern is refused with a toast and nothing is written.
        Screens.click(create, "Add Pattern");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The Total weightage of selected Subjects must be equal to 100"));
        assertFalse(create.isFinishing());
        assertEquals(0, patterns.list().length);
        // Unticking MATHS leaves only HISTORY, which then needs all 100.
        Screens.find(create, CheckBox.class, "MATHS").performClick();
        weigh(create, "HISTORY", "100");
        Screens.click(create, "Add Pattern");
        // The file name is "Pattern " plus the title, with an .xls ending.
        File pattern = new File(patterns, "Pattern Odd.xls");
        // Subject cells carry the subject and its pool, 10 + 14 = 24 for HISTORY.
        assertEquals("HISTORY 24Qs", cell(pattern, 1, 0));
        // Row 0 is the heading and row 1 is HISTORY, so the unticked MATHS got no row.
        assertEquals(1, WorkbookFactory.create(pattern).getSheetAt(0).getLastRowNum());
    }

    @Test
    public void aNilWeightageIsAskedAboutBeforeAddingAndMarksAreNeeded() throws Exception {
        twoSubjects();
        create_Pettern create = newPattern(Screens.select(main, R.id.selectExamPettern, exam_Petterns.class), "Nil");
        weigh(create, "HISTORY", "100", "MATHS", "");
        // The total counts only the weights given: 100 + nothing = 100.0.
        Screens.click(create, "Click here to Get Total % :");
        assertEquals("100.0", Screens.after(create, Screens.find(create, Button.class, "Click here to Get Total"),
                TextView.class).getText().toString());
        Screens.click(create, "Add Pattern");
        assertEquals("Weightage is not given for Subject -MATHS 8Qs", Screens.dialogTitle());
        // Back closes the question without adding a pattern.
        Screens.pressDialog(android.content.DialogInterface.BUTTON_NEGATIVE); // Back
        assertEquals(0, patterns.list().length);
        EditText right = Screens.after(create, Screens.find(create, TextView.class, "Set marks for every 'Correct"), EditText.class);
        // With the correct-answer mark emptied, the test shows that the marks check comes after
        // the nil-weight question.
        right.setText("");
        Screens.click(create, "Add Pattern"); // asked again after Back; "Ok" then adds, but a mark is missing
        assertEquals("Weightage is not given for Subject -MATHS 8Qs", Screens.dialogTitle());
        Screens.pressOk();
        assertEquals("Please set marks for every 'Correct Answer' and 'Wrong Answer'", ShadowToast.getTextOfLatestToast());
        assertEquals(0, patterns.list().length);
        right.setText("2");
        Screens.click(create, "Add Pattern");
        assertTrue(create.isFinishing());
        File pattern = new File(patterns, "Pattern Nil.xls");
        // With marks given, the nil weight is kept as a MATHS row with weight 0.0, and the correct
        // mark 2 lands in column 2 of row 1.
        assertEquals("MATHS 8Qs", cell(pattern, 2, 0));
        assertEquals("0.0", cell(pattern, 2, 1));
        assertEquals("2.0", cell(pattern, 1, 2));
    }

    @Test
    public void createAPatternThenEditIt() throws Exception {
        twoSubjects();
        exam_Petterns list = Screens.select(main, R.id.selectExamPettern, exam_Petterns.class);
        create_Pettern create = newPattern(list, "Mock");
        weigh(create, "HISTORY", "60", "MATHS", "40");
        Screens.click(create, "Click here to Get Total % :");
        assertEquals("100.0", Screens.after(create, Screens.find(create, Button.class, "Click here to Get Total"),
                TextView.class).getText().toString());
        Screens.after(create, Screens.find(create, TextView.class, "Set marks for every 'Correct"), EditText.class).setText("4");
        EditText wrong = Screens.after(create, Screens.find(create, TextView.class, "Set marks for every 'Wrong"), EditText.class);
        wrong.setText("");
        // Typed key by key, the minus sign is accepted, so the field takes negative marks.
        wrong.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS));
        wrong.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertEquals("-1", wrong.getText().toString());
        Screens.click(create, "Add Pattern");
        File pattern = new File(patterns, "Pattern Mock.xls");
        // Row 1 holds subject, weight, correct mark and wrong mark; numeric cells read back as
        // doubles, so 60 becomes "60.0".
        assertEquals("HISTORY 24Qs", cell(pattern, 1, 0));
        assertEquals("60.0", cell(pattern, 1, 1));
        assertEquals("4.0", cell(pattern, 1, 2));
        assertEquals("-1.0", cell(pattern, 1, 3));
        assertEquals("MATHS 8Qs", cell(pattern, 2, 0));
        assertEquals("40.0", cell(pattern, 2, 1));
        Screens.returnResult(list, create);
        Screens.click(list, "Edit");
        create = Screens.next(list, create_Pettern.class);
        assertTrue(Screens.find(create, CheckBox.class, "HISTORY").isChecked());
        // Edit refills the form from the file: weights come back as stored, "60.0", while marks
        // show as whole numbers.
        assertEquals("60.0", Screens.after(create, Screens.find(create, CheckBox.class, "HISTORY"), EditText.class).getText().toString());
        assertEquals("4", Screens.after(create, Screens.find(create, TextView.class, "Set marks for every 'Correct"), EditText.class).getText().toString());
        assertEquals("-1", Screens.after(create, Screens.find(create, TextView.class, "Set marks for every 'Wrong"), EditText.class).getText().toString());
        weigh(create, "HISTORY", "70", "MATHS", "30");
        Screens.click(create, "Add Pattern");
        // The same file is rewritten in place with its marks kept, and Qpatterns still holds only
        // that file.
        assertEquals("70.0", cell(pattern, 1, 1));
        assertEquals("30.0", cell(pattern, 2, 1));
        assertEquals("4.0", cell(pattern, 1, 2));
        assertEquals("-1.0", cell(pattern, 1, 3));
        assertEquals(1, patterns.list().length);
    }

    /**
     * A pattern file as create_Pettern writes it: subjects with weights, marks in row 1.
     */
    private void pattern(String name, int right, int wrong, Object... subjectsAndWeights) throws Exception {
        HSSFWorkbook workbook = new HSSFWorkbook();
        // Row 0 is the heading; each subject then takes row i/2 + 1, so pairs at 0,1 and 2,3 land
        // on rows 1 and 2.
        workbook.createSheet().createRow(0).createCell(0).setCellValue("Subjects");
        for (int i = 0; i < subjectsAndWeights.length; i += 2) {
            Row row = workbook.getSheetAt(0).createRow(i / 2 + 1);
            row.createCell(0).setCellValue((String) subjectsAndWeights[i]);
            row.createCell(1).setCellValue((Integer) subjectsAndWeights[i + 1]);
            // Both marks are repeated on every subject row, matching the created files read back
            // above: row 1, columns 2 and 3.
            row.createCell(2).setCellValue(right);
            row.createCell(3).setCellValue(wrong);
        }
        // Qpatterns may not exist before any screen has written to it.
        patterns.mkdirs();
        Screens.write(workbook, new File(patterns, name));
    }

    private run_Pattern run(String count) {
        questions(count);
        exam_Petterns list = Screens.select(main, R.id.selectExamPettern, exam_Petterns.class);
        Screens.click(list, "Run");
        run_Pattern run = Screens.next(list, run_Pattern.class);
        // A run with nothing to ask about finishes at once. Its result then goes to the list, and
        // the list's goes to main, so main's arrays are filled. When the run is still open, as
        // with a warning dialog, the caller deals with it.
        if (run.isFinishing()) {
            Screens.returnResult(list, run);
            Screens.returnResult(main, list);
        }
        return run;
    }

    @Test
    public void runAPatternKeepsTheFilesAndCountsItChoseWithItsMarks() throws Exception {
        twoSubjects();
        // 10 questions at 60 and 40 percent give HISTORY 6 and MATHS 4.
        pattern("Pattern Mock.xls", 4, -1, "HISTORY 24Qs", 60, "MATHS 8Qs", 40);
        run("10");
        Map<String, String> expected = new HashMap<>();
        // HISTORY's 6 is split over its files as in the by-subject test, 2 and 4; MATHS's 4 all
        // come from maths x.
        expected.put("history a.xlsx", "2 of 6x3");
        expected.put("history b.xlsx", "4 of 8x3");
        expected.put("maths x.xlsx", "4 of 5x3");
        assertEquals(expected, kept());
        // sQf now carries the pattern's marks, 4 and -1, after the total of 10.
        assertArrayEquals(new int[]{10, 4, -1}, MainActivity.sQf);
    }

    @Test
    public void aPatternWhoseSubjectHasTooFewQuestionsKeepsNoSelection() throws Exception {
        twoSubjects();
        // 100 percent of 10 asks MATHS for 10 questions, while its one file holds 8.
        pattern("Pattern Maths.xls", 1, 0, "MATHS 8Qs", 100);
        run_Pattern run = run("10");
        assertEquals("For some Subjects You have insufficient No. of Questions!", Screens.dialogTitle());
        assertTrue(Screens.dialogText().contains("MATHS"));
        Screens.pressOk();
        // OK ends the run as cancelled rather than keeping a short selection.
        assertTrue(run.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(run).getResultCode());
        assertNull(MainActivity.SelectedFiles);
    }

    @Test
    public void anUnreadablePatternIsNotRunAndNoScreenNeedsTheTablesFolder() throws Exception {
        twoSubjects();
        patterns.mkdirs();
        // Plain text under an .xls name, which no workbook reader accepts.
        java.nio.file.Files.write(new File(patterns, "Pattern Broken.xls").toPath(), "not a workbook".getBytes());
        questions("10");
        exam_Petterns list = Screens.select(main, R.id.selectExamPettern, exam_Petterns.class);
        Screens.click(list, "Run");
        run_Pattern run = Screens.next(list, run_Pattern.class);
        // The broken pattern ends the run at once, cancelled, with a toast naming the file.
        assertTrue(run.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(run).getResultCode());
        assertEquals("The pattern 'Pattern Broken.xls' could not be read", ShadowToast.getTextOfLatestToast());

        // Removing the broken file leaves the readable pattern as the only one to run.
        new File(patterns, "Pattern Broken.xls").delete();
        pattern("Pattern Maths.xls", 1, 0, "MATHS 8Qs", 100);
        for (File table : qtables.listFiles()) {
            table.delete();
        }
        // With the tables folder gone, opening each selection screen must still work.
        qtables.delete();
        Screens.select(main, R.id.showTopics, show_topics.class);
        Screens.select(main, R.id.showAllFiles, selectionOfFiles.class);
        list = Screens.select(main, R.id.selectExamPettern, exam_Petterns.class);
        Screens.click(list, "Run");
        Screens.next(list, run_Pattern.class);
        // A subject with no files left is reported as having too few questions.
        assertEquals("For some Subjects You have insufficient No. of Questions!", Screens.dialogTitle());
        // Starting a new pattern also works without tables; its screen still has the Add Pattern
        // button.
        Screens.find(newPattern(list, "Empty"), Button.class, "Add Pattern");
    }

    @Test
    public void aPatternOfTheOnlySubjectTakesAllItsFilesRunAfterRun() throws Exception {
        // Two tables of 8 possible questions each make MATHS 16.
        Screens.table(qtables, "maths x", 4, 3);
        Screens.table(qtables, "maths y", 4, 3);
        pattern("Pattern Maths.xls", 1, 0, "MATHS 16Qs", 100);
        // Running twice must give the same split, 10 × 8/16 = 5 per file, so nothing from the
        // first run builds up in main's statics.
        for (int i = 0; i < 2; i++) {
            run("10");
            Map<String, String> expected = new HashMap<>();
            expected.put("maths x.xlsx", "5 of 5x3");
            expected.put("maths y.xlsx", "5 of 5x3");
            assertEquals(expected, kept());
        }
    }
}
