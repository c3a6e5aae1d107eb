package com.ms.engage.storage;

import android.database.sqlite.SQLiteDatabase;

import com.ms.engage.Cache.Cache;
import com.ms.engage.model.CompanyInfoModel;

import java.util.ArrayList;

/**
 * The stored company pages: the subpages of Cache.rootCompanyInfo.
 */
public class CompanyInfoTable {

	static final String TABLE = "company_info_table";

	public static void addRecord(SQLiteDatabase db, CompanyInfoModel page) {
		DBManager.putModel(db, TABLE, page.id, page);
	}

	public static void loadCompanyInfoToCache(SQLiteDatabase db) {
		ArrayList<CompanyInfoModel> pages = DBManager.getModels(db, TABLE, null);
		Cache.rootCompanyInfo.subpages.addAll(pages);
		setParent(Cache.rootCompanyInfo, pages);
	}

	/** Links the pages, and their subpages, back to their parent; the links are not stored. */
	private static void setParent(CompanyInfoModel parent, ArrayList<CompanyInfoModel> pages) {
		for (CompanyInfoModel page : pages) {
			page.parent = parent;
			if (page.subpages != null)
				setParent(page, page.subpages);
		}
	}

	public static void deleteCompanyInfoTable(SQLiteDatabase db) {
		DBManager.deleteModels(db, TABLE, null);
	}
}
