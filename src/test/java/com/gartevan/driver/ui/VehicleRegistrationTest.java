/*
 * Robolectric tests of the vehicle registration screen's three pages (vehicle type, vehicle
 * details and driver licence) and of the ColorSeekBar on the details page. The camera is never
 * run. takePhoto clicks through the image source dialog and takes the capture intent the activity
 * started. It writes a file under the name that the intent's EXTRA_OUTPUT URI ends with, then
 * delivers RESULT_OK, so the app finds a picture where it asked for one. page and takePhoto both
 * read host, so each test sets host before calling them.
 */
package com.gartevan.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.ui.activity.ThankYouActivity;
import com.gartevan.driver.ui.activity.VehicleRegistrationActivity;
import com.gartevan.driver.widgets.ColorSeekBar;

import backend.BackendServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The vehicle steps after sign-up, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class VehicleRegistrationTest {

    /**
     * The recreate test replaces this with the new instance so page keeps reading the live
     * activity.
     */
    private VehicleRegistrationActivity host;

    /** FileProvider keeps the folders it read first, while each test has folders of its own. */
    @Before
    public void forgetTheFileProviderFolders() throws Exception {
        // The field is private and is reached by name, so a support library without sCache makes
        // getDeclaredField throw NoSuchFieldException, and every test fails before it starts.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private View page(int index) {
        // Indexes follow the fragment manager's list, which the tests treat as the three steps in
        // order.
        return host.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static void pickFromLatestDialog(int position) {
        // Runs the main looper's pending work first, so the dialog opened by the last click exists
        // with its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position is also passed as the row id.
        items.performItemClick(items.getChildAt(position), position, position);
    }

    /** Camera chosen in the image source sheet; the camera app writes a picture and answers OK. */
    private void takePhoto(View trigger) throws Exception {
        trigger.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // The camera button must have started ACTION_IMAGE_CAPTURE for a result; the assertion
        // stops the test if it started anything else.
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file goes into the app's external Pictures folder under the URI's last path segment,
        // which is where the app is expected to look when the result arrives.
        File picture = new File(host.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // Five bytes: the uploads checked later must be exactly this long.
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // No data intent is passed, because the picture comes back through the file named in
        // EXTRA_OUTPUT.
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Clears the queue of started activities so the next takePhoto reads its own capture
        // intent and not this one.
        shadowOf(host).clearNextStartedActivities();
    }

    @Test
    public void theThreeStepsSendTheVehicleAndDocumentsAndEndOnTheThankYouScreen() throws Exception {
        BackendServer server = TestServer.start();
        String email = Screens.signIn(server);
        // Granted up front so the photo steps do not depend on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(VehicleRegistrationActivity.class).setup().get();

        // Vehicle type row 1 is the one the server is expected to store as cabtype_id "2".
        Screens.tapRow(page(0).findViewById(R.id.recyclerView), 1);
        page(0).findViewById(R.id.btnNext).performClick();

        takePhoto(page(1).findViewById(R.id.ivUploadImage));
        Screens.tapRow(page(1).findViewById(R.id.recyclerView), 0);
        page(1).findViewById(R.id.etModel).performClick();
        // Model item 1 and year item 0 must give "Toyota Prius" and the current year.
        // driver/editprofile joins the brand and model titles with a space to make manufacturer.
        pickFromLatestDialog(1);
        page(1).findViewById(R.id.etYear).performClick();
        pickFromLatestDialog(0);
        page(1).findViewById(R.id.btnNext).performClick();

        takePhoto(page(2).findViewById(R.id.tvDriverLicense));
        page(2).findViewById(R.id.btnDone).performClick();

        // The host finishing after Done marks the end of the submission; only then are the
        // server's fields read.
        TestServer.waitFor(host::isFinishing);
        ThankYouActivity thankYou = Screens.next(host, ThankYouActivity.class);
        Map<String, String> stored = server.driverInfo(email);
        assertEquals("2", stored.get("cabtype_id"));
        assertEquals("Toyota Prius", stored.get("manufacturer"));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), stored.get("taxi_year"));
        Map<String, byte[]> uploads = server.uploads(email);
        // Both pictures must reach driver/editprofile as files holding the five bytes takePhoto
        // wrote.
        assertEquals(5, uploads.get("car_image").length);
        assertEquals(5, uploads.get("driver_license").length);

        // Play video must open the main screen and close the thank-you screen.
        thankYou.findViewById(R.id.btnPlayVideo).performClick();
        Screens.next(thankYou, MainScreenActivity.class);
        assertTrue(thankYou.isFinishing());
    }

    /** A phone whose storage root takes no folder (scoped storage), and the screen recreated while the camera is open. */
    @Test
    public void aDocumentPhotoIsRecordedWhenTheScreenIsRecreatedDuringTheCapture() throws Exception {
        TestServer.start();
        // A temporary file, not a folder, becomes the storage root, so no directory can be created
        // under it.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("root", null).toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<VehicleRegistrationActivity> controller = Robolectric.buildActivity(VehicleRegistrationActivity.class).setup();
        host = controller.get();
        // Two goToNextPage calls reach the licence page without filling in the first two steps.
        host.goToNextPage();
        host.goToNextPage();

        page(2).findViewById(R.id.tvDriverLicense).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // The request code is taken from the old activity so the result can be handed to the new
        // one.
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // recreate destroys this activity and builds a new one, so whatever the app keeps about
        // the pending capture has to outlast the old instance. host is pointed at the new one.
        host = controller.recreate().get();
        // callOnActivityResult goes straight to the new activity. No file is written here, so the
        // check rests on the recorded path alone.
        shadowOf(host).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);

        // The recorded licence path must end in the same file name that the capture was told to
        // write.
        assertEquals(output.getLastPathSegment(), new File(host.vehicleData.getDriverLicensePath()).getName());
        // The licence field's selected state is expected to show that a picture was recorded.
        assertTrue(page(2).findViewById(R.id.tvDriverLicense).isSelected());
    }

    /** The vehicle step's colour bar: read before layout, a colour set before it, a drag, a new size, new seeds. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theColourBarKeepsTheColourChosenLastAndDrawsItsSeeds() {
        ColorSeekBar bar = new ColorSeekBar(RuntimeEnvironment.getApplication());
        // The bar gets a parent but no size yet, so the first getColor reads it before any layout.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(bar);
        assertEquals(Color.BLACK, bar.getColor());
        bar.setColor(Color.WHITE);
        bar.layout(0, 0, 400, 60);
        // The colour set before layout must still be reported after the first layout gives the bar
        // its 400 px width.
        assertEquals(Color.WHITE, bar.getColor());

        // A drag to the middle of the bar (15 to 385 px) picks the sixth seed, red, which a new size keeps
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Every event lands at x 200, y 16 with time 0, so the drag never moves from the
            // middle.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 200, 16, 0));
        }
        // The new 600 px width must not change the colour the drag chose.
        bar.layout(0, 0, 600, 60);
        assertEquals(Color.RED, bar.getColor());

        // With two blue seeds every point of the bar's gradient is blue, so one pixel on the bar
        // at the 600 px width is enough to show that the new seeds are drawn.
        bar.setColorSeeds(new int[] {Color.BLUE, Color.BLUE});
        Bitmap drawn = Bitmap.createBitmap(600, 60, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        assertEquals(Color.BLUE, drawn.getPixel(500, 16));
    }
}
