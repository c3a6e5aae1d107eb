package com.ms.engage.callback;

import android.app.Activity;
import android.view.View;

import com.ms.engage.Cache.MFile;
import com.ms.engage.communication.ThreadTask;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.DownloadTransaction;

/**
 * A save-for-offline download started from a row of the documents list: queued as soon as it is made,
 * with its progress shown in the row and every outcome passed on to the list's screen.
 */
public class InlineDownloadFile implements IFileDownloadListener {

	private final IFileDownloadListener listener;
	private final MFile document;
	private final View view;
	private final DownloadTransaction transaction;

	public InlineDownloadFile(Activity activity, IFileDownloadListener listener, MFile document, View view) {
		this.listener = listener;
		this.document = document;
		this.view = view;
		// Saved for offline, not opened afterwards, in the background.
		transaction = new DownloadTransaction(284, new String[]{null, null}, this, document, new boolean[]{true, false, true, true});
		TransactionQManager.getInstance().addDownloadAttToQueue(transaction, document);
	}

	public MFile getDocument() {
		return document;
	}

	/** Stops the download; the screen hears OnDownloadCancel. */
	public void cancel(boolean mayInterruptIfRunning) {
		TransactionQManager.getInstance().removeDownloadTransaction(transaction);
	}

	@Override
	public void onDownloadStarted(Object file, Object data) {
		TransactionQManager.getInstance().setDownloadProgressView(document, (ThreadTask) file, view);
		if (listener != null)
			listener.onDownloadStarted(file, data);
	}

	@Override
	public void OnDownloadSuccess() {
		if (listener != null)
			listener.OnDownloadSuccess();
	}

	@Override
	public void OnDownloadFailure(String error) {
		if (listener != null)
			listener.OnDownloadFailure(error);
	}

	@Override
	public void OnDownloadCancel() {
		if (listener != null)
			listener.OnDownloadCancel();
	}

	@Override
	public void onFileHandled(Object file, String status) {
		if (listener != null)
			listener.onFileHandled(file, status);
	}

	@Override
	public void onFileOpened() {
		if (listener != null)
			listener.onFileOpened();
	}
}
