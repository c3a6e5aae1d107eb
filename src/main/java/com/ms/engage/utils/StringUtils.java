package com.ms.engage.utils;

/** String helpers. */
public class StringUtils {

	/** The text repeated count times; "" for a count below 1. */
	public static String repeat(String text, int count) {
		if (text == null || count < 1)
			return "";
		StringBuilder builder = new StringBuilder(text.length() * count);
		for (int i = 0; i < count; i++)
			builder.append(text);
		return builder.toString();
	}
}
