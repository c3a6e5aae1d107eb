package com.ms.engage.Cache;

import java.util.ArrayList;

/**
 * A person in the org chart with the managers above, the siblings beside and the reportees
 * below. reporteesCount is the server's count as text.
 */
public class OrgUser {

	public String id;
	public String name;
	public String title;
	public String photo;
	public String reporteesCount;
	public String emailId;
	public boolean hasDefaultPic;
	public boolean isFollowing;
	public boolean isMultipleHierarchy;
	public int bgColor;
	public ArrayList<OrgUser> manager = new ArrayList<>();
	public ArrayList<OrgUser> siblings = new ArrayList<>();
	public ArrayList<OrgUser> reportees = new ArrayList<>();

	public OrgUser(String id, String name, String title, String photo, String reporteesCount, String emailId,
			boolean hasDefaultPic, boolean isFollowing, boolean isMultipleHierarchy) {
		this.id = id;
		this.name = name;
		this.title = title;
		this.photo = photo;
		this.reporteesCount = reporteesCount;
		this.emailId = emailId;
		this.hasDefaultPic = hasDefaultPic;
		this.isFollowing = isFollowing;
		this.isMultipleHierarchy = isMultipleHierarchy;
	}
}
