/*
 * A single shared instance runs one daemon timer that calls check every 15 s. getInstance rebinds
 * that instance to the latest service reference, and startScheduledHeartbeat cancels any earlier
 * timer before starting a new one. check sends a heartbeat only while the push listener and the
 * referenced service both still exist.
 */
package com.ms.engage.processor;

import android.util.Log;

import com.ms.engage.Engage;
import com.ms.engage.communication.PushListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.communication.RequestEncoder;

import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the push socket alive: when nothing has been written to it for a minute, a heartbeat
 * (request 64) goes out. Every write sets lastHeartbeatSentAt to 0, which the next check turns into
 * the current time.
 */
public class EngageHeartbeatProcessor {

	private static final String TAG = "EngageHeartbeat";
	private static final long INTERVAL = 60000L;
	/**
	 * With checks every 15 s and a 60 s threshold, a heartbeat follows roughly 60 to 75 s of
	 * silence on the socket.
	 */
	private static final long CHECK_PERIOD = 15000L;

	/**
	 * Public and static, so socket writers elsewhere can reset it to 0 without holding the
	 * instance.
	 */
	public static long lastHeartbeatSentAt;
	private static EngageHeartbeatProcessor instance;

	private SoftReference<PushService> serviceRef;
	private Timer timer;

	public static synchronized EngageHeartbeatProcessor getInstance(SoftReference<PushService> service) {
		if (instance == null)
			instance = new EngageHeartbeatProcessor();
		instance.serviceRef = service;
		return instance;
	}

	public synchronized void startScheduledHeartbeat() {
		stopScheduledHeartbeat();
		lastHeartbeatSentAt = 0;
		timer = new Timer("heartbeat", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				check();
			}
		}, CHECK_PERIOD, CHECK_PERIOD);
	}

	public synchronized void stopScheduledHeartbeat() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	void check() {
		long now = System.currentTimeMillis();
		// A 0 means a write just happened or the timer just started, so the minute is restarted
		// from now instead of sending.
		if (lastHeartbeatSentAt == 0) {
			lastHeartbeatSentAt = now;
			return;
		}
		PushListener listener = PushListener.getInstance();
		// For example, last at 100000 and now 145000 gives 45000, which is below 60000, so nothing
		// is sent.
		if (now - lastHeartbeatSentAt < INTERVAL || listener == null || serviceRef == null || serviceRef.get() == null)
			return;
		Log.d(TAG, "check() sending heartbeat");
		String heartbeat = RequestEncoder.getInstance().encode(64, new String[]{Engage.sessionId, Engage.felixId});
		listener.sendRequest(heartbeat.getBytes(StandardCharsets.UTF_8));
		// Restarts the minute from this heartbeat, so the next one waits at least another 60 s.
		lastHeartbeatSentAt = now;
	}
}
