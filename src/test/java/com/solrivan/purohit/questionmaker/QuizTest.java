/*
 * Robolectric tests of the three ways a selection is used: the one-at-a-time quiz, the question
 * page and the written test paper. setUp stores a table from Screens.table and selects its
 * questions through the all-files screen, so MainActivity holds a selection with one mark for
 * right and none for wrong. Questions are checked against answer, which rebuilds the right cell
 * from the question text, and scores against card, which reads figures off the Progress Card
 * dialog. Other tests write their own tables with Apache POI to cover long answers, a blank answer
 * cell and the marks an exam pattern passes on.
 */
package com.solrivan.purohit.questionmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File storage;
    MainActivity main;

    /**
     * Three questions, by file, from a table of 5 records in 3 columns, for Asha's "Weekly".
     */
    @Before
    public void setUp() throws Exception {
        storage = Screens.storage(folder);
        main = Screens.startMain();
        Screens.table(new File(storage, "Question Maker/Qtables"), "history a", 5, 3);
        ((EditText) main.findViewById(R.id.etParticipantName)).setText("Asha");
        ((EditText) main.findViewById(R.id.etExamTitle)).setText("Weekly");
        ((EditText) main.findViewById(R.id.etNoOfQuestions)).setText("3");
        // Sets the static selection that the Quiz, Question Page and Test Paper buttons read.
        selectByFile("history a", "3");
    }

    private void selectByFile(String table, String questions) {
        // Goes through MainActivity's mode choice to the all-files screen.
        selectionOfFiles files = Screens.select(main, R.id.showAllFiles, selectionOfFiles.class);
        CheckBox box = Screens.find(files, CheckBox.class, table);
        box.performClick();
        // The field following the table's checkbox takes that table's question count.
        Screens.after(files, box, EditText.class).setText(questions);
        Screens.click(files, "SUBMIT");
        if (!files.isFinishing()) {
            Screens.pressOk(); // the warning that the tables hold fewer questions than asked
        }
        // Hands the screen's result to MainActivity, which stores it with marks {count, 1, 0}.
        Screens.returnResult(main, files);
    }

    /**
     * The right answer to a question on a Screens.table: the cell of the item's row in the asked
     * column, e.g. "history a 3.2" for item "history a 3.0" and "Heading 2".
     */
    private static String answer(String question) {
        // The record is the text after "Heading 0- " up to its ".0"; the asked column is the other
        // heading number, 1 or 2.
        Matcher item = Pattern.compile("Heading 0- (.*)\\.0").matcher(question);
        // Removing "Heading 0" first leaves only the asked heading to be found.
        Matcher heading = Pattern.compile("Heading ([12])").matcher(question.replace("Heading 0", ""));
        assertTrue(question, item.find() && heading.find());
        return item.group(1) + "." + heading.group(1);
    }

    private static int background(TextView view) {
        // The drawable resource the background was made from, to tell green from red.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * A figure on the Progress Card: the value beside its title.
     */
    private static String card(String title) {
        // The title label is found by exact text among the dialog's text views.
        TextView label = Screens.views(Screens.dialog().getWindow().getDecorView(), TextView.class).stream()
                .filter(view -> text(view).equals(title)).findFirst().get();
        ViewGroup titles = (ViewGroup) label.getParent();
        ViewGroup columns = (ViewGroup) titles.getParent();
        // The card lays titles in one column and values in the next, matched by position, so the
        // value is the child at the label's index in the following column.
        ViewGroup values = (ViewGroup) columns.getChildAt(columns.indexOfChild(titles) + 1);
        return text((TextView) values.getChildAt(titles.indexOfChild(label)));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void quizOneQuestionAtATimeCountsAndWritesTheProgressReport() throws Exception {
        // Report numbering must pass over a file whose name has no dot; the first report still
        // ends in _1.
        new File(storage, "Question Maker/Progress Reports/README").createNewFile(); // a name with no dot
        main.findViewById(R.id.btnQuiz).performClick();
        displayQuestion2withoutSubmitButton quiz = Screens.next(main, displayQuestion2withoutSubmitButton.class);
        int[] boxes = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4};
        for (int question = 1; question <= 3; question++) {
            String right = answer(text(quiz.findViewById(R.id.tVquestion)));
            CheckBox rightBox = null, wrongBox = null;
            java.util.Set<String> different = new java.util.HashSet<>();
            for (int box : boxes) {
                CheckBox option = quiz.findViewById(box);
                different.add(text(option));
                // The right option ends with a space and the rebuilt answer; any of the others
                // will serve as a wrong one.
                if (text(option).endsWith(" " + right)) {
                    rightBox = option;
                } else {
                    wrongBox = option;
                }
            }
            // The four options must all differ.
            assertEquals(4, different.size());
            if (question == 1) {
                rightBox.performClick();
                assertEquals("Questions Right: 1", text(quiz.findViewById(R.id.tVrAns)));
                assertEquals(R.drawable.layout_border_options_green, background(rightBox));
            } else if (question == 2) {
                wrongBox.performClick();
                assertEquals("  Wrong: 1", text(quiz.findViewById(R.id.tVwAns)));
                assertEquals(R.drawable.layout_border_options_red, background(wrongBox));
                // A wrong pick also marks the right option green.
                assertEquals(R.drawable.layout_border_options_green, background(rightBox));
            }
            // Skip after an answer moves on without counting a skip; only the untouched third
            // question is counted, as the total below shows.
            quiz.findViewById(R.id.skipButton).performClick();
        }
        assertEquals("Skipped: 1", text(quiz.findViewById(R.id.tVskip)));
        // After the last question the card opens by itself.
        assertEquals("Progress Card", Screens.dialogTitle());
        Screens.pressOk();
        assertTrue(quiz.isFinishing());
        List<String> report = Files.readAllLines(new File(storage,
                "Question Maker/Progress Reports/Progress Card - Asha - Weekly_1.txt").toPath());
        report.removeIf(String::isEmpty);
        // Eleven non-empty lines; with one mark for right and none for wrong, the total is 1.
        assertEquals(11, report.size());
        assertTrue(report.contains("Total Marks : : 1"));
        assertTrue(report.contains("Right Answers : : 1"));
        assertTrue(report.contains("Wrong Answers : : 1"));
        assertTrue(report.contains("Question skipped : : 1"));
    }

    /**
     * The question page: the first question ticked right, the second wrong, the third left.
     */
    private generateQuestionPage answerAPage() {
        main.findViewById(R.id.btnQuestionPage).performClick();
        generateQuestionPage page = Screens.next(main, generateQuestionPage.class);
        List<CheckBox> options = Screens.views(page, CheckBox.class);
        // Three questions of four options each, in question order.
        assertEquals(3 * 4, options.size());
        for (int question = 0; question < 2; question++) {
            String right = answer(text(Screens.find(page, TextView.class, (question + 1) + ". What is the")));
            for (CheckBox option : options.subList(question * 4, question * 4 + 4)) {
                // For question 0 the first right option is ticked, for question 1 the first wrong
                // one; question 2 is left blank.
                if (text(option).endsWith(" " + right) == (question == 0)) {
                    option.performClick();
                    break;
                }
            }
        }
        Screens.click(page, "Submit Exam Paper");
        return page;
    }

    @Test
    public void questionPageIsMarkedThenSavedAsAQuestionPaper() throws Exception {
        // This test's papers go to qPapers directly under the storage root, where numbering must
        // skip the dotless file.
        new File(storage, "qPapers").mkdirs();
        new File(storage, "qPapers/README").createNewFile(); // a name with no dot
        generateQuestionPage page = answerAPage();
        assertEquals("Progress Card", Screens.dialogTitle());
        // The title reached the page through the static quizTitle set on the click.
        assertEquals("Weekly", card("Exam Title :"));
        // One right of three at one mark each: 1/3 = 33.33%.
        assertEquals("33.33%", card("Mark in Percentage :"));
        Screens.pressOk();
        // Returning the page's result makes MainActivity start saveTxtFile with the seven arrays.
        Screens.returnResult(main, page);
        Screens.next(main, saveTxtFile.class);
        String paper = new String(Files.readAllBytes(new File(storage, "qPapers/QPaper_1.txt").toPath()));
        for (int question = 1; question <= 3; question++) {
            assertTrue(paper, paper.contains(question + ". What is the Heading "));
        }
        assertTrue(paper, paper.contains("(Source : 'history a.xlsx')"));
        assertTrue(paper, paper.contains("D. "));
        // A second paper takes the next number.
        answerAPage();
        Screens.pressOk();
        Screens.returnResult(main, page);
        Screens.next(main, saveTxtFile.class);
        assertTrue(new File(storage, "qPapers/QPaper_2.txt").exists());
    }

    @Test
    public void testPaperIsWrittenWithAnAnswerSheetThatNamesTheRightOptions() throws Exception {
        // Numbering here must skip a dotless file in the Question Maker papers folder.
        new File(storage, "Question Maker/qPapers/README").createNewFile(); // a name with no dot
        for (int number = 1; number <= 2; number++) {
            main.findViewById(R.id.btnTestPaper).performClick();
            generateTestPaper paper = Screens.next(main, generateTestPaper.class);
            // Each paper is saved at once and named in a dialog, whose OK closes the screen.
            assertEquals("Question Paper is saved as", Screens.dialogTitle());
            assertTrue(Screens.dialogText().contains("QPaper_" + number + ".txt"));
            Screens.pressOk();
            assertTrue(paper.isFinishing());
        }
        String text = new String(Files.readAllBytes(new File(storage, "Question Maker/qPapers/QPaper_2.txt").toPath()));
        // Text before "Answers Sheet" holds the questions, split by a dashed line; the sheet
        // follows.
        String[] blocks = text.split("Answers Sheet");
        String[] questions = blocks[0].split("-------------------------------");
        for (int question = 1; question <= 3; question++) {
            String right = answer(questions[question - 1]);
            // A sheet entry reads "(n)X. answer" ended by two spaces; for "(2)C. history a 4.1  "
            // the groups are C and "history a 4.1".
            Matcher sheet = Pattern.compile("\\(" + question + "\\)([A-D])\\. (.*?)  ").matcher(blocks[1]);
            assertTrue(blocks[1], sheet.find());
            assertEquals(right, sheet.group(2));
            // The same letter must stand before the right answer inside that question's block.
            assertTrue(questions[question - 1].contains(sheet.group(1) + ". " + right + "\n"));
        }
    }

    @Test
    public void progressShowsTheCardMidQuizAndExitEndsItWithANumberedReport() throws Exception {
        main.findViewById(R.id.btnQuiz).performClick();
        displayQuestion2withoutSubmitButton quiz = Screens.next(main, displayQuestion2withoutSubmitButton.class);
        quiz.findViewById(R.id.skipButton).performClick();
        quiz.findViewById(R.id.progressButton).performClick();
        assertEquals("Progress Card", Screens.dialogTitle());
        // Progress shows the card mid-quiz with the one skip so far.
        assertEquals("1", card("Question skipped :"));
        Screens.dialog().dismiss();
        // Dismissing the card leaves the quiz running.
        assertNotEquals(true, quiz.isFinishing());
        quiz.findViewById(R.id.skipButton).performClick();
        assertEquals("3", text(quiz.findViewById(R.id.tVqNo))); // Progress took no question away
        quiz.findViewById(R.id.exitButton).performClick();
        // Exit needs its dialog confirmed before the quiz ends and the report is written.
        Screens.pressOk();
        assertTrue(quiz.isFinishing());
        File reports = new File(storage, "Question Maker/Progress Reports");
        assertTrue(new File(reports, "Progress Card - Asha - Weekly_1.txt").exists());
        main.findViewById(R.id.btnQuiz).performClick();
        Screens.next(main, displayQuestion2withoutSubmitButton.class).findViewById(R.id.exitButton).performClick();
        Screens.pressOk();
        // A second quiz with the same name and title gets the next number instead of overwriting.
        assertEquals(2, reports.list().length);
        assertTrue(new File(reports, "Progress Card - Asha - Weekly_2.txt").exists());
    }

    @Test
    public void aLongRightAnswerTickedOnThePageCountsAsRight() throws Exception {
        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        for (int r = 0; r <= 5; r++) {
            Row row = sheet.createRow(r);
            row.createCell(0).setCellValue(r == 0 ? "Book" : "book " + r);
            // Answers longer than an option's width, to check that a ticked long answer is still
            // matched.
            row.createCell(1).setCellValue(r == 0 ? "Opening" : "Line " + r + " that opens the book and runs on past any option's width");
        }
        Screens.write(workbook, new File(storage, "Question Maker/Qtables/novels lines.xlsx"));
        selectByFile("novels lines", "1");
        main.findViewById(R.id.btnQuestionPage).performClick();
        generateQuestionPage page = Screens.next(main, generateQuestionPage.class);
        // Keeps only the book number that stands before " ?" in the question.
        String book = text(Screens.find(page, TextView.class, "1. What is the Opening of Book- book ")).replaceAll(".* (\\d+) \\?", "$1");
        for (CheckBox option : Screens.views(page, CheckBox.class)) {
            // substring(3) drops the option's three-character prefix before comparing.
            if (text(option).substring(3).startsWith("Line " + book + " ")) {
                option.performClick();
            }
        }
        Screens.click(page, "Submit Exam Paper");
        assertEquals("1", card("Right Answers :"));
        // One right of one question: 100.0%.
        assertEquals("100.0%", card("Mark in Percentage :"));
    }

    @Test
    public void backOnThePageShowsTheCardAndLeavesTheQuestionsToSubmit() {
        main.findViewById(R.id.btnQuestionPage).performClick();
        generateQuestionPage page = Screens.next(main, generateQuestionPage.class);
        // Back shows the card for all three questions without closing the page.
        page.onBackPressed();
        assertEquals("3", card("Total Questions executed :"));
        Screens.dialog().dismiss();
        List<CheckBox> options = Screens.views(page, CheckBox.class);
        String right = answer(text(Screens.find(page, TextView.class, "3. What is the")));
        // Options 8 to 11 belong to the third question.
        for (CheckBox option : options.subList(8, 12)) {
            if (text(option).endsWith(" " + right)) {
                option.performClick();
            }
        }
        Screens.click(page, "Submit Exam Paper");
        assertEquals("3", card("Total Questions executed :"));
        assertEquals("1", card("Right Answers :"));
        // Only the third is right, one of three: 33.33%.
        assertEquals("33.33%", card("Mark in Percentage :"));
    }

    /**
     * A table of 8 records whose last answer cell is blank: 7 questions can be made of it.
     */
    @Test
    public void aBlankAnswerCellIsPassedOverAndEveryQuestionIsStillMade() throws Exception {
        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        for (int r = 0; r <= 8; r++) {
            Row row = sheet.createRow(r);
            row.createCell(0).setCellValue(r == 0 ? "Element" : "element " + r);
            row.createCell(1).setCellValue(r == 0 ? "Symbol" : r == 8 ? "" : "S" + r);
        }
        File table = new File(storage, "Question Maker/Qtables/chemistry symbols.xlsx");
        Screens.write(workbook, table);
        // Seven asked, the most the blank cell allows.
        selectByFile("chemistry symbols", "7");

        main.findViewById(R.id.btnQuestionPage).performClick();
        generateQuestionPage page = Screens.next(main, generateQuestionPage.class);
        // Seven questions of four options each.
        assertEquals(7 * 4, Screens.views(page, CheckBox.class).size());
        Screens.find(page, TextView.class, "7. What is the Symbol of Element- element ");

        main.findViewById(R.id.btnTestPaper).performClick();
        Screens.next(main, generateTestPaper.class);
        String paper = new String(Files.readAllBytes(new File(storage, "Question Maker/qPapers/QPaper_1.txt").toPath()));
        assertTrue(paper, paper.contains("7. What is the Symbol of Element- element "));
        // No placeholder text takes the place of a question.
        assertTrue(paper, !paper.contains("Please generate new question"));

        main.findViewById(R.id.btnQuiz).performClick();
        displayQuestion2withoutSubmitButton quiz = Screens.next(main, displayQuestion2withoutSubmitButton.class);
        for (int question = 1; question <= 7; question++) {
            assertEquals(String.valueOf(question), text(quiz.findViewById(R.id.tVqNo)));
            // Each quiz question names one of the seven records that has an answer.
            assertTrue(text(quiz.findViewById(R.id.tVquestion)).matches("Element- element [1-7],   Symbol \\?"));
            quiz.findViewById(R.id.skipButton).performClick();
        }
        assertEquals("7", card("Question skipped :"));

        table.delete(); // a table that can no longer be read still gives a paper
        main.findViewById(R.id.btnTestPaper).performClick();
        Screens.next(main, generateTestPaper.class);
        // The save dialog still appears.
        assertEquals("Question Paper is saved as", Screens.dialogTitle());
    }

    @Test
    public void optionPositionsAreRedrawnUntilTheyDifferFromEveryOther() {
        // The redraw is random, so the case is run many times to catch a pass by chance.
        for (int i = 0; i < 200; i++) {
            // 6 stands first; 4 is repeated and must give way to the only free position, 3
            assertEquals(3, new generateTestPaper().removingDuplicates(new int[]{6, 4, 5, 4}, 3, 4, 7));
            assertEquals(3, new generateQuestionPage().removingDuplicates(new int[]{6, 4, 5, 4}, 3, 4, 7));
            assertEquals(3, new displayQuestion2withoutSubmitButton().removingDuplicates(new int[]{6, 4, 5, 4}, 3, 4, 7));
        }
    }

    @Test
    public void theCardCountsTheSelectionsMarksForRightAndWrongAnswers() {
        MainActivity.sQf = new int[]{3, 4, -1}; // as an exam pattern hands them on
        // The Question Page button reads the static sQf at click time, so setting it beforehand is
        // enough.
        answerAPage();
        // one right (4), one wrong (-1) of three questions worth 12
        assertEquals("3", card("Total Marks :"));
        assertEquals("25.0%", card("Mark in Percentage :"));
    }
}
