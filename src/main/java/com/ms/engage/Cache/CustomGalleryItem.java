package com.ms.engage.Cache;

import java.io.Serializable;

/**
 * A picked, captured or recorded file waiting to be attached or uploaded. Items order by
 * updatedAt, oldest first. Lists of them travel between screens in intents.
 */
public class CustomGalleryItem implements Comparable<CustomGalleryItem>, Serializable {

	public String id;
	public String sdcardPath;
	public String mimeType;
	public String fileName;
	public String fileSize;
	public String type;
	public String caption;
	public String uri;
	public String duration;
	public String durationStr;
	public String gifSmallUrl;
	public long updatedAt;
	public long createdAt;
	public boolean isSeleted;
	public boolean isCaptured;
	/** Upload transaction id of the item. */
	public int tag;
	public Attachment attachmemt;
	public MFile uploadedTempFile;

	@Override
	public int compareTo(CustomGalleryItem other) {
		return Long.compare(updatedAt, other.updatedAt);
	}
}
