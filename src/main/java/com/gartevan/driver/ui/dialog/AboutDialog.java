/*
 * Shows a plain dialog titled "About us" whose version and build labels are filled from formatted
 * string resources with fixed arguments.
 */
package com.gartevan.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.gartevan.driver.R;

public class AboutDialog extends Dialog {

    public AboutDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_about_us);
        setTitle("About us");
        TextView version=findViewById(R.id.tvVersion);
        TextView build=findViewById(R.id.tvBuild);
        version.setText(getContext().getString(R.string.application_version_s, 8));
        build.setText(getContext().getString(R.string.application_build_s, "1.7"));

    }
}
