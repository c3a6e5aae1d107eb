package com.ms.engage.model;

import ms.imfusion.model.MModel;

/**
 * A person (learner, instructor, reviewer) or a named item such as a course category, as listed
 * by the learning module. Lists of these print as their names.
 */
public class LearnUserModel extends MModel {

	public String profileImg = "";
	public String designation = "";

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return name;
	}
}
