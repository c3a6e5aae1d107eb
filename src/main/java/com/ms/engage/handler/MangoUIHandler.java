package com.ms.engage.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ms.engage.callback.IUIHandlerListener;

import java.lang.ref.WeakReference;

/**
 * A screen's main-thread handler: every message goes to the listener's handleUI. context is the
 * screen the handler belongs to. The listener is held weakly, so a message that arrives after it
 * is gone is dropped.
 */
public class MangoUIHandler extends Handler {

	private final WeakReference<IUIHandlerListener> listenerRef;

	public MangoUIHandler(Context context, IUIHandlerListener listener) {
		super(Looper.getMainLooper());
		this.listenerRef = new WeakReference<>(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		IUIHandlerListener listener = listenerRef.get();
		if (listener != null)
			listener.handleUI(msg);
	}
}
