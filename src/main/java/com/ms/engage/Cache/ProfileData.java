package com.ms.engage.Cache;

import java.util.ArrayList;

/**
 * One section of a user's profile and the fields it holds.
 */
public class ProfileData {

	public String key;
	public String label;
	public boolean isAddress;
	public boolean isEducation;
	public boolean isExperience;
	public ArrayList<KeyValue> other = new ArrayList<>();
}
