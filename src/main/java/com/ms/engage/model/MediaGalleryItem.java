package com.ms.engage.model;

import com.ms.engage.Cache.Cache;
import com.ms.engage.ui.FilterCategoryModel;
import com.ms.engage.ui.MediaCategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;
import static com.ms.engage.utils.StringUtils.number;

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

	/** Whether the reply of this request type is a page of the media gallery (readReply): 562, or 649 a search; or 650, its filters. */
	public static boolean isMediaGalleryReply(int type) {
		return type == 562 || type == 649 || type == 650;
	}

	/**
	 * Takes a page of the media gallery ("media_gallery_items": id, name, type (Image, Video, Audio,
	 * Presentation, ...), content_type, size, updated_at in epoch seconds, from_user_id, feed_id,
	 * role_name, url, preview_url, large_preview_url, aspect_ratio, link, public_link, version,
	 * is_pinned) into Cache.mainMediaGalleryItems (562) or searchMediaGalleryItems (649); the first
	 * page replaces the list.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		if (transaction.requestType == 650) {
			// the filters ({id, name, options}), the team's (extraInfo's projectId) or the company's
			ArrayList<FilterCategoryModel> filters = ((HashMap<?, ?>) transaction.extraInfo).get("projectId") != null
					? Cache.teamFilterCategoryModelArrayList : Cache.filterCategoryModelArrayList;
			filters.clear();
			Object records = response.get("media_gallery_filters");
			for (Object entry : records instanceof ArrayList ? (ArrayList<?>) records : new ArrayList<>()) {
				HashMap<?, ?> record = (HashMap<?, ?>) entry;
				filters.add(new FilterCategoryModel(text(record, "id"), text(record, "name"), options(record)));
			}
			return;
		}
		ArrayList<MediaGalleryItem> list = transaction.requestType == 562 ? Cache.mainMediaGalleryItems : Cache.searchMediaGalleryItems;
		String url = transaction instanceof Transaction ? ((Transaction) transaction).url : null;
		ArrayList<MediaGalleryItem> page = new ArrayList<>();
		if (response.get("media_gallery_items") instanceof ArrayList) {
			for (Object entry : (ArrayList<?>) response.get("media_gallery_items")) {
				if (!(entry instanceof HashMap))
					continue;
				HashMap<String, Object> record = (HashMap<String, Object>) entry;
				MediaGalleryItem item = new MediaGalleryItem();
				item.id = text(record, "id");
				item.name = text(record, "name");
				item.type = text(record, "type");
				item.contentType = text(record, "content_type");
				item.size = (int) number(text(record, "size"));
				item.updatedAt = String.valueOf(number(text(record, "updated_at")) * 1000);
				item.creatorID = text(record, "from_user_id");
				item.feedID = text(record, "feed_id");
				item.userRole = text(record, "role_name");
				item.downloadUrl = text(record, "url");
				item.previewUrl = text(record, "preview_url");
				item.largePreviewUrl = text(record, "large_preview_url");
				item.aspectRatio = text(record, "aspect_ratio");
				item.mlink = text(record, "link");
				item.publicLink = text(record, "public_link");
				item.isPublicable = !item.publicLink.isEmpty();
				item.versionID = text(record, "version");
				item.isPinned = "true".equals(text(record, "is_pinned"));
				page.add(item);
				Cache.mediaGalleryMasterList.put(item.id, item);
			}
		}
		synchronized (list) {
			if (url == null || !url.contains("page=") || url.contains("page=1&"))
				list.clear();
			list.addAll(page);
		}
	}

	/** A filter's (or an option's) options, each with its own; null for none. */
	private static ArrayList<MediaCategoryModel> options(HashMap<?, ?> record) {
		if (!(record.get("options") instanceof ArrayList))
			return null;
		ArrayList<MediaCategoryModel> options = new ArrayList<>();
		for (Object entry : (ArrayList<?>) record.get("options")) {
			HashMap<?, ?> option = (HashMap<?, ?>) entry;
			options.add(new MediaCategoryModel(text(option, "id"), text(option, "name"), options(option)));
		}
		return options;
	}
}
