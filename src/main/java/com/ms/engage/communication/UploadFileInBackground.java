/*
 * Starts one upload through the shared TransactionQManager and acts as that upload's own listener,
 * relaying each event to the screen's listener. The start notice from ThreadTask also ties the
 * given progress view to the running task. Failures are reported to both the response listener and
 * the file listener, but only once when they are the same object.
 */
package com.ms.engage.communication;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ms.engage.callback.IFileUploadListener;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.UploadTransaction;

import java.util.Hashtable;

import ms.imfusion.communication.IHttpResponseListener;

/**
 * Uploads one file outside a screen's own queue. It starts once the caller's current main-thread
 * work is done, so setFileUploadListener right after the constructor is in time. The listener gets
 * the outcome like any upload (onUploadFileHandled with {"extra_info": reply}, "hashtable"); a
 * failure also goes to the response listener.
 */
public class UploadFileInBackground implements IFileUploadListener {

	private final UploadTransaction transaction;
	/**
	 * Receives upload failures only.
	 */
	private final IHttpResponseListener responseListener;
	/**
	 * Optional view that is tagged and handed to the queue manager when the upload starts, so its
	 * ProgressBar shows this upload's percent.
	 */
	private final View progressView;
	/**
	 * May be null or set later; every relay checks it at the time of the event.
	 */
	private IFileUploadListener fileUploadListener;

	public UploadFileInBackground(String url, String filePath, String md5, String fileName, String requestType,
								  IHttpResponseListener responseListener, Object extraInfo, View progressView) {
		this.responseListener = responseListener;
		this.progressView = progressView;
		// The parameter order matches what ThreadTask reads: URL, path, md5, name. A non-numeric
		// requestType throws NumberFormatException here, and then nothing is queued.
		transaction = new UploadTransaction(Integer.parseInt(requestType), new String[]{url, filePath, md5, fileName},
				this, extraInfo);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				TransactionQManager.getInstance().addUploadAttToQueue(transaction);
			}
		});
	}

	public void setFileUploadListener(IFileUploadListener listener) {
		this.fileUploadListener = listener;
	}

	@Override
	public void OnUploadStarted(Object task, Object viewId) {
		if (progressView != null) {
			// The tag is the transaction id, which showProgress compares so a reused row ignores
			// other uploads.
			progressView.setTag(viewId);
			TransactionQManager.getInstance().setProgressView(null, (ThreadTask) task, progressView);
		}
		if (fileUploadListener != null)
			fileUploadListener.OnUploadStarted(this, viewId);
	}

	@Override
	public void OnUploadSuccess(Object data) {
		if (fileUploadListener != null)
			fileUploadListener.OnUploadSuccess(data);
	}

	@Override
	public void OnUploadFailure(String error) {
		if (responseListener != null)
			responseListener.OnUploadFailure(error);
		// The identity check avoids a second failure call when the same object fills both roles.
		if (fileUploadListener != null && fileUploadListener != responseListener)
			fileUploadListener.OnUploadFailure(error);
	}

	@Override
	public void OnUploadCancel() {
		if (fileUploadListener != null)
			fileUploadListener.OnUploadCancel();
	}

	@Override
	public void onUploadFileHandled(Object data, Object extra) {
		// Only hashtable data is passed on. Chat-message outcomes and the null data of a failure
		// never reach the file listener.
		if (fileUploadListener != null && data instanceof Hashtable)
			fileUploadListener.onUploadFileHandled(data, "hashtable");
	}
}
