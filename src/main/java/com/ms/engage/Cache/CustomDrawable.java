package com.ms.engage.Cache;

import android.graphics.drawable.Drawable;

/**
 * A thumbnail made for a captured attachment, kept with its position and file path.
 */
public class CustomDrawable {

	public int position;
	public Drawable mDrawable;
	public String path;

	public CustomDrawable() {
	}

	public CustomDrawable(int position, Drawable drawable, String path) {
		this.position = position;
		this.mDrawable = drawable;
		this.path = path;
	}
}
