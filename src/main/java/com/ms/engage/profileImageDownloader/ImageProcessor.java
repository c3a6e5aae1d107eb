package com.ms.engage.profileImageDownloader;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profile images fetched for the session, by image URL. A new session starts with an empty one.
 */
public class ImageProcessor {

	private final Map<String, Bitmap> images = new ConcurrentHashMap<>();

	public void clear() {
		images.clear();
	}
}
