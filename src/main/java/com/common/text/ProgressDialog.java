/*
 * Non-cancelable AlertDialog that shows the custom_progressdialog layout on a transparent window,
 * with an optional line of text. The message is held in a field and applied inside show, so
 * setMessageAndShow replaces it before each display.
 */
package com.common.text;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.R;

public class ProgressDialog extends AlertDialog {
    private String message;

    public ProgressDialog(Context context, String message) {
        super(context);
        this.message = message;
        super.setCancelable(false);
    }

    public void setMessageAndShow(String message) {
        this.message = message;
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Any exception during show or layout setup is printed and swallowed, so a failed show
        // gives the caller no error.
        try {
            super.show();
            super.setCanceledOnTouchOutside(false);
            // The text view is made visible only for a non-empty message; otherwise the layout
            // keeps its own setting for it.
            if (message != null && !TextUtils.isEmpty(message)) {
                setContentView(R.layout.custom_progressdialog);
                TextView text_view = findViewById(R.id.progress_bar_text);
                text_view.setVisibility(View.VISIBLE);
                text_view.setText(message);
            } else {
                setContentView(R.layout.custom_progressdialog);
            }
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
