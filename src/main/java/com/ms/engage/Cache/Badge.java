package com.ms.engage.Cache;

/**
 * A badge a colleague has earned: its title, image and the date it was given.
 */
public class Badge {

	public String title;
	public String imgUrl;
	public String createdDate;
}
