package com.ms.engage.callback;

import com.ms.engage.Cache.EngageMMessage;

/**
 * Told about a chat message received by push.
 */
public interface IGotIMPushCallback {
	void gotIM(EngageMMessage message);
}
