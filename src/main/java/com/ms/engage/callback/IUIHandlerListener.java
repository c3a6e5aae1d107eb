package com.ms.engage.callback;

import android.os.Message;

/**
 * Gets the UI messages posted for the current screen.
 */
public interface IUIHandlerListener {
	void handleUI(Message msg);
}
