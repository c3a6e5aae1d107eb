package com.ms.engage.utils;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.net.URLDecoder;

/** Small helpers for links found in pages and mailto addresses. */
public class UrlUtils {

	/** The text URL-decoded as UTF-8; the text itself when it cannot be decoded. */
	public static String urlDecode(String text) {
		if (text == null)
			return "";
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	public static boolean isValidUrl(String url) {
		return url != null && (URLUtil.isValidUrl(url) || Patterns.WEB_URL.matcher(url).matches());
	}

	public static boolean isHttpsUrl(String url) {
		return url != null && url.toLowerCase().startsWith("https://");
	}
}
