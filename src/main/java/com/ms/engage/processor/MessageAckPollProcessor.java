package com.ms.engage.processor;

import com.ms.engage.callback.IMsgDeliveryStatusPollNotifier;
import com.ms.engage.handler.PushQHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Like MessageAckProcessor, at a given interval: every interval ms, chat messages still waiting in
 * the push queue are sent if the socket is up. The listener interface has nothing to be told.
 */
public class MessageAckPollProcessor {

	private final Timer timer = new Timer("message-status-poll", true);
	public MessageAckPollProcessor(long interval, IMsgDeliveryStatusPollNotifier listener) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (PushQHandler.size() > 0)
					PushQHandler.flush();
			}
		}, interval, interval);
	}

	public void stopCheckingStatus() {
		timer.cancel();
	}
}
