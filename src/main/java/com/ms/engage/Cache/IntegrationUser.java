package com.ms.engage.Cache;

/**
 * An external integration that posts chat messages: its name and image.
 */
public class IntegrationUser {

	public String id;
	public String name;
	public String imageUrl;
}
