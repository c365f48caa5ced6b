/*
 * Shows user messages for a BaseActivity: long and short snackbars tinted colorPrimaryDark on a
 * given view, short toasts, and modal alert dialogs. showError is a fixed-title alert built on
 * showAlertDialog. That dialog's single positive button either goes back in the activity or runs a
 * callback.
 */
package com.common.ui;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.R;

import app.ui.BaseActivity;

public class MessageHelper {

    private BaseActivity activity;

    public MessageHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void showSnackbar(View view, String msg) {
        Snackbar snackbar = Snackbar
                .make(view, msg, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // Allows the snackbar text up to three lines, so messages of that length are shown in
        // full.
        TextView textView = snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setMaxLines(3);  // show multiple line
        snackbarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimaryDark));
        snackbar.show();
    }

    public void showShortSnackbar(View view, String msg) {
        Snackbar snackbar = Snackbar
                .make(view, msg, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimaryDark));
        snackbar.show();
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Passes isBack false and no callback, so the button only dismisses the dialog.
     */
    public void showError(String msg) {
        showAlertDialog(activity.getResources().getString(R.string.Error), msg,
                activity.getResources().getString(R.string.str_Ok), false, null);
    }

    /**
     * isBack takes priority: when it is true, the activity's onBackPressed runs and the callback
     * is never called. The dialog is not cancelable, so the positive button is the only way to
     * close it.
     */
    public void showAlertDialog(String title, String msg, String pBtnText, final boolean isBack, final ActionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(pBtnText, (dialog, which) -> {
            if (isBack) {
                activity.onBackPressed();
            } else if (callback != null) {
                callback.onConfirm();
            }
            dialog.dismiss();
        });
        builder.create().show();
    }

    public interface ActionCallback {
        void onConfirm();
    }
}
