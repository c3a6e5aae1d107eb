package com.ms.engage.model;

import com.ms.engage.Cache.PostPageBaseModel;

import org.parceler.Parcel;

import java.util.ArrayList;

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

	@Override
	public String toString() {
		return name == null ? "" : name;
	}
}
