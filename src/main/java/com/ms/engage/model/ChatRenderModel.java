package com.ms.engage.model;

import com.ms.engage.callback.IGotIMPushCallback;

/**
 * A raw chat message waiting to be rendered, and the listener to hand it to.
 */
public class ChatRenderModel {

	public String id;
	public String rawMessage;
	public IGotIMPushCallback listener;

	public ChatRenderModel(String id, String rawMessage, IGotIMPushCallback listener) {
		this.id = id;
		this.rawMessage = rawMessage;
		this.listener = listener;
	}
}
