package com.ms.engage.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a library's category list in one column as JSON, and reads it back.
 */
public class LibTypeConverter {

	private final Gson gson = new Gson();

	/** The list as JSON, or null for a null list. */
	public String restoreLibraryCategory(ArrayList<LibraryCategoryModel> list) {
		return list == null ? null : gson.toJson(list);
	}

	/**
	 * The categories stored as JSON, or null for a null column. The elements are
	 * LibraryCategoryModel whatever element type the caller declares for the list.
	 */
	public <T> ArrayList<T> storedLibraryCategory(String value) {
		return value == null ? null : gson.fromJson(value, new TypeToken<ArrayList<LibraryCategoryModel>>() {}.getType());
	}
}
