/*
 * Robolectric test that starts the trading backend at the app's default base URL, then walks
 * through up to ten screens of the app. For each screen it builds the activity named by the
 * current intent, runs the main looper so queued work can finish, and draws the window into a PNG.
 * The next intent is whatever activity that screen started, so the walk ends when a screen starts
 * nothing. The backend is stopped once the walk ends.
 */
package com.melralix.trader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.TradingBackend;

/**
 * The start command's host, with Robolectric as the device: starts the trading backend stand-in at
 * the address the app reads, launches the launcher activity through TraderApp, follows the
 * activities that the app starts and saves a screenshot of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The backend is started before any activity is set up, so requests made during setup
        // reach it at the address the app reads.
        TradingBackend backend = TradingBackend.start(app.getString(unnamed.R.string.default_base_url));
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The walk stops when no activity was started, or after ten screens, so activities that
        // start each other in a cycle cannot loop forever.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Twenty rounds of idling plus a 50 ms sleep give background work about 20 × 50 = 1000
            // ms to post its results before the screen is drawn.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View decor = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            // For example, the second screen, of class MainActivity, is saved as
            // 2-MainActivity.png. The number keeps the names apart when the same activity shows
            // twice.
            File file = new File(screens, screen + "-" + type.getSimpleName() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + ": " + type.getSimpleName() + " -> " + file);
            // Takes the oldest intent the shadow recorded and removes it from the queue. The
            // result is null when none is left.
            intent = shadowOf(app).getNextStartedActivity();
        }
        backend.stop();
    }
}
