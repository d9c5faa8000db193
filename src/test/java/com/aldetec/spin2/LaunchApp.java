/*
 * Resolves the launcher intent from the package manager and builds whatever activity class it
 * names through Robolectric's full lifecycle. It lets the main looper run, then draws the window's
 * decor view into an ARGB bitmap and saves it as a PNG. The native graphics mode is what makes the
 * drawing produce real pixels.
 */
package com.aldetec.spin2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as its launcher would and writes a picture of its window to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Loading the class named by the launcher component makes the test follow the manifest's
        // launcher entry rather than a hard-coded activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Lets posted work, such as ad answers and fragment commits, finish before the picture is
        // taken.
        ScreensTest.idle();
        View window = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if either size is zero, so the window must already be laid
        // out by setup.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored. The target directory must
            // exist, or FileOutputStream throws.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
