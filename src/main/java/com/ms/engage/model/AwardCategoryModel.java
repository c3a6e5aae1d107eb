package com.ms.engage.model;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

/**
 * An award (or greeting) category and the awards fetched for it. recipientPermission says who
 * can receive it: "PEOPLE", "TEAM" or "BOTH".
 */
public class AwardCategoryModel extends MModel {

	public String recipientPermission = "";
	public MModelVector<AwardSubCategoryModel> subAwards = new MModelVector<>();
}
