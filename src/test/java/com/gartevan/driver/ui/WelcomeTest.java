package com.gartevan.driver.ui;

import com.gartevan.driver.R;
import com.gartevan.driver.ui.activity.LoginActivity;
import com.gartevan.driver.ui.activity.RegistrationActivity;
import com.gartevan.driver.ui.activity.UserSelectionActivity;
import com.gartevan.driver.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first screens: Continue opens the login, and the user selection opens sign-up or login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void continueOpensTheLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btnContinue).performClick();
        Screens.next(welcome, LoginActivity.class);
    }

    @Test
    public void aNewDriverSignsUpAndAnExistingOneLogsIn() {
        UserSelectionActivity selection = Robolectric.buildActivity(UserSelectionActivity.class).setup().get();
        selection.findViewById(R.id.btn_newDriver).performClick();
        Screens.next(selection, RegistrationActivity.class);
        selection.findViewById(R.id.btn_existingDriver).performClick();
        Screens.next(selection, LoginActivity.class);
    }
}
