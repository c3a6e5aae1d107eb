package com.ms.engage.callback;

/**
 * Told how a file upload goes.
 */
public interface IFileUploadListener {
	void OnUploadStarted(Object data, Object extra);
	void OnUploadSuccess(Object data);
	void OnUploadFailure(String error);
	void OnUploadCancel();
	void onUploadFileHandled(Object data, Object extra);
}
