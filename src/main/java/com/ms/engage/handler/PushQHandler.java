package com.ms.engage.handler;

import android.os.Handler;
import android.os.Looper;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.callback.IPushQueueSizeNotifier;
import com.ms.engage.communication.PushListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.ChatRenderModel;
import com.ms.engage.model.Transaction;
import com.ms.engage.processor.PushQProcessor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ms.imfusion.comm.ICacheModifiedListener;

/**
 * The outgoing push queue. Messages for the socket are written one after the other on the queue's
 * own thread, and wait in the queue while the socket is not connected. The sender of a chat
 * message hears the outcome in cacheModified.
 */
public class PushQHandler {

	private static PushQProcessor processor;
	private static final LinkedList<Transaction> queue = new LinkedList<>();
	private static final ExecutorService sender = Executors.newSingleThreadExecutor();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void init(PushQProcessor pushQProcessor) {
		processor = pushQProcessor;
	}

	public static void add(Transaction transaction) {
		synchronized (queue) {
			queue.add(transaction);
		}
		flush();
	}

	public static int size() {
		synchronized (queue) {
			return queue.size();
		}
	}

	/** Sends what is queued while the socket is connected; the queue notifier hears when it is empty. */
	public static void flush() {
		sender.execute(new Runnable() {
			@Override
			public void run() {
				boolean sent = false;
				while (PushQProcessor.getSocketConnectStatus() == 1 && PushListener.getInstance() != null) {
					PushService service = PushService.getPushService();
					if (service == null)
						break;
					Transaction transaction;
					synchronized (queue) {
						transaction = queue.poll();
					}
					if (transaction == null)
						break;
					service.sendIM(transaction);
					sent = true;
					if (transaction.requestType == 12)
						reportIM(transaction, service.getString(R.string.network_error));
				}
				IPushQueueSizeNotifier notifier = Cache.queueNotifier;
				if (sent && size() == 0 && notifier != null)
					notifier.NotifyCount();
			}
		});
	}

	/**
	 * Tells the sender of a chat message (type 12) whether it went out: "IM_ACK" 1 in the response
	 * means it could not be written, 0 that it was.
	 */
	private static void reportIM(final Transaction transaction, String error) {
		HashMap<String, Object> response = transaction.mResponse.response;
		if (!response.containsKey("IM_ACK"))
			response.put("IM_ACK", 0);
		if (Integer.valueOf(1).equals(response.get("IM_ACK"))) {
			transaction.mResponse.isError = true;
			transaction.mResponse.errorString = error;
		}
		final ICacheModifiedListener listener = transaction.cacheModifiedListener;
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.cacheModified(transaction);
				}
			});
		}
	}

	/** Hands a raw push from the socket to the processor. */
	static void render(ChatRenderModel model) {
		PushQProcessor current = processor;
		if (current != null)
			current.render(model);
	}
}
