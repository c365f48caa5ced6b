/*
 * Drives LoginActivity against the local backend: field validation first, then a refused password,
 * then a sign-in that opens the main screen and stores the session and device token. A separate
 * test checks that a stored user reads back as the same JSON text. The helper refused taps Go and
 * checks the expected error on one field.
 */
package com.gartevan.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.common.text.AppPreferences;
import com.gartevan.driver.R;
import com.gartevan.driver.TestServer;
import com.gartevan.driver.ui.activity.LoginActivity;
import com.gartevan.driver.ui.activity.MainScreenActivity;
import com.gartevan.driver.utils.JsonUtils;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aBadEmailAndAWrongPasswordAreRefusedAndGoodCredentialsOpenTheMainScreen() {
        BackendServer server = TestServer.start();
        server.registerDriver("login.driver@example.com", "secret1", "Ann", "Lee");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = login.findViewById(R.id.etEmail);
        EditText password = login.findViewById(R.id.etPassword);

        // With both fields empty, only the email field reports an error, so validation stops at
        // the first bad field.
        refused(login, R.id.tilEmail, R.string.validation_email);
        email.setText("login.driver@example");
        // An address without a dot after the @ counts as malformed.
        refused(login, R.id.tilEmail, R.string.validation_invalid_email);
        email.setText("login.driver@example.com");
        // With a well-formed email, the empty password is the next field to be checked.
        refused(login, R.id.tilPassword, R.string.validation_password);

        password.setText("secret2");
        login.findViewById(R.id.btnGo).performClick();
        // The backend's refusal text is shown on the screen, and it arrives asynchronously.
        TestServer.waitFor(() -> Screens.shows(login.getWindow().getDecorView(), "Invalid email or password."));

        password.setText("secret1");
        login.findViewById(R.id.btnGo).performClick();
        TestServer.waitFor(login::isFinishing);
        Screens.next(login, MainScreenActivity.class);
        AppPreferences preferences = new AppPreferences(login);
        assertTrue(JsonUtils.hasSession(preferences));
        // The login request carries the stored FCM token as the backend's device_id.
        assertEquals(preferences.getFcmToken(), server.driverInfo("login.driver@example.com").get("device_id"));
    }

    /** A driver that belongs to no company is stored as the login answer gives it. */
    @Test
    public void aUserWithoutACompanyIsStored() throws Exception {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        JSONObject user = new JSONObject().put("id", 7).put("first_name", "Ann");
        preferences.setUser(user);
        // The round trip is compared as JSON strings, so the key order matters as well as the
        // content.
        assertEquals(user.toString(), preferences.getUser());
    }

    /** Taps Go, lets the screen lay itself out, and sees the error shown on its field. */
    private static void refused(LoginActivity login, int layoutId, int errorId) {
        login.findViewById(R.id.btnGo).performClick();
        View screen = login.getWindow().getDecorView();
        // The window is given a fixed 480 by 800 size and laid out, so the field's error view
        // exists with a size before it is searched.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        TextInputLayout field = login.findViewById(layoutId);
        // The error is checked twice: as the TextInputLayout's error text, and as text visible in
        // its view tree.
        assertEquals(login.getString(errorId), field.getError().toString());
        assertTrue(Screens.shows(field, login.getString(errorId)));
    }
}
