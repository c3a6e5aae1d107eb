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

	/** The index in Cache.attachmentDrawable of the thumbnail made for path, -1 when there is none. */
	public int getIndexOfPath(String path) {
		for (int i = 0; i < Cache.attachmentDrawable.size(); i++) {
			if (Cache.attachmentDrawable.get(i).path != null && Cache.attachmentDrawable.get(i).path.equals(path))
				return i;
		}
		return -1;
	}
}
