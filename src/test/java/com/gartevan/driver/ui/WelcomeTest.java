/*
 * Robolectric checks that two entry screens lead to the login: WelcomeActivity's Continue button
 * and UserSelectionActivity's existing-driver button. No server is started, so these tests touch
 * only the screens' own navigation.
 */
package com.gartevan.driver.ui;

import com.gartevan.driver.R;
import com.gartevan.driver.ui.activity.LoginActivity;
import com.gartevan.driver.ui.activity.UserSelectionActivity;
import com.gartevan.driver.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first screens: Continue opens the login, and so does the user selection's existing driver. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void continueOpensTheLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btnContinue).performClick();
        Screens.next(welcome, LoginActivity.class);
    }

    @Test
    public void anExistingDriverLogsInFromTheUserSelection() {
        UserSelectionActivity selection = Robolectric.buildActivity(UserSelectionActivity.class).setup().get();
        selection.findViewById(R.id.btn_existingDriver).performClick();
        Screens.next(selection, LoginActivity.class);
    }
}
