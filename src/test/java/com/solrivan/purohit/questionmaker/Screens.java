package com.solrivan.purohit.questionmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Goes through the app as a user does: MainActivity first, then each screen it starts, built
 * from the intent that started it.
 */
final class Screens {
    /**
     * External storage as on a device, under a fresh folder; returns it.
     */
    static File storage(TemporaryFolder folder) throws IOException {
        File storage = folder.newFolder("storage", "emulated", "0");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return storage;
    }

    static MainActivity startMain() {
        MainActivity.SelectedFiles = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the storage permission request
        return main;
    }

    /**
     * The screen that from started last, which must be of the given class.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Hands a finished screen's result back to the screen that started it.
     */
    static void returnResult(Activity from, Activity finished) {
        assertEquals(true, finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * The views of a type under root, in screen order.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static <T extends View> List<T> views(Activity activity, Class<T> type) {
        return views(activity.getWindow().getDecorView(), type);
    }

    /**
     * Clicks the button that shows this text.
     */
    static void click(Activity activity, String text) {
        for (Button button : views(activity, Button.class)) {
            if (button.getText().toString().equals(text)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String dialogTitle() {
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    /**
     * The title and every text the latest dialog shows.
     */
    static String dialogText() {
        StringBuilder text = new StringBuilder(dialogTitle());
        for (TextView view : views(dialog().getWindow().getDecorView(), TextView.class)) {
            text.append('\n').append(view.getText());
        }
        return text.toString();
    }

    static void pressDialog(int which) {
        dialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void pressOk() {
        pressDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * The text of a cell of a Qtable's first sheet.
     */
    static String cell(File table, int row, int column) throws Exception {
        Sheet sheet = WorkbookFactory.create(table).getSheetAt(0);
        return sheet.getRow(row).getCell(column).toString();
    }
}
