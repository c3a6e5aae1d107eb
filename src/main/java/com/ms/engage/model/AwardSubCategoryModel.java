package com.ms.engage.model;

import ms.imfusion.model.MModel;

/**
 * An award (or greeting) of a category, with its image and the points it gives.
 */
public class AwardSubCategoryModel extends MModel {

	public String description = "";
	public String attachment_url;
	public String rewardPoints;
	public String gamificationPoints;
}
