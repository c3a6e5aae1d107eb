package com.ms.engage.callback;

/**
 * Told when a file upload is done.
 */
public interface IFileUploadStatusListener {
	void isUploadDone(Object response, Object data);
}
