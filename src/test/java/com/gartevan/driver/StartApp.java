/*
 * Drives the app's launch path in a Robolectric test. It finds the launcher activity through the
 * package manager rather than naming a class, runs it, follows whatever activity it starts next,
 * and renders that screen into a PNG file. The server is stopped in finally, so a failure at any
 * step still shuts it down.
 */
package com.gartevan.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.gartevan.driver.network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The host's part of a start: the backend replacement on 127.0.0.1, the app pointed at it, the
 * launcher activity started with the manifest's application, its delay run, and the screen it
 * reaches printed and saved as a picture under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            // Set before any activity is built, so requests made during start-up already go to the
            // address server.baseUrl() reports.
            RetrofitClient.setBaseUrl(server.baseUrl());
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Class.forName on the component name means the test follows whichever activity the
            // manifest marks as launcher. setup() moves it through create, start and resume.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // Five seconds of main-looper time must be enough for the splash to start the next
            // screen. If nothing has started by then, next is null and the test fails on it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Runs the tasks the new screen posted during setup, so they have taken effect before
            // it is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Start reached " + screen.getClass().getSimpleName());

            View root = screen.getWindow().getDecorView();
            // Measured and laid out by hand at a fixed 480 by 800 because the decor view has no
            // size until layout. The bitmap below uses the same size.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // Relative path, so target/ is resolved against the working directory. It must already
            // exist, or FileOutputStream throws FileNotFoundException.
            File file = new File("target/start-" + screen.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture saved to " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
