/*
 * Loads an image path with Glide into an ImageView, cropped to a circle by CircleTransform. A gray
 * circle drawable shows while loading and when loading fails. Both methods build the same request.
 */
package com.gartevan.driver.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.gartevan.driver.R;

public class GlideUtils {

	public static void loadCircleImage(RequestManager requestManager, String photoPath, ImageView view) {

		// The context comes from the target view and is passed to the transformation's
		// constructor.
		Context context = view.getContext();

		requestManager.load(photoPath)
			.transform(new CircleTransform(context))
			.placeholder(R.drawable.shape_circle_gray)
			.error(R.drawable.shape_circle_gray)
			.into(view);
	}

	public static void loadCircleImageWithPlaceholder(RequestManager requestManager, String photoPath, ImageView view){
		Context context = view.getContext();
		requestManager.load(photoPath)
				.transform(new CircleTransform(context))
				.placeholder(R.drawable.shape_circle_gray)
				.error(R.drawable.shape_circle_gray)
				.into(view);
	}
}
