/*
 * Launches MainActivity under Robolectric with external storage pointed at a folder under target,
 * then prints the visible texts of its view tree and renders the window into a PNG. Storage is set
 * up before the activity is built, so the activity sees it from its first lifecycle call.
 */
package com.solrivan.purohit.questionmaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: MainActivity under Robolectric, its texts printed and a screenshot written to
 * target/screenshot.png. Run by: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // A mounted directory under target keeps any files the activity writes inside the build
        // output.
        ShadowEnvironment.setExternalStorageDirectory(new File("target/start/storage/emulated/0").getAbsoluteFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() runs create, start and resume, and then makes the activity visible, which lays
        // out the decor view. Without that, its width and height would be 0 and createBitmap would
        // throw.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png; storage: " + MainActivity.questionMakerStr);
    }

    private static void print(View view) {
        // isShown() skips text views that are hidden themselves or sit under a hidden ancestor.
        if (view instanceof TextView && view.isShown()) {
            TextView tv = (TextView) view;
            // Buttons and edit fields subclass TextView, so they print too, with their hint in
            // parentheses when one is set.
            System.out.println(view.getClass().getSimpleName() + ": " + tv.getText() + (tv.getHint() != null ? " (" + tv.getHint() + ")" : ""));
        }
        // Recursion is depth-first in child index order, so the output follows the layout's
        // nesting.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
