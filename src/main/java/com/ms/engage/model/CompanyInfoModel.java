/*
 * Builds and refreshes a tree of intranet pages from a server reply. readSubpages takes the parent
 * page the request carried, refreshes its own fields from data.page when present, then rebuilds
 * its children from the reply's list, each linked back through parent. fill maps one record onto a
 * page and is shared by that parent refresh and by fromMap for each child, so both read the same
 * keys.
 */
package com.ms.engage.model;

import com.ms.engage.Cache.PostPageBaseModel;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;

/**
 * A page of the company intranet tree: its sub-pages, its parent, how its tile looks and how it
 * opens (web page, external URL, news or location page).
 */
@Parcel
public class CompanyInfoModel extends PostPageBaseModel {

	public CompanyInfoModel parent;
	public ArrayList<CompanyInfoModel> subpages = new ArrayList<>();
	public boolean hasSubpage;
	public String tileName;
	public String tileImgUrl;
	public String iconClass;
	public int iconColor;
	public String convName;
	public String mobileUrl;
	public String lang;
	public String externalPageURL;
	public String totalCount;
	public boolean isExternalPage;
	public boolean isNewsPage;
	public boolean isLocationPage;
	public boolean isDirty;
	public boolean canShowViewCount;
	public boolean canShowReactions;
	public boolean canSeeAckMembers;
	public boolean govEnabled;
	public GovernanceModel governanceModel;

	public CompanyInfoModel(String id) {
		super(id);
	}

	/**
	 * The sub-pages of a page (327, 330, 328): data.subpages (or data.pages), read into the parent
	 * page the request named (extraInfo "parent") in place of those it held.
	 */
	public static void readSubpages(MTransaction transaction) {
		Object data = transaction.mResponse.response.get("data");
		// extraInfo must be a HashMap holding a CompanyInfoModel under "parent"; otherwise, or
		// when data is not a map, the reply is ignored and no page changes.
		Object parent = transaction.extraInfo instanceof HashMap ? ((HashMap<?, ?>) transaction.extraInfo).get("parent") : null;
		if (!(data instanceof HashMap) || !(parent instanceof CompanyInfoModel))
			return;
		// "subpages" is used whenever it is present and non-null; "pages" is only a fallback.
		Object list = ((HashMap<?, ?>) data).get("subpages") != null ? ((HashMap<?, ?>) data).get("subpages") : ((HashMap<?, ?>) data).get("pages");
		CompanyInfoModel page = (CompanyInfoModel) parent;
		if (((HashMap<?, ?>) data).get("page") instanceof HashMap)
			fill(page, (HashMap<?, ?>) ((HashMap<?, ?>) data).get("page"));
		// Clearing happens before the list's type is checked, so a reply with no usable list still
		// leaves the parent with no children.
		page.subpages.clear();
		if (list instanceof ArrayList) {
			for (Object item : (ArrayList<?>) list) {
				if (item instanceof HashMap)
					page.subpages.add(fromMap((HashMap<?, ?>) item, page));
			}
		}
		// Recomputed after the loop because fill may have set hasSubpage from has_subpage; what
		// counts is the children actually read, so has_subpage "true" with an empty list ends as
		// false.
		page.hasSubpage = !page.subpages.isEmpty();
	}

	private static CompanyInfoModel fromMap(HashMap<?, ?> map, CompanyInfoModel parent) {
		CompanyInfoModel page = new CompanyInfoModel(text(map, "id"));
		fill(page, map);
		page.parent = parent;
		return page;
	}

	/** A page's own fields from its record. */
	private static void fill(CompanyInfoModel page, HashMap<?, ?> map) {
		page.name = text(map, "name");
		// Falls back to name only when short_name is absent or null; an empty short_name is kept
		// as it is.
		page.shortName = map.get("short_name") != null ? text(map, "short_name") : page.name;
		page.description = text(map, "description");
		page.iconClass = text(map, "icon_class");
		// Boolean.parseBoolean is true only for "true" in any letter case; any other text gives
		// false.
		page.hasSubpage = Boolean.parseBoolean(text(map, "has_subpage"));
		page.isNewsPage = Boolean.parseBoolean(text(map, "is_news_page"));
		page.isLocationPage = Boolean.parseBoolean(text(map, "is_location_page"));
		page.isExternalPage = Boolean.parseBoolean(text(map, "is_external_page"));
		page.externalPageURL = text(map, "external_url");
		page.mobileUrl = text(map, "mobile_url");
		// Unlike the other fields, lang stays null when its key is missing.
		page.lang = map.get("lang") != null ? text(map, "lang") : null;
		page.updatedAt = text(map, "updated_at");
	}

	@Override
	public String toString() {
		// Gives "" for a page without a name instead of the text "null".
		return name == null ? "" : name;
	}
}
