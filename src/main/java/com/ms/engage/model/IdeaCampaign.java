package com.ms.engage.model;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Comment;

import java.util.ArrayList;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

/**
 * An idea campaign: a call for ideas, open from startDate to endDate (epoch strings), with the
 * ideas fetched for it and its comments. status is "closed" once it has ended.
 */
public class IdeaCampaign extends MModel {

	public String title = "";
	public String strippedDesc;
	public String assocFeedID;
	public String createdAt = "0";
	public String creatorId;
	public String creatorName;
	public String creatorImgUrl;
	public String startDate;
	public String endDate;
	public String status;
	public String teamId;
	public String teamName;
	public int ideasCount;
	public int commentCount;
	public int uniqueViewCount;
	public ArrayList<Attachment> attachments = new ArrayList<>();
	public MModelVector<Idea> ideas = new MModelVector<>();
	public MModelVector<Comment> comments = new MModelVector<>();
}
