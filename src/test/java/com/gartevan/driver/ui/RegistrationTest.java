/*
 * Drives the sign-up flow end to end on Robolectric. The app's launcher entry opens the user
 * selection screen, and its new-driver button leads to the registration form. There, a city that
 * is typed but not chosen from the suggestions is refused, and a chosen one is accepted. The test
 * then checks both sides: a session stored in the app's preferences, and the driver record the
 * test server holds for the new email. The steps must run in this order, because each screen is
 * built from the intent the previous one started.
 */
package com.gartevan.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.ui.activity.RegistrationActivity;
import com.gartevan.driver.ui.activity.UserSelectionActivity;
import com.gartevan.driver.ui.activity.VehicleRegistrationActivity;
import com.gartevan.driver.utils.JsonUtils;

import backend.BackendServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;

/** Signing up against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void aCityNotPickedFromTheSuggestionsIsRefusedThenTheDriverIsRegisteredAndGoesToTheVehicleSteps() {
        BackendServer server = TestServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.gartevan.driver");
        // Both launcher entries of the package are resolved, and the second must be the user
        // selection screen. Its component is copied onto the intent so the screen is built as the
        // launcher would start it.
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(2, entries.size());
        ActivityInfo signUp = entries.get(1).activityInfo;
        assertEquals(UserSelectionActivity.class.getName(), signUp.name);
        launcher.setClassName(signUp.packageName, signUp.name);
        UserSelectionActivity selection = Robolectric.buildActivity(UserSelectionActivity.class, launcher).setup().get();
        selection.findViewById(R.id.btn_newDriver).performClick();
        RegistrationActivity registration = Screens.next(selection, RegistrationActivity.class);
        ((EditText) registration.findViewById(R.id.etFirstName)).setText("Bea");
        ((EditText) registration.findViewById(R.id.etLastName)).setText("Moss");
        ((EditText) registration.findViewById(R.id.etEmail)).setText("new.driver@example.com");
        ((EditText) registration.findViewById(R.id.etPhone)).setText("9876543210");
        // The field is focused before its text is set, as when a driver types in it; the
        // suggestions the test waits for later follow from this text.
        AutoCompleteTextView city = registration.findViewById(R.id.etAutoCity);
        city.requestFocus();
        city.setText("Ly");
        ((EditText) registration.findViewById(R.id.etPassword)).setText("secret1");

        // This first tap comes with only "Ly" typed and no suggestion picked, so the city field
        // must show the invalid-city message.
        registration.findViewById(R.id.btnGo).performClick();
        assertEquals(registration.getString(R.string.validation_invalid_city),
                ((TextInputLayout) registration.findViewById(R.id.tilAutoCity)).getError().toString());

        // The suggestions come from the Places stand-in; the driver taps the one shown.
        TestServer.waitFor(() -> city.getAdapter().getCount() == 1);
        // Idling the main looper after showing the drop-down lets the popup lay out its list, so
        // getChildAt(0) returns a row that can be tapped.
        city.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Picking the row puts the suggestion's text in the field; the server's record later shows
        // it stored as "Lyon".
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        registration.findViewById(R.id.btnGo).performClick();

        // Waits for the registration screen to finish before taking the vehicle screen, because
        // Screens.next only reads intents that have already been started.
        TestServer.waitFor(registration::isFinishing);
        Screens.next(registration, VehicleRegistrationActivity.class);
        assertTrue(JsonUtils.hasSession(new AppPreferences(registration)));
        Map<String, String> stored = server.driverInfo("new.driver@example.com");
        assertEquals("Lyon", stored.get("city"));
        assertEquals("Moss", stored.get("last_name"));
        // endsWith accepts anything the server stores in front of the ten typed digits.
        assertTrue(stored.get("phone_no").endsWith("9876543210"));
    }
}
