package com.ms.engage.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

/**
 * A library (collection of categories of items), stored in the LibraryModel table. viewMode is
 * "grid", "compact" or default; libraryType "images_videos" marks a media library.
 */
@Entity
public class LibraryModel {

	@PrimaryKey
	public String id;
	public String name;
	public String iconProperty;
	public boolean isIconPropertyEnable;
	public boolean isIconPropertyEnableForCategory;
	public String viewMode = "";
	public String libraryType = "";
	public ArrayList<LibraryCategoryModel> categoryList = new ArrayList<>();
	public boolean govEnabled;
	public GovernanceModel governanceModel;

	public LibraryModel(String id, String name, String iconProperty, boolean isIconPropertyEnable) {
		this.id = id;
		this.name = name;
		this.iconProperty = iconProperty;
		this.isIconPropertyEnable = isIconPropertyEnable;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIconProperty() {
		return iconProperty;
	}

	public boolean isIconPropertyEnable() {
		return isIconPropertyEnable;
	}

	public ArrayList<LibraryCategoryModel> getCategoryList() {
		return categoryList;
	}

	/**
	 * The DAO hands over the list read back by LibTypeConverter under a declared element type of
	 * its own, so any list is taken; its elements are LibraryCategoryModel.
	 */
	@SuppressWarnings("unchecked")
	public void setCategoryList(ArrayList<?> categoryList) {
		this.categoryList = (ArrayList<LibraryCategoryModel>) categoryList;
	}
}
