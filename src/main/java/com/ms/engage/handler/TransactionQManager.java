package com.ms.engage.handler;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.MFile;
import com.ms.engage.communication.ThreadTask;
import com.ms.engage.model.ChatRenderModel;
import com.ms.engage.model.DownloadTransaction;
import com.ms.engage.model.Transaction;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The request queues. Server requests run four at a time, file uploads (attachments, profile
 * pictures) and downloads each in their own queue, and raw chat pushes one after the other.
 */
public class TransactionQManager {

	private static final String TAG = "TransactionQManager";
	private static TransactionQManager instance;

	private Context context;
	private ExecutorService rorExecutor;
	private ExecutorService uploadExecutor;
	private ExecutorService profileUploadExecutor;
	private ExecutorService downloadExecutor;
	private ExecutorService chatRenderExecutor;
	private final ArrayList<ThreadTask> tasks = new ArrayList<>();

	public static synchronized TransactionQManager getInstance() {
		if (instance == null)
			instance = new TransactionQManager();
		return instance;
	}

	private TransactionQManager() {
		startThreadExecutor();
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		startThreadExecutor();
	}

	public Context getContext() {
		return context;
	}

	/** Makes sure every queue has its thread, after a start or a shutdown. */
	public synchronized void startThreadExecutor() {
		if (rorExecutor == null || rorExecutor.isShutdown())
			rorExecutor = Executors.newFixedThreadPool(4);
		if (uploadExecutor == null || uploadExecutor.isShutdown())
			uploadExecutor = Executors.newSingleThreadExecutor();
		if (profileUploadExecutor == null || profileUploadExecutor.isShutdown())
			profileUploadExecutor = Executors.newSingleThreadExecutor();
		if (downloadExecutor == null || downloadExecutor.isShutdown())
			downloadExecutor = Executors.newFixedThreadPool(2);
		if (chatRenderExecutor == null || chatRenderExecutor.isShutdown())
			chatRenderExecutor = Executors.newSingleThreadExecutor();
	}

	/** Drops every queued transaction and stops the running ones. */
	public void clearAllTransactions() {
		Log.d(TAG, "clearAllTransactions()");
		ArrayList<ThreadTask> running;
		synchronized (tasks) {
			running = new ArrayList<>(tasks);
			tasks.clear();
		}
		for (ThreadTask task : running)
			task.cancel();
	}

	/** Queues a request to the server. */
	public void addRoRToQueue(Transaction transaction) {
		submit(0, transaction);
	}

	public void addUploadAttToQueue(Transaction transaction) {
		submit(1, transaction);
	}

	public void addUploadProfileToQueue(Transaction transaction) {
		submit(2, transaction);
	}

	/**
	 * Queues a file download. file is what is downloaded (an MFile, a vault item...); it becomes the
	 * transaction's extraInfo when that is not set.
	 */
	public void addDownloadAttToQueue(DownloadTransaction transaction, Object file) {
		if (transaction.extraInfo == null)
			transaction.extraInfo = file;
		if (transaction.extraInfo instanceof MFile)
			((MFile) transaction.extraInfo).fileDownloadStatus = 0;
		submit(3, transaction);
	}

	/** Stops a queued or running download; its listener is told it was cancelled. */
	public void removeDownloadTransaction(DownloadTransaction transaction) {
		ThreadTask found = null;
		synchronized (tasks) {
			for (ThreadTask task : tasks) {
				if (task.threadModel.getTransaction() == transaction) {
					found = task;
					break;
				}
			}
			if (found != null)
				tasks.remove(found);
		}
		if (found != null)
			found.cancel();
	}

	/** Lets an upload's progress show in view, whose tag is the task's view id. */
	public void setProgressView(Attachment attachment, ThreadTask task, View view) {
		if (task != null)
			task.progressView = view;
	}

	public void setDownloadProgressView(MFile file, ThreadTask task, View view) {
		if (task != null)
			task.progressView = view;
	}

	/** Queues a raw push from the socket; they are decoded in the order they came. */
	public void addChatRenderToQueue(final ChatRenderModel model) {
		startThreadExecutor();
		chatRenderExecutor.execute(new Runnable() {
			@Override
			public void run() {
				PushQHandler.render(model);
			}
		});
	}

	private void submit(int queue, Transaction transaction) {
		final ThreadTask task = new ThreadTask(transaction, context);
		synchronized (tasks) {
			tasks.add(task);
		}
		ExecutorService executor;
		synchronized (this) {
			startThreadExecutor();
			executor = queue == 0 ? rorExecutor : queue == 1 ? uploadExecutor : queue == 2 ? profileUploadExecutor
					: downloadExecutor;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					synchronized (tasks) {
						tasks.remove(task);
					}
				}
			}
		});
	}
}
