package com.ms.engage.model;

import com.ms.engage.callback.IFileUploadListener;

/**
 * A file upload. requestParam is {upload url, local file path, checksum, file name}; extraInfo is
 * handed back to the listener with the outcome.
 */
public class UploadTransaction extends Transaction {

	public IFileUploadListener uploadListener;

	public UploadTransaction(int requestType, String[] requestParam, IFileUploadListener listener, Object extraInfo) {
		super(1, "POST", requestParam[0], null, requestType, requestParam, null, null, extraInfo, 0);
		this.uploadListener = listener;
	}
}
