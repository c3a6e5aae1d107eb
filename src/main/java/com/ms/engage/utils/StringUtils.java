package com.ms.engage.utils;

import java.util.Map;

/** String helpers, and the texts, numbers and flags of a decoded server reply (a map of its fields). */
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

	/** The field as text; "" when the reply has no such field. */
	public static String text(Map<?, ?> map, String key) {
		Object value = map.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	/** A number sent as text ("12" or "12.0"); 0 when it is empty or no number. */
	public static long number(String value) {
		try {
			return value.isEmpty() ? 0 : (long) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A time the server sends in epoch seconds, as the epoch milliseconds (text) that the screens
	 * hand to TimeUtility; "0" when the reply has none.
	 */
	public static String millis(Map<?, ?> map, String key) {
		return String.valueOf(number(text(map, key)) * 1000);
	}

	/** A yes/no field: "true" or "Y" (either case) is yes. */
	public static boolean flag(Map<?, ?> map, String key) {
		String value = text(map, key);
		return "true".equalsIgnoreCase(value) || "Y".equalsIgnoreCase(value);
	}
}
