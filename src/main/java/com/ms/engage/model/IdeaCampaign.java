package com.ms.engage.model;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Comment;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

import static com.ms.engage.utils.StringUtils.millis;
import static com.ms.engage.utils.StringUtils.number;
import static com.ms.engage.utils.StringUtils.text;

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

	/**
	 * Whether the reply of this request type is a page of campaigns (363, 405 the list again from the start, 406 the
	 * lite list an idea is put in from).
	 */
	public static boolean isCampaignsReply(int type) {
		return type == 363 || type == 405 || type == 406;
	}

	/**
	 * Takes a page of "idea_campaigns" into Cache.ideaCampaignList, or a team's (project_id) into
	 * Project.teamIdeaCampaignList (for 406 the lite lists); 405, or offset 0, replaces the list. Every campaign read is kept
	 * in Cache.masterIdeaCampaignList, the total in Cache.totalIdeaCampaignCount, and data gets
	 * "shouldLoadMore": whether more are left.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		String url = transaction instanceof Transaction ? ((Transaction) transaction).url : "";
		boolean team = url != null && url.contains("&project_id=");
		boolean lite = transaction.requestType == 406;
		MModelVector<IdeaCampaign> list = team ? (lite ? com.ms.engage.Cache.Project.teamIdeaCampaignListLite : com.ms.engage.Cache.Project.teamIdeaCampaignList)
				: (lite ? com.ms.engage.Cache.Cache.ideaCampaignListLite : com.ms.engage.Cache.Cache.ideaCampaignList);
		if (transaction.requestType == 405 || Integer.valueOf(0).equals(transaction.extraInfo))
			list.clear();
		if (response.get("idea_campaigns") instanceof ArrayList) {
			for (Object record : (ArrayList<?>) response.get("idea_campaigns")) {
				if (!(record instanceof HashMap))
					continue;
				IdeaCampaign campaign = read((HashMap<String, Object>) record);
				list.remove(list.getElement(campaign.id));
				list.add(campaign);
			}
		}
		if (!team && !lite)
			com.ms.engage.Cache.Cache.totalIdeaCampaignCount = (int) number(text(response, "total_count"));
		HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : new HashMap<>();
		data.put("shouldLoadMore", "true".equals(text(response, "has_more")));
		response.put("data", data);
	}

	/** One campaign record: its text, author, team, dates, state and counts. */
	private static IdeaCampaign read(HashMap<String, Object> record) {
		IdeaCampaign campaign = new IdeaCampaign();
		campaign.id = text(record, "id");
		campaign.name = campaign.title = text(record, "title");
		campaign.strippedDesc = text(record, "description");
		campaign.assocFeedID = text(record, "feed_id");
		campaign.createdAt = millis(record, "created_at");
		campaign.creatorId = text(record, "from_user_id");
		campaign.creatorName = text(record, "from_user_name");
		campaign.startDate = text(record, "start_date").isEmpty() ? null : millis(record, "start_date");
		campaign.endDate = text(record, "end_date").isEmpty() ? null : millis(record, "end_date");
		campaign.status = text(record, "status");
		campaign.teamId = text(record, "group_id");
		campaign.ideasCount = (int) number(text(record, "ideas_count"));
		campaign.commentCount = (int) number(text(record, "comment_count"));
		campaign.uniqueViewCount = (int) number(text(record, "unique_view_count"));
		com.ms.engage.Cache.Cache.masterIdeaCampaignList.put(campaign.id, campaign);
		return campaign;
	}
}
