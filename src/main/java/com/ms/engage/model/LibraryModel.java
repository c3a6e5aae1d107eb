package com.ms.engage.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;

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

	/** Whether the reply of this request type is the libraries (646), one library's categories (696) or a category's items (647). */
	public static boolean isLibraryReply(int type) {
		return type == 646 || type == 696 || type == 647;
	}

	/**
	 * Takes a library reply: "libraries" (646) replace Cache.libraryModelList and the stored
	 * libraries, and mark the list as fetched (isLibraryReqSent); one "library" with its "categories" (696) is put in data as "model";
	 * "library_items" (647) go into the itemList of the category shown (its first page replaces it), and the extra becomes
	 * whether none came.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		if (transaction.requestType == 646 && response.get("libraries") instanceof ArrayList) {
			ArrayList<LibraryModel> libraries = new ArrayList<>();
			for (Object record : (ArrayList<?>) response.get("libraries")) {
				if (record instanceof HashMap)
					libraries.add(read((HashMap<String, Object>) record));
			}
			com.ms.engage.Cache.Cache.libraryModelList.clear();
			com.ms.engage.Cache.Cache.libraryModelList.addAll(libraries);
			com.ms.engage.Cache.Cache.isLibraryReqSent = true;
			com.ms.engage.room.MARecentDatabase db = com.ms.engage.room.MARecentDatabase.Companion.getInstance(
					com.ms.engage.EngageApp.baseAppIntsance.get());
			db.runInTransaction(() -> {
				db.libraryDao().deleteAll();
				db.libraryDao().insertAll(libraries);
			});
		} else if (transaction.requestType == 696 && response.get("library") instanceof HashMap) {
			HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : new HashMap<>();
			data.put("model", read((HashMap<String, Object>) response.get("library")));
			response.put("data", data);
		} else if (transaction.requestType == 647 && response.get("library_items") instanceof ArrayList) {
			ArrayList<?> records = (ArrayList<?>) response.get("library_items");
			LibraryCategoryModel category = com.ms.engage.ui.library.LibraryActivity.Companion.getSelectCategory();
			String url = transaction instanceof Transaction ? ((Transaction) transaction).url : "";
			if (category != null && Pattern.compile("category_id=" + Pattern.quote(category.getId()) + "(&|#|$)").matcher(url).find()) {
				if (Boolean.TRUE.equals(transaction.extraInfo))
					category.getItemList().clear();
				for (Object record : records) {
					HashMap<?, ?> map = (HashMap<?, ?>) record;
					category.getItemList().removeIf(item -> item.getId().equals(text(map, "id")));
					category.getItemList().add(new LibraryItemModel(text(map, "id"), text(map, "name"), text(map, "description"),
							text(map, "type"), text(map, "file_type"), text(map, "icon_property"), text(map, "image_url"),
							text(map, "preview_url"), text(map, "link_url"), text(map, "link_id"), text(map, "attachment_id"),
							"true".equals(text(map, "is_liked")), (int) com.ms.engage.utils.StringUtils.number(text(map, "liked_count"))));
				}
			}
			transaction.extraInfo = records.isEmpty();
		}
	}

	/** One library record: id, name, icon, view mode, type and its categories. */
	private static LibraryModel read(HashMap<String, Object> record) {
		String icon = text(record, "icon_property");
		LibraryModel library = new LibraryModel(text(record, "id"), text(record, "name"), icon, !icon.isEmpty());
		library.viewMode = text(record, "view_mode");
		library.libraryType = text(record, "library_type");
		if (record.get("categories") instanceof ArrayList) {
			for (Object category : (ArrayList<?>) record.get("categories")) {
				if (!(category instanceof HashMap))
					continue;
				HashMap<?, ?> map = (HashMap<?, ?>) category;
				String count = map.get("library_items_count") != null ? String.valueOf(map.get("library_items_count")) : "0";
				library.categoryList.add(new LibraryCategoryModel(String.valueOf(map.get("id")), String.valueOf(map.get("name")),
						map.get("description") != null ? String.valueOf(map.get("description")) : "",
						map.get("image_url") != null ? String.valueOf(map.get("image_url")) : "",
						count.matches("\\d+") ? Integer.parseInt(count) : 0, new ArrayList<>()));
			}
		}
		return library;
	}

}
