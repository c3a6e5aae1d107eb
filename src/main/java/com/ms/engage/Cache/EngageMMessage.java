package com.ms.engage.Cache;

import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMessage;

/**
 * A chat message. data holds the text as bytes; type is 0 for a plain message, subType tells the
 * kind of event, and mfile is set for a file message.
 */
public class EngageMMessage extends MMessage {

	public String sender;
	public String fromUserName;
	public String senderImageUrl;
	public byte[] data;
	public byte type;
	public byte state;
	public int subType;
	public long dateTime;
	public String strDateTime;
	public MConversation conv;
	public MFile mfile;
	public int bubbleUIFileType;
	public String mLink;
	public String anim;
	public boolean isDeleted;
	public IntegrationMessage integrationMessage;
	/** Acknowledgement asked for (0: none) and this message's acknowledgement state. */
	public int messageAckType;
	public int ackStatus;
	public int messageAckCount;
	public boolean haveIAcked;
	public long lastTimeMsgAcked;
	/** Upload task and upload view of a file message being sent. */
	public Object task;
	public int viewId;

	public EngageMMessage(String sender, String id, byte[] data, byte type, byte state, long dateTime, String fromUserName) {
		this.sender = sender;
		this.id = id;
		this.data = data;
		this.type = type;
		this.state = state;
		this.dateTime = dateTime;
		this.fromUserName = fromUserName;
	}

	@Override
	public String toString() {
		return data != null ? new String(data) : "";
	}
}
