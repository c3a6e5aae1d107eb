package com.ms.engage.callback;

/**
 * Told how a file download goes.
 */
public interface IFileDownloadListener {
	void onDownloadStarted(Object file, Object data);
	void OnDownloadSuccess();
	void OnDownloadFailure(String error);
	void OnDownloadCancel();
	void onFileHandled(Object file, String status);
	void onFileOpened();
}
