package com.ms.engage.model;

import java.util.HashMap;

/**
 * A file of the media gallery (image, video, audio, presentation ...). updatedAt is an epoch
 * string; cardAttributes holds the extra attributes shown on its card.
 */
public class MediaGalleryItem {

	public String id;
	public String name;
	public String type = "";
	public String contentType = "";
	public int size;
	public String updatedAt = "0";
	public String creatorID;
	public String feedID;
	public String userRole;
	public String downloadUrl;
	public String previewUrl;
	public String largePreviewUrl;
	public String aspectRatio;
	public String mlink;
	public String publicLink;
	public String versionID;
	public boolean isNewVersion;
	public boolean isDownloaded;
	public boolean isPinned;
	public boolean isPublicable;
	public HashMap<String, String> cardAttributes;
}
