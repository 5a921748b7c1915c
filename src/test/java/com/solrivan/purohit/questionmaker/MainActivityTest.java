/*
 * Robolectric tests of MainActivity's start and its guards, each run over storage prepared by
 * Screens in a fresh temporary folder. The first checks the layout's fragment is shown and the
 * three working folders exist under the emulated external storage path inside that folder. The
 * second checks that a bad question count or a missing selection gives a toast and starts no
 * screen.
 */
package com.solrivan.purohit.questionmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Screens.storage(storage);
    }

    @Test
    public void startShowsFirstFragmentAndMakesTheFolders() {
        MainActivity activity = Screens.startMain();
        // The layout's first fragment must be created with a view, and that view must be on
        // screen.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.firstFragment).getView());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.firstFragment).getView().isShown());
        // mkdirs in onCreate must have made all three, at the external storage path as mapped into
        // the temporary folder.
        for (String folder : new String[]{"Qtables", "qPapers", "Progress Reports"}) {
            assertTrue(folder, new File(storage.getRoot(), "storage/emulated/0/Question Maker/" + folder).isDirectory());
        }
    }

    @Test
    public void guardsGiveAToastInsteadOfAScreen() {
        MainActivity activity = Screens.startMain();
        ((EditText) activity.findViewById(R.id.etNoOfQuestions)).setText("");
        activity.findViewById(R.id.btnSelectQtables).performClick();
        assertEquals("Please enter the number of questions", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etNoOfQuestions)).setText("ten");
        activity.findViewById(R.id.btnSelectQtables).performClick();
        // Letters fail too; neither click started anything, so no started activity is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No selection screen has returned, so the selection is still null for these three
        // buttons.
        for (int button : new int[]{R.id.btnQuiz, R.id.btnQuestionPage, R.id.btnTestPaper}) {
            activity.findViewById(button).performClick();
            assertEquals("Please select Qtables first", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
