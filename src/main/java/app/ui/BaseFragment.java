/*
 * Gives fragments the same helpers as BaseActivity, creating them in onAttach from the host
 * context. Until the fragment is attached, activity, context, contextHelper and pageHelper are
 * null.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.common.text.AppPreferences;
import com.common.text.ProgressDialog;
import com.common.ui.MessageHelper;

/**
 * Base of the fragments: the host activity, the stored settings, the message helper and the
 * loading dialog. Every host is a BaseActivity.
 */
public class BaseFragment extends Fragment {

    protected Activity activity;
    protected Context context;
    protected AppPreferences contextHelper;
    protected MessageHelper pageHelper;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // This cast and the BaseActivity cast below require the host to be a BaseActivity. Any
        // other host throws ClassCastException during attach.
        this.activity = (Activity) context;
        contextHelper = new AppPreferences(context);
        pageHelper = new MessageHelper((BaseActivity) activity);
    }

    public void showLoading(String message) {
        if (progressDialog == null) {
            // This dialog belongs to the fragment, separate from the host's own loading dialog,
            // and is built with the activity captured in onAttach.
            progressDialog = new ProgressDialog(activity, message);
        }
        progressDialog.setMessageAndShow(message);
    }

    public void showDefaultLoading() {
        showLoading(null);
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True while this fragment's loading dialog is up; the host ignores back meanwhile.
     */
    public boolean isLoadingShown() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void openAppSettings() {
        ((BaseActivity) activity).openAppSettings();
    }
}
