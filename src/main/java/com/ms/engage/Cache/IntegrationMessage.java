package com.ms.engage.Cache;

/**
 * The integration part of a chat message: which integration sent it, its link, and the
 * integration's name and image.
 */
public class IntegrationMessage {

	public String id;
	public String integrationUrl;
	public String externalUserName;
	public String externalUrl;
}
