/*
 * Drives one start of the app under Robolectric through AppRun. It launches the app, lets the
 * splash delay pass, and follows to the screen the splash opened, if any. It then prints the
 * visible texts of that screen and renders its decor view into a PNG. Output goes to standard out
 * and target/start-screen.png, and the stub server is stopped last.
 */
package com.syretro.student_service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README): starts the stub server, points the app's server setting at it,
 * runs the launcher that the manifest names under Robolectric, prints what the screen shows and
 * writes it to target/start-screen.png. Run with: mvn -B -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        AppRun app = new AppRun();
        Activity activity = app.launch();
        // The splash waits 2.5 s before it decides where to go.
        AppRun.idle(3000);
        // next returns null when the splash started nothing, in which case the splash's own screen
        // is printed.
        Activity next = AppRun.next(activity);
        if (next != null) {
            activity = next;
            AppRun.idle(1000);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root);
        // The bitmap takes the laid-out decor view's size. Under the configured
        // w360dp-h640dp-xhdpi qualifiers one dp is two pixels, so a 360 dp wide window gives a 720
        // px wide image.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        app.stop();
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts inside a
        // hidden container are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Buttons and edit fields are TextViews too; an empty field prints its hint instead,
            // and a view with neither prints nothing.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
