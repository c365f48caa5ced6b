package com.gartevan.driver.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.h_2;
import com.bumptech.glide.load.g;
import com.gartevan.driver.R;

public class GlideUtils {

	/**
	 * Loads photoPath into view through CircleTransform, with the grey circle drawable in both
	 * chained slots. loadCircleImageWithPlaceholder below does exactly the same.
	 */
	public static void loadCircleImage(h_2 requestManager, String photoPath, ImageView view) {

		Context context = view.getContext();

		requestManager.a(photoPath)
			.a(new g[]{new CircleTransform(context)})
			.a(R.drawable.shape_circle_gray)
			.b(R.drawable.shape_circle_gray)
			.a(view);
	}

	public static void loadCircleImageWithPlaceholder(h_2 requestManager, String photoPath, ImageView view){
		Context context = view.getContext();
		requestManager.a(photoPath)
				.a(new g[]{new CircleTransform(context)})
				.a(R.drawable.shape_circle_gray)
				.b(R.drawable.shape_circle_gray)
				.a(view);
	}
}
