package com.ms.engage.model;

import com.ms.engage.callback.IFileDownloadListener;

/**
 * A file download. requestParam is {url, local path}; either may be null, then the file's own
 * download url and the app's docs folder are used. flags: [0] open the file in a viewer when done,
 * [2] the screen shows the file itself (no viewer), [4] replace a local copy, [5] a vCard, saved
 * under the folder held in the file's id; missing flags count as false. extraInfo is the file
 * (MFile or VaultModel).
 */
public class DownloadTransaction extends Transaction {

	public IFileDownloadListener downloadListener;
	public boolean[] flags;

	public DownloadTransaction(int requestType, String[] requestParam, IFileDownloadListener listener, Object extraInfo,
							   boolean[] flags) {
		super(1, "GET", requestParam.length > 0 ? requestParam[0] : null, null, requestType, requestParam, null, null,
				extraInfo, 0);
		this.downloadListener = listener;
		this.flags = flags;
	}

	public boolean flag(int index) {
		return flags != null && index < flags.length && flags[index];
	}
}
