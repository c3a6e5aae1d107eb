package com.ms.engage.model;

/**
 * A GIF as shown in the picker: its full-size and small URLs and, when known, its search result.
 */
public class GifUrl {

	public String originalUrl = "";
	public String smallUrl = "";
	public GifModel model;
}
