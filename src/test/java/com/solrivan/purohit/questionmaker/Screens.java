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
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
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
     * The first view of a type on the screen whose text starts so.
     */
    static <T extends TextView> T find(Activity activity, Class<T> type, String textStart) {
        for (T view : views(activity, type)) {
            if (view.getText().toString().startsWith(textStart)) {
                return view;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + textStart);
    }

    static void click(Activity activity, String text) {
        find(activity, Button.class, text).performClick();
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

    /**
     * MainActivity's "Select Qtables", then one of file_selection_main's buttons: the screen that
     * MainActivity opens for that mode.
     */
    static <T extends Activity> T select(MainActivity main, int modeButton, Class<T> screen) {
        main.findViewById(R.id.btnSelectQtables).performClick();
        file_selection_main modes = next(main, file_selection_main.class);
        modes.findViewById(modeButton).performClick();
        returnResult(main, modes);
        return next(main, screen);
    }

    /**
     * The first view of a type that comes after anchor on the screen.
     */
    static <T extends View> T after(Activity activity, View anchor, Class<T> type) {
        List<View> all = views(activity, View.class);
        for (View view : all.subList(all.indexOf(anchor) + 1, all.size())) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        throw new AssertionError("nothing after " + anchor);
    }

    static void write(Workbook workbook, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
    }

    /**
     * A Qtable: a heading row, then records whose cells all differ.
     */
    static void table(File qtables, String name, int records, int columns) throws IOException {
        Workbook workbook = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        for (int r = 0; r <= records; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < columns; c++) {
                row.createCell(c).setCellValue(r == 0 ? "Heading " + c : name + " " + r + "." + c);
            }
        }
        write(workbook, new File(qtables, name + ".xlsx"));
    }
}
