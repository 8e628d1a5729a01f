/*
 * Runs the launcher activity for a set number of real seconds so its requests can be answered,
 * then prints every shown, non-empty text in tree order and saves a PNG of the whole window.
 */
package com.belnebex.ground;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnebex.ground.activities.MultiHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command's run (start.sh), not a test: the launcher against the server stand-in for a
 * few seconds, then the texts on its screen and a screenshot in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        MultiHomeActivity activity = Robolectric.buildActivity(MultiHomeActivity.class).setup().get();
        // The run length comes from the start.seconds system property, 5 seconds if unset.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 5);
        while (System.currentTimeMillis() < end) {
            // Sleeps in real time so answers on network threads can arrive, then idles the main
            // looper so the callbacks they posted run.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The size is the decor view's laid-out size, set by the 360 by 640 dp xhdpi qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
