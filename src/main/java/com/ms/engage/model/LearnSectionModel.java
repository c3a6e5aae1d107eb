package com.ms.engage.model;

import com.ms.engage.widget.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the learning dashboard (for example enrolled or completed courses): its key, its
 * title, the total number of courses and the courses fetched so far, shown expanded below it.
 */
public class LearnSectionModel implements ParentListItem {

	public String keyName = "";
	public String name = "";
	public int count;
	public ArrayList<LearnModel> courses = new ArrayList<>();

	public String getKeyName() {
		return keyName;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<LearnModel> getCourses() {
		return courses;
	}

	@Override
	public List<?> getChildItemList() {
		return courses;
	}

	@Override
	public boolean isInitiallyExpanded() {
		return true;
	}
}
