/*
 * Offers a bottom sheet with a camera option and a gallery option, and leaves what each one does
 * to a subclass through two abstract hooks.
 */
package com.gartevan.driver.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.common.widget.CustomTextView;
import com.gartevan.driver.R;

public abstract class ImageSourceDialog extends BottomSheetDialog {
    public ImageSourceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_image_picker);
        CustomTextView camera = findViewById(R.id.camera);
        CustomTextView gallery = findViewById(R.id.gallery);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the hook runs, so it is already closing when the
                // subclass's code starts.
                ImageSourceDialog.this.dismiss();
                ImageSourceDialog.this.onCameraClick();
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageSourceDialog.this.dismiss();
                ImageSourceDialog.this.onGalleryClick();
            }
        });
    }

    /**
     * Runs once per tap, after dismissal; subclasses supply the actual work for each choice.
     */
    protected abstract void onCameraClick();

    protected abstract void onGalleryClick();
}
