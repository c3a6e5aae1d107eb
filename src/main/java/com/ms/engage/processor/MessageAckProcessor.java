package com.ms.engage.processor;

import com.ms.engage.handler.PushQHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * While the push socket is in use, checks every 10 s that no chat message is left waiting in the
 * push queue, and sends what is there once the socket is up.
 */
public class MessageAckProcessor {

	private static final long PERIOD = 10000L;
	private final Timer timer = new Timer("message-status", true);

	public MessageAckProcessor() {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (PushQHandler.size() > 0)
					PushQHandler.flush();
			}
		}, PERIOD, PERIOD);
	}

	public void stopCheckingStatus() {
		timer.cancel();
	}
}
