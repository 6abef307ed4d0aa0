/*
 * Runs the app under Robolectric to capture its first screen. The backend has to start, and
 * BASE_URL has to point at it, before MainActivity is created, because the screen requests its
 * data while starting. The main looper is then idled so those replies and the layout are in place.
 * Only after that is the decor view drawn into a bitmap and saved as PNG.
 */
package com.alrilia.ylx;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: starts the backend stand-in, points the base-URL setting at
 * it, opens the launcher and writes its screen to target/start.png (or -Dscreen=NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        Cfg.BASE_URL = backend.url();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs pending main-thread work so the view is drawn with what it delivers.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which comes from the configured 360x640
        // dp screen at xhdpi's scale of 2.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
        backend.stop();
    }
}
