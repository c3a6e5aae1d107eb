package com.ms.engage.processor;

import android.os.Handler;
import android.os.Looper;

import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.PushHandler;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * Run every second: a "composing" state that has not been renewed for 5 s ends, and the listening
 * screen gets {"to": conversation id, "chatState": "paused"} for that conversation.
 */
public class TypingTimeoutProcessor extends TimerTask {

	private static final long TIMEOUT = 5000L;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void run() {
		PushService service = PushService.getPushService();
		for (String conversationId : PushHandler.expireChatStates(TIMEOUT)) {
			final IPushNotifier notifier = service != null ? service.pushNotfyListener : null;
			if (notifier != null) {
				final HashMap<String, Object> map = new HashMap<>();
				map.put("to", conversationId);
				map.put("chatState", "paused");
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						notifier.gotPush(map);
					}
				});
			}
		}
	}
}
