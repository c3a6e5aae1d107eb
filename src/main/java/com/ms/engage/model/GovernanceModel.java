package com.ms.engage.model;

/**
 * Governance state of a content item: its status ("verified", "archived" ...), who set it and
 * when.
 */
public class GovernanceModel {

	public String govStatus = "";
	public String govUserName = "";
	public String govUserImageUrl = "";
	public String govTime = "";

	public String getGovStatus() {
		return govStatus;
	}
}
