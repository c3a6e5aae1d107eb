package com.ms.engage.model;

/**
 * Someone who viewed a wiki page: how often, when last (an epoch string) and from which platforms
 * (platform codes).
 */
public class WikiViewer {

	public String userId;
	public String name;
	public String userImageUrl;
	public int userViewCount;
	public String updatedAt;
	public String platforms = "";
}
