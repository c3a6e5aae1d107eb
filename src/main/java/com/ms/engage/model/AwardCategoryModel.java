package com.ms.engage.model;

import com.ms.engage.Cache.Cache;

import java.util.List;
import java.util.Map;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

import static com.ms.engage.utils.StringUtils.text;

/**
 * An award (or greeting) category and the awards fetched for it. recipientPermission says who
 * can receive it: "PEOPLE", "TEAM" or "BOTH".
 */
public class AwardCategoryModel extends MModel {

	public String recipientPermission = "";
	public MModelVector<AwardSubCategoryModel> subAwards = new MModelVector<>();

	/** The category lists (77 awards, 512 greetings) and a category's awards or greetings (78, 513). */
	public static boolean isCategoriesReply(int type) {
		return type == 77 || type == 78 || type == 512 || type == 513;
	}

	/**
	 * Reads the categories ("recognition_categories" or "greeting_categories", with
	 * recipient_permission) into Cache.awardCategoryList
	 * or Cache.greetingCategoryList, or the awards of the category named by extraInfo ("awards" or
	 * "greetings", with description, image_url, reward_points, gamification_points) into its
	 * subAwards.
	 */
	public static void readReply(MTransaction transaction) {
		Map<String, Object> response = transaction.mResponse.response;
		int type = transaction.requestType;
		MModelVector<AwardCategoryModel> categories = type == 77 || type == 78 ? Cache.awardCategoryList : Cache.greetingCategoryList;
		if (type == 77 || type == 512) {
			categories.clear();
			for (Map<?, ?> record : records(response.get(type == 77 ? "recognition_categories" : "greeting_categories"))) {
				AwardCategoryModel category = new AwardCategoryModel();
				category.id = text(record, "id");
				category.name = text(record, "name");
				category.recipientPermission = text(record, "recipient_permission");
				categories.add(category);
			}
			return;
		}
		AwardCategoryModel category = (AwardCategoryModel) categories.getElement(String.valueOf(transaction.extraInfo));
		if (category == null)
			return;
		category.subAwards.clear();
		for (Map<?, ?> record : records(response.get(type == 78 ? "awards" : "greetings"))) {
			AwardSubCategoryModel award = new AwardSubCategoryModel();
			award.id = text(record, "id");
			award.name = text(record, "name");
			award.description = text(record, "description");
			award.attachment_url = text(record, "image_url");
			award.rewardPoints = text(record, "reward_points");
			award.gamificationPoints = text(record, "gamification_points");
			category.subAwards.add(award);
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Map<?, ?>> records(Object list) {
		return list instanceof List ? (List<Map<?, ?>>) list : new java.util.ArrayList<>();
	}
}
