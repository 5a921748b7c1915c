/*
 * Robolectric tests of the table screens reached from MainActivity: writing the sample tables,
 * viewing, updating and deleting a table through manage_qtables, building a new one in
 * GenerateQuestionFile as a grid or one cell at a time, and importing a spreadsheet up to the free
 * limit. Each test starts MainActivity over a temporary storage root, so the Qtables folder exists
 * before it runs. Files on disk are checked by reading cells back through Screens.cell by
 * zero-based row and column, row 0 being the headings. Helpers press buttons by their text and
 * choose a table in the manage screen's spinner.
 */
package com.solrivan.purohit.questionmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QtablesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File storage, qtables;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        storage = Screens.storage(folder);
        main = Screens.startMain();
        // MainActivity's onCreate has already made this folder under the temporary storage root.
        qtables = new File(storage, "Question Maker/Qtables");
    }

    private void writeSamples() {
        main.findViewById(R.id.btnSampleQtables).performClick();
        // Bringing up GenerateSampleQtables is what writes the files, as the first test checks.
        Screens.next(main, GenerateSampleQtables.class);
    }

    private manage_qtables manage() {
        main.findViewById(R.id.btnManageQtables).performClick();
        return Screens.next(main, manage_qtables.class);
    }

    /**
     * Picks a table in the spinner that "View a table" or "Delete a Table" opened.
     */
    private void pick(manage_qtables manage, String table) {
        // Only the first spinner is used; both View and Delete show one to choose the table.
        Spinner spinner = Screens.views(manage, Spinner.class).get(0);
        // Every item is compared, so a name absent from the list selects nothing.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(table)) {
                spinner.setSelection(i);
            }
        }
        // Runs queued main-thread work so the new selection reaches the spinner's listener before
        // the test goes on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sampleQtablesAreWrittenWithADialogEach() throws Exception {
        main.findViewById(R.id.btnSampleQtables).performClick();
        GenerateSampleQtables samples = Screens.next(main, GenerateSampleQtables.class);
        for (String table : new String[]{"geography world countries.xlsx", "science_biology hormones.xlsx",
                "science_chemistry Elements_configurations.xlsx", "science_chemistry organic_acids.xlsx",
                "science_chemistry compounds1.xlsx"}) {
            assertTrue(table, new File(qtables, table).isFile());
        }
        // Row 1, column 1: the first record below the headings, in the second column.
        assertEquals("Kabul", Screens.cell(new File(qtables, "geography world countries.xlsx"), 1, 1));
        assertEquals(5, ShadowDialog.getShownDialogs().size());
        Screens.pressOk();
        // OK on the dialog closes the screen.
        assertTrue(samples.isFinishing());

        deleteTree(qtables); // a table that can't be written gets no dialog, and its toast says so
        writeSamples();
        // The shown-dialog list still holds the first run's five, so the second run, whose writes
        // all fail, added none.
        assertEquals(5, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("could not be created"));
    }

    /**
     * Deletes the files directly inside, then the folder itself, which is enough for the flat
     * Qtables folder.
     */
    private static void deleteTree(File folder) {
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
    }

    @Test
    public void viewAndUpdateATable() throws Exception {
        writeSamples();
        Screens.click(manage(), "Delete a Table"); // then Back: View opens the table for update all the same
        manage_qtables manage = manage();
        Screens.click(manage, "View a table");
        // Choosing the placeholder opens nothing: only the spinner remains, with no fields.
        pick(manage, "Select A QTable");
        assertEquals(1, Screens.views(manage, Spinner.class).size());
        pick(manage, "geography world countries.xlsx");
        // Fields follow the name in row-major order, so row r, column c is index 1 + 3r + c.
        List<EditText> fields = Screens.views(manage, EditText.class);
        // the name, then the grid of 34 rows by 3 columns
        assertEquals("geography world countries.xlsx", fields.get(0).getText().toString());
        assertEquals("Country", fields.get(1).getText().toString());
        // Index 5 is row 1, column 1, the same cell Screens.cell(table, 1, 1) reads.
        assertEquals("Kabul", fields.get(1 + 3 + 1).getText().toString());
        fields.get(1 + 3 + 1).setText("Kabul city");
        Screens.click(manage, "Update file");
        assertTrue(manage.isFinishing());
        File table = new File(qtables, "geography world countries.xlsx");
        // The edited cell is written back while its neighbour in column 0 is kept.
        assertEquals("Kabul city", Screens.cell(table, 1, 1));
        assertEquals("Afghanistan", Screens.cell(table, 1, 0));
    }

    @Test
    public void viewingATableLeavesOutABlankLastRow() throws Exception {
        org.apache.poi.xssf.usermodel.XSSFWorkbook workbook = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
        org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet();
        for (int row = 0; row < 5; row++) {
            sheet.createRow(row).createCell(0).setCellValue("item " + row);
            sheet.getRow(row).createCell(1).setCellValue("value " + row);
        }
        sheet.createRow(5); // as entry mode leaves it after the last Complete
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(qtables, "physics blank.xlsx"))) {
            workbook.write(out);
        }
        manage_qtables manage = manage();
        Screens.click(manage, "View a table");
        pick(manage, "physics blank.xlsx");
        // The name plus five rows of two fields: the empty last row adds none.
        assertEquals(1 + 5 * 2, Screens.views(manage, EditText.class).size());
    }

    @Test
    public void viewingAnOldFormatTableKeepsItsFormatAndAnotherFileIsNotOpened() throws Exception {
        new File(qtables, "notes.txt").createNewFile();
        manage_qtables manage = manage();
        Screens.click(manage, "View a table");
        pick(manage, "notes.txt");
        // A file that isn't a workbook gives this toast instead of a grid.
        assertEquals("File 'notes.txt' can't be opened as a Qtable", ShadowToast.getTextOfLatestToast());

        org.apache.poi.hssf.usermodel.HSSFWorkbook workbook = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
        org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet();
        for (int row = 0; row < 5; row++) {
            sheet.createRow(row).createCell(0).setCellValue("item " + row);
            sheet.getRow(row).createCell(1).setCellValue("value " + row);
        }
        // A third cell in one row only; the grid below still shows two columns, as many as the
        // headings row holds, and leaves this cell out.
        sheet.getRow(2).createCell(2).setCellValue("a note past the headings");
        File table = new File(qtables, "history old.xls");
        Screens.write(workbook, table);
        manage = manage();
        Screens.click(manage, "View a table");
        pick(manage, "history old.xls");
        List<EditText> fields = Screens.views(manage, EditText.class);
        assertEquals(1 + 5 * 2, fields.size());
        // Index 1 + 2·2 + 1 = 6 is row 2, column 1.
        fields.get(1 + 2 * 2 + 1).setText("value two");
        Screens.click(manage, "Update file");
        assertTrue(manage.isFinishing());
        // Reading it back with HSSFWorkbook, which takes only the old binary format, shows the
        // update kept the .xls format.
        try (java.io.FileInputStream in = new java.io.FileInputStream(table)) {
            assertEquals("value two", new org.apache.poi.hssf.usermodel.HSSFWorkbook(in).getSheetAt(0).getRow(2).getCell(1).toString());
        }
    }

    @Test
    public void deleteATable() {
        writeSamples();
        manage_qtables manage = manage();
        Screens.click(manage, "Delete a Table");
        pick(manage, "science_biology hormones.xlsx");
        Screens.click(manage, "Delete file");
        // Only the picked table goes; the other samples stay, and the screen closes.
        assertFalse(new File(qtables, "science_biology hormones.xlsx").exists());
        assertTrue(new File(qtables, "geography world countries.xlsx").exists());
        assertTrue(manage.isFinishing());
    }

    private GenerateQuestionFile newTable() {
        manage_qtables manage = manage();
        Screens.click(manage, "New Table");
        // GenerateQuestionFile opens with the title dialog that size fills in.
        return Screens.next(manage, GenerateQuestionFile.class);
    }

    /**
     * Fills the title dialog, then the column and row counts, and submits them.
     */
    private void size(GenerateQuestionFile create, String columns, String rows) {
        // The title dialog's two fields: subject, then table name.
        List<EditText> titles = Screens.views(Screens.dialog().getWindow().getDecorView(), EditText.class);
        titles.get(0).setText("physics");
        titles.get(1).setText("units");
        Screens.pressOk();
        List<EditText> fields = Screens.views(create, EditText.class);
        // The two names are joined with a space to give the table's name field.
        assertEquals("physics units", fields.get(0).getText().toString());
        fields.get(1).setText(columns);
        fields.get(2).setText(rows);
        Screens.click(create, "Submit");
    }

    private void fill(GenerateQuestionFile create, String... cells) {
        List<EditText> grid = Screens.views(create, EditText.class);
        for (int i = 0; i < cells.length; i++) {
            grid.get(i + 3).setText(cells[i]); // after the name and the column and row counts
        }
        // OK writes the table from the grid.
        Screens.click(create, "OK");
    }

    @Test
    public void newTableInAGrid() throws Exception {
        GenerateQuestionFile create = newTable();
        size(create, "2", "4");
        deleteTree(qtables); // the first OK can't write: the grid stays for another try
        // Ten values fill five rows of two: the headings row plus the four rows asked for.
        fill(create, "Quantity", "Unit", "Length", "metre", "Mass", "kilogram", "Time", "second", "Current", "ampere");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("physics units.xlsx' could not be created"));
        assertFalse(create.isFinishing());
        qtables.mkdirs();
        // With the folder back, the same OK succeeds on the grid kept from the failed try.
        Screens.click(create, "OK");
        File table = new File(qtables, "physics units.xlsx");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("physics units.xlsx' created at '" + qtables + "/"));
        assertTrue(create.isFinishing());
        // Row 0 holds the headings and row 4 the last of the four data rows.
        assertEquals("Unit", Screens.cell(table, 0, 1));
        assertEquals("ampere", Screens.cell(table, 4, 1));
    }

    @Test
    public void titleDialogComesBackUntilBothNamesAreGivenAndCancelCloses() {
        GenerateQuestionFile create = newTable();
        List<EditText> titles = Screens.views(Screens.dialog().getWindow().getDecorView(), EditText.class);
        titles.get(0).setText("physics");
        Screens.pressOk();
        // OK with only the subject brings the dialog back with this message instead of moving on.
        assertTrue(Screens.dialogText().contains("Subject Name and Table Name"));
        // Cancel ends the activity, not just the dialog.
        Screens.pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(create.isFinishing());
    }

    @Test
    public void tooSmallAndDuplicateTablesAreRefused() {
        GenerateQuestionFile create = newTable();
        // Three rows is below the minimum of four, so a warning dialog appears.
        size(create, "2", "3");
        assertEquals("Question Matker - Creating Qtables", Screens.dialogTitle());
        assertTrue(Screens.dialogText().contains("atleast 04 Rows"));
        create = newTable();
        // Empty counts fail both minimums in one message.
        size(create, "", "");
        assertTrue(Screens.dialogText().contains("atleast 04 Rows"));
        assertTrue(Screens.dialogText().contains("atleast 02 Columns"));
        create = newTable();
        size(create, "2", "4");
        // "metre" and "Metre " differ only in case and a trailing space, yet are taken as a
        // duplicate.
        fill(create, "Quantity", "Unit", "Length", "metre", "Mass", "Metre ", "Time", "second", "Current", "ampere");
        assertEquals("Question Matker - New Qtable", Screens.dialogTitle());
        // The refused grid stays open and nothing is written.
        assertFalse(create.isFinishing());
        assertFalse(new File(qtables, "physics units.xlsx").exists());
    }

    @Test
    public void newTableCellByCell() throws Exception {
        GenerateQuestionFile create = newTable();
        // Back dismisses only the dialog; the screen stays for entry one cell at a time.
        Screens.dialog().cancel(); // Back
        ShadowLooper.idleMainLooper();
        EditText entry = create.findViewById(R.id.userEntries);
        for (String value : new String[]{"Quantity", "Unit"}) {
            entry.setText(value);
            // Each Next stores the typed value as the next cell of the current row.
            create.findViewById(R.id.nextEntryButton).performClick();
        }
        // Next with an empty field is refused with a toast.
        create.findViewById(R.id.nextEntryButton).performClick();
        assertEquals("Please Enter the Value", ShadowToast.getTextOfLatestToast());
        // The first Complete ends the headings row of two cells; the second, with nothing entered,
        // is refused.
        create.findViewById(R.id.completeButton).performClick();
        create.findViewById(R.id.completeButton).performClick();
        assertEquals("All entries of a row has not been made. Please complete the Row", ShadowToast.getTextOfLatestToast());
        for (String value : new String[]{"Length", "metre"}) {
            entry.setText(value);
            create.findViewById(R.id.nextEntryButton).performClick();
        }
        create.findViewById(R.id.completeButton).performClick();
        // Save is pressed before the file name is typed, and saveButton1 writes the file under
        // that name.
        create.findViewById(R.id.saveButton).performClick();
        ((EditText) create.findViewById(R.id.etFileName)).setText("physics typed.xlsx");
        create.findViewById(R.id.saveButton1).performClick();
        File table = new File(qtables, "physics typed.xlsx");
        assertEquals("Unit", Screens.cell(table, 0, 1));
        // The row is two cells wide: the refused entries added none.
        assertEquals(2, WorkbookFactory.create(table).getSheetAt(0).getRow(0).getLastCellNum());
        assertEquals("Length", Screens.cell(table, 1, 0));
        assertEquals("metre", Screens.cell(table, 1, 1));
    }

    @Test
    public void importCopiesTheChosenFileUpToTheLimit() throws Exception {
        writeSamples();
        // A copy under a new name outside Qtables, so only the import can bring it in.
        File elsewhere = folder.newFile("history kings.xlsx");
        Files.copy(new File(qtables, "geography world countries.xlsx").toPath(), elsewhere.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        manage_qtables manage = manage();
        Screens.click(manage, "Import a Qtable (Excel file)");
        ShadowActivity.IntentForResult chooser = shadowOf(manage).getNextStartedActivityForResult();
        // Import asks the system chooser for a file; its result is delivered by hand on the next
        // line.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(manage).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elsewhere)));
        // The chosen file is copied into Qtables under its own name.
        assertEquals("Kabul", Screens.cell(new File(qtables, "history kings.xlsx"), 1, 1));
        assertEquals("Import Qtables", Screens.dialogTitle());

        // Six tables exist after the samples and the import, so four copies bring the folder to
        // the limit of ten.
        for (int i = qtables.list().length; i < MainActivity.maxFilesMainAct; i++) {
            Files.copy(elsewhere.toPath(), new File(qtables, "history copy" + i + ".xlsx").toPath());
        }
        // Clears earlier starts so the null check below sees only this click.
        shadowOf(manage).clearNextStartedActivities();
        Screens.click(manage, "Import a Qtable (Excel file)");
        // At the limit no chooser starts; a notice dialog shows instead.
        assertNull(shadowOf(manage).getNextStartedActivity());
        assertEquals("Please Note !", Screens.dialogTitle());
        assertTrue(Screens.dialogText().contains("purchase 'Pro'"));
    }
}
