package com.ms.engage.model;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Comment;
import com.ms.engage.ui.FilterCategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

import static com.ms.engage.utils.StringUtils.millis;
import static com.ms.engage.utils.StringUtils.text;

/**
 * An idea posted in an idea campaign, with its votes, categories, hashtags and comments. createdAt
 * is epoch milliseconds as text; ideaCampaignState "C" means the campaign is closed.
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

	/** Whether the reply of this request type is ideas (357 a page, 404 the first page again, 362 one idea's details). */
	public static boolean isIdeasReply(int type) {
		return type == 357 || type == 404 || type == 362;
	}

	/**
	 * Takes a page of "ideas" into Cache.allIdeasList, or a team's into Project.teamIdeaList; the
	 * first page (404, or offset 0) replaces the list; 362's "idea" is only cached. Every idea read is
	 * kept in Cache.masterIdeaList. data gets "shouldLoadMore": whether the page
	 * was full.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		if (transaction.requestType == 362) {
			if (response.get("idea") instanceof HashMap)
				read((HashMap<String, Object>) response.get("idea"));
			return;
		}
		String url = transaction instanceof Transaction ? ((Transaction) transaction).url : "";
		MModelVector<Idea> list = url != null && url.contains("&project_id=") ? com.ms.engage.Cache.Project.teamIdeaList
				: com.ms.engage.Cache.Cache.allIdeasList;
		if (transaction.requestType == 404 || Integer.valueOf(0).equals(transaction.extraInfo))
			list.clear();
		int count = 0;
		if (response.get("ideas") instanceof ArrayList) {
			for (Object record : (ArrayList<?>) response.get("ideas")) {
				if (!(record instanceof HashMap))
					continue;
				Idea idea = read((HashMap<String, Object>) record);
				list.remove(list.getElement(idea.id));
				list.add(idea);
				count++;
			}
		}
		HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : new HashMap<>();
		String limit = url != null && url.contains("limit=") ? url.replaceFirst(".*[?&]limit=(\\d+).*", "$1") : "";
		data.put("shouldLoadMore", limit.matches("\\d+") && count >= Integer.parseInt(limit));
		response.put("data", data);
	}

	/** One idea record: its text, author, campaign, state and counts. */
	private static Idea read(HashMap<String, Object> record) {
		Idea idea = new Idea();
		idea.id = text(record, "id");
		idea.name = idea.title = text(record, "title");
		idea.strippedDesc = text(record, "description");
		idea.createdAt = millis(record, "created_at");
		idea.creatorId = text(record, "from_user_id");
		idea.creatorName = text(record, "from_user_name");
		idea.status = text(record, "status");
		idea.teamId = text(record, "project_id");
		idea.ideaCampaignId = text(record, "idea_campaign_id");
		idea.iUpvoted = "true".equals(text(record, "is_voted"));
		idea.iDownVoted = "true".equals(text(record, "is_downvoted"));
		idea.upvoteCount = number(record, "voted_count");
		idea.commentCount = number(record, "comments_count");
		idea.uniqueViewCount = number(record, "unique_view_count");
		com.ms.engage.Cache.Cache.masterIdeaList.put(idea.id, idea);
		return idea;
	}

	private static int number(HashMap<String, Object> record, String key) {
		String value = text(record, key);
		return value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
	}
}
