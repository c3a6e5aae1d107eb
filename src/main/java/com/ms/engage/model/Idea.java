package com.ms.engage.model;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Comment;
import com.ms.engage.ui.FilterCategoryModel;

import java.util.ArrayList;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

/**
 * An idea posted in an idea campaign, with its votes, categories, hashtags and comments. createdAt
 * is an epoch string; ideaCampaignState "C" means the campaign is closed.
 */
public class Idea extends MModel {

	public String title = "";
	public String strippedDesc = "";
	public String mobileUrl;
	public String createdAt = "0";
	public String creatorId;
	public String creatorName;
	public String creatorImgUrl;
	public String status;
	public String teamId;
	public String teamName;
	public String ideaCampaignId;
	public String ideaCampaignState = "";
	public String parentCampaignName = "";
	public boolean isClosed;
	public boolean isParentCampaignClose;
	public boolean iUpvoted;
	public boolean iDownVoted;
	public int upvoteCount;
	public int commentCount;
	public int uniqueViewCount;
	public ArrayList<FilterCategoryModel> category = new ArrayList<>();
	public ArrayList<HashtagModel> hashtagModelArrayList = new ArrayList<>();
	public ArrayList<Attachment> attachments = new ArrayList<>();
	public MModelVector<Comment> comments = new MModelVector<>();
}
