/*
 * Gives every screen shared helpers built in onCreate, one reusable loading dialog, and small
 * shortcuts for the window, the locale and the settings page. Subclasses must call super.onCreate
 * before using contextHelper or pageHelper, which stay null until then.
 */
package app.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.common.text.AppPreferences;
import com.common.text.ProgressDialog;
import com.common.ui.MessageHelper;

import java.util.Locale;

/**
 * Base of every screen: the stored settings, the message helper and the loading dialog.
 */
public class BaseActivity extends AppCompatActivity {

    protected AppPreferences contextHelper;
    protected MessageHelper pageHelper;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextHelper = new AppPreferences(this);
        pageHelper = new MessageHelper(this);
    }

    /**
     * The dialog is built on the first call, with that call's message. Later calls reuse it and
     * only change the message before showing it again.
     */
    public void showLoading(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, message);
        }
        progressDialog.setMessageAndShow(message);
    }

    public void showDefaultLoading() {
        showLoading(null);
    }

    /**
     * Does nothing when no dialog was ever built or it is already hidden, so it can follow any
     * request callback.
     */
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Lets the screen draw under a transparent status bar; called before setContentView.
     */
    public void setTransparentStatusBar() {
        // Below Lollipop the method returns without changing the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void setLocale(Locale locale) {
        // Locale.setDefault changes the default for the whole process, not just this activity. The
        // configuration update affects resources looked up afterwards.
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Opens this app's page in the system settings, where the user can grant a refused permission.
     */
    public void openAppSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }
}
