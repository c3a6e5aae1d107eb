package com.ms.engage.Cache;

import com.ms.engage.Engage;
import com.ms.engage.model.DocumentRole;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;
import static com.ms.engage.utils.StringUtils.flag;
import static com.ms.engage.utils.StringUtils.number;

/**
 * The documents module: every file and folder by id (the root folder is "0", the pinned and
 * recent lists are the folders "PINNED" and "RECENT"), search results, the files kept for offline
 * use, the current selection and the sort chosen for folder listings.
 */
public class DocsCache {

	private static DocsCache instance;

	public static HashMap<String, AdvancedDocument> masterDocsList = new HashMap<>();
	public static MModelVector<AdvancedDocument> searchDocsList = new MModelVector<>();
	/** Files saved on the device. */
	public static MModelVector<MFile> downloadDocuments = new MModelVector<>();
	/** The server's copies of saved files, from the last saved-files refresh. */
	public static MModelVector<MFile> tempSavedDocuments = new MModelVector<>();
	/** Selected documents by id, for move, delete and share. */
	public static HashMap<String, AdvancedDocument> tempSelection = new HashMap<>();
	/** The folder chosen as target of a move or an upload. */
	public static Object tempSelectionObj;
	/** Sort by 0 date, 1 name; order 0 ascending, 1 descending. */
	public static int currentSortPos;
	public static int currentSortOrder;

	private DocsCache() {
		init();
	}

	public static synchronized DocsCache getInstance() {
		if (instance == null)
			instance = new DocsCache();
		return instance;
	}

	/** Puts the root folder "0" in the cache when it is not there. */
	public void init() {
		if (masterDocsList.get("0") == null)
			masterDocsList.put("0", new MFolder("0", "0", "true"));
	}

	public void clearAll() {
		masterDocsList.clear();
		searchDocsList.clear();
		downloadDocuments.clear();
		tempSavedDocuments.clear();
		tempSelection.clear();
		tempSelectionObj = null;
		currentSortPos = 0;
		currentSortOrder = 0;
		init();
	}

	/** The team's root folder: the cached folder folderId, else a cached folder of the team. */
	public MFolder getDocFromTeamId(String teamId, String folderId) {
		AdvancedDocument doc = folderId != null ? masterDocsList.get(folderId) : null;
		if (doc instanceof MFolder)
			return (MFolder) doc;
		if (teamId != null) {
			for (AdvancedDocument document : masterDocsList.values()) {
				if (document instanceof MFolder && teamId.equals(((MFolder) document).convId))
					return (MFolder) document;
			}
		}
		return null;
	}

	/**
	 * Adds the results of a documents search (requests 325 and 379) to searchDocsList. The
	 * response's "data" holds the found "folders" and "files" as parsed models; a result already
	 * cached is updated in place. Results without a parent are put under folder. When choosing a
	 * target folder (isShareFlow) only folders are listed.
	 */
	public void handleAddFilesAndFolderstoSearchList(MFolder folder, HashMap<String, Object> response, boolean isShareFlow) {
		Object data = response != null ? response.get("data") : null;
		if (!(data instanceof HashMap))
			return;
		addSearchResults(folder, ((HashMap<?, ?>) data).get("folders"));
		if (!isShareFlow)
			addSearchResults(folder, ((HashMap<?, ?>) data).get("files"));
	}

	private void addSearchResults(MFolder folder, Object results) {
		if (!(results instanceof List))
			return;
		for (Object result : (List<?>) results) {
			if (!(result instanceof AdvancedDocument))
				continue;
			AdvancedDocument doc = (AdvancedDocument) result;
			if (doc.parentDocID == null || doc.parentDocID.isEmpty()) {
				doc.parentDocID = folder.id;
				doc.parentDocName = folder.name;
			}
			AdvancedDocument cached = masterDocsList.get(doc.id);
			if (cached != null && cached != doc) {
				cached.merge(doc);
				doc = cached;
			} else {
				masterDocsList.put(doc.id, doc);
			}
			if (searchDocsList.getElement(doc.id) == null)
				searchDocsList.add(doc);
		}
	}

	// ---------------------------------------------------------------- replies

	/** The documents replies read into the cache by readReply. */
	public static boolean isDocsReply(int requestType) {
		switch (requestType) {
			case 55:
			case 86:
			case 124:
			case 277:
			case 278:
			case 347:
			case 368:
			case 369:
			case 370:
			case 371:
			case 372:
			case 373:
			case 376:
			case 378:
			case 381:
			case 382:
			case 420:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Reads a documents reply (on the queue thread, before the screens see it): a folder with its
	 * "folders" and "files" (277 the root "0", 278 and 55 a folder, page by page) becomes the cached
	 * folder's contents; a list of "files" (382) the RECENT, PINNED or SHARED folder; one "file" or
	 * "folder" (124, 372 a new folder, 371/376 a rename, 420 a pin, 347 a like, 86 a file's metadata, also kept as
	 * Cache.tempFileMetaData) updates or adds it; a page of a file's comments (370) goes to the
	 * comments screen; a delete (368) or move (369/373) takes the documents out of their folder. A
	 * listing puts "ServerFileSize", the number of documents of the page, in the reply's data, and
	 * tells the documents listener.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		HashMap<String, Object> map = transaction.mResponse.response;
		Object extra = transaction.extraInfo;
		String id = extra instanceof String ? (String) extra : extra instanceof AdvancedDocument ? ((AdvancedDocument) extra).id : null;
		getInstance();
		int count = -1;
		synchronized (masterDocsList) {
			switch (transaction.requestType) {
				case 55:
				case 277:
				case 278: {
					Object folder = map.get("folder");
					if (id == null || !(folder instanceof HashMap))
						return;
					MFolder cached = putFolder(id, (HashMap<String, Object>) folder);
					if (isFirstPage(transaction)) {
						cached.folders.clear();
						cached.uploadFolders.clear();
						// files still being uploaded from the device (placeholders, negative ids) stay
						cached.files.removeIf(file -> file.id == null || !file.id.startsWith("-"));
					}
					count = addChildren(cached, map.get("folder"));
					cached.isExplored = true;
					// the root listing (277) is asked for again wherever a screen finds it empty (the
					// share flow's folder chooser starts from a blank root); a folder is done (2)
					cached.requestStatus = transaction.requestType == 277 ? -1 : 2;
					break;
				}
				case 382: {
					if (id == null)
						return;
					MFolder list = masterDocsList.get(id) instanceof MFolder ? (MFolder) masterDocsList.get(id) : new MFolder(id, id, "Y");
					masterDocsList.put(id, list);
					if (isFirstPage(transaction)) {
						list.folders.clear();
						list.files.clear();
					}
					count = 0;
					Object files = map.get("files");
					if (files instanceof List) {
						for (Object file : (List<?>) files) {
							if (file instanceof HashMap) {
								MFile doc = putFile((HashMap<String, Object>) file);
								if (!list.files.contains(doc))
									list.files.add(doc);
								count++;
							}
						}
					}
					list.requestStatus = 2;
					break;
				}
				case 124:
				case 371:
				case 376:
				case 420:
				case 347:
				case 381: {
					Object record = map.get(map.get("folder") instanceof HashMap ? "folder" : "file");
					AdvancedDocument doc;
					if (record instanceof HashMap)
						doc = map.get("folder") instanceof HashMap ? putFolder(text((HashMap<String, Object>) record, "id"), (HashMap<String, Object>) record)
								: putFile((HashMap<String, Object>) record);
					else
						doc = id != null ? masterDocsList.get(id) : null;
					if (doc != null && !text(map, "role_name").isEmpty())
						doc.docRole = text(map, "role_name");
					if (doc != null && transaction.requestType == 420 && record instanceof HashMap)
						updatePinned(doc);
					break;
				}
				case 86: {
					// the metadata screen's copy, editable by the file's owner or an editor
					if (!(map.get("file") instanceof HashMap))
						return;
					MFile metadata = new MFile(putFile((HashMap<String, Object>) map.get("file")));
					metadata.canEdit = Utility.canRenameFolderFile(metadata.docRole, metadata.parentDocID);
					Cache.tempFileMetaData = metadata;
					break;
				}
				case 378: {
					// a document's access list (its owner and those it is shared with), as its share screen reads Cache.tempDocRoles
					Cache.tempDocRoles.clear();
					for (Object role : map.get("access_roles") instanceof List ? (List<?>) map.get("access_roles") : new ArrayList<>())
						if (role instanceof HashMap)
							Cache.tempDocRoles.add(new DocumentRole(text((HashMap<String, Object>) role, "name"), text((HashMap<String, Object>) role, "role_name")));
					break;
				}
				case 370: {
					// a page of a file's comments as its comments screen reads them: in extraInfo and Cache.tempCommentList
					Object list = map.get("comments");
					ArrayList<Comment> comments = Feed.commentsOf(list instanceof ArrayList ? (ArrayList<?>) list : new ArrayList<>(), id,
							"NTO".equalsIgnoreCase(Engage.commentsOrder));
					for (Comment comment : comments)
						if (Cache.tempCommentList.getElement(comment.id) == null)
							Cache.tempCommentList.add(comment);
					HashMap<String, Object> page = new HashMap<>();
					page.put("comments", comments);
					page.put("totalCommentCount", (int) number(text(map, "total_count")));
					transaction.extraInfo = page;
					break;
				}
				case 372: {
					Object record = map.get("folder");
					if (!(record instanceof HashMap))
						return;
					MFolder created = putFolder(text((HashMap<String, Object>) record, "id"), (HashMap<String, Object>) record);
					AdvancedDocument parent = masterDocsList.get(created.parentDocID);
					if (parent instanceof MFolder && !((MFolder) parent).folders.contains(created))
						((MFolder) parent).folders.add(0, created);
					if (parent instanceof MFolder && created.canUpload && !((MFolder) parent).uploadFolders.contains(created))
						((MFolder) parent).uploadFolders.add(0, created);
					break;
				}
				case 368:
					if (id != null)
						remove(masterDocsList.get(id));
					break;
				case 369:
				case 373: {
					String[] params = transaction.requestParam;
					if (params == null || params.length < 2)
						return;
					MFolder destination = masterDocsList.get(params[1]) instanceof MFolder ? (MFolder) masterDocsList.get(params[1]) : null;
					for (String moved : Utility.decodeString(params[0])) {
						AdvancedDocument doc = masterDocsList.get(moved);
						if (doc == null)
							continue;
						remove(doc);
						masterDocsList.put(doc.id, doc);
						doc.parentDocID = params[1];
						doc.parentDocName = destination != null ? destination.name : "";
						if (destination != null) {
							if (doc instanceof MFolder && !destination.folders.contains(doc))
								destination.folders.add((MFolder) doc);
							else if (doc instanceof MFile && !destination.files.contains(doc))
								destination.files.add((MFile) doc);
						}
					}
					break;
				}
				default:
					return;
			}
		}
		if (count >= 0) {
			Object data = map.get("data");
			if (data instanceof HashMap)
				((HashMap<String, Object>) data).put("ServerFileSize", count);
			if (Cache.docsListener != null)
				Cache.docsListener.gotDocsList(2, id);
		}
	}

	private static boolean isFirstPage(MTransaction transaction) {
		String url = transaction instanceof Transaction ? ((Transaction) transaction).url : null;
		return url == null || !url.contains("page=") || url.contains("page=1&");
	}

	/** Puts the folders and files of a folder record in the cached folder; returns how many there were. */
	@SuppressWarnings("unchecked")
	private static int addChildren(MFolder folder, Object record) {
		int count = 0;
		HashMap<String, Object> fields = (HashMap<String, Object>) record;
		if (fields.get("folders") instanceof List) {
			for (Object child : (List<?>) fields.get("folders")) {
				if (!(child instanceof HashMap))
					continue;
				MFolder sub = putFolder(text((HashMap<String, Object>) child, "id"), (HashMap<String, Object>) child);
				sub.parentDocID = folder.id;
				sub.parentDocName = folder.name;
				if (!folder.folders.contains(sub))
					folder.folders.add(sub);
				// the folders the user may upload into (the share flow's folder chooser)
				if (sub.canUpload && !folder.uploadFolders.contains(sub))
					folder.uploadFolders.add(sub);
				count++;
			}
		}
		if (fields.get("files") instanceof List) {
			for (Object child : (List<?>) fields.get("files")) {
				if (!(child instanceof HashMap))
					continue;
				MFile file = putFile((HashMap<String, Object>) child);
				file.parentDocID = folder.id;
				file.parentDocName = folder.name;
				if (!folder.files.contains(file))
					folder.files.add(file);
				count++;
			}
		}
		folder.folderCount = folder.folders.size();
		folder.fileCount = folder.files.size();
		return count;
	}

	/** The cached folder id updated from a folder record (or a new one cached). */
	private static MFolder putFolder(String id, HashMap<String, Object> record) {
		MFolder folder = new MFolder(id, text(record, "name"), "Y");
		fill(folder, record, text(record, "parent"));
		folder.canUpload = Utility.canCreateFolder(folder.docRole);
		// what the folder belongs to ("CLOUD" the company's files, "g" a team's), as the upload folder choosers read it
		folder.folderRel = text(record, "folder_rel").isEmpty() ? null : text(record, "folder_rel");
		AdvancedDocument cached = masterDocsList.get(id);
		if (cached instanceof MFolder) {
			((MFolder) cached).merge(folder);
			((MFolder) cached).canUpload = folder.canUpload;
			((MFolder) cached).folderRel = folder.folderRel;
			return (MFolder) cached;
		}
		masterDocsList.put(id, folder);
		return folder;
	}

	/** The cached file updated from a file record (or a new one cached). */
	private static MFile putFile(HashMap<String, Object> record) {
		MFile file = new MFile(text(record, "id"), text(record, "name"));
		fill(file, record, text(record, "folder_id"));
		file.documentUrl = text(record, "url");
		file.mobileStreamingUrl = text(record, "streaming_url");
		file.uploadedBy = text(record, "from_user_name");
		file.versionNumber = text(record, "version");
		file.docFeedId = file.carrierFeedId = text(record, "feed_id");
		AdvancedDocument cached = masterDocsList.get(file.id);
		if (cached instanceof MFile) {
			MFile old = (MFile) cached;
			old.merge(file);
			old.isPinned = file.isPinned;
			old.documentUrl = file.documentUrl;
			old.mobileStreamingUrl = file.mobileStreamingUrl;
			old.uploadedBy = file.uploadedBy;
			old.versionNumber = file.versionNumber;
			return old;
		}
		masterDocsList.put(file.id, file);
		return file;
	}

	/**
	 * The fields both kinds share. The author of a document owns it; anyone else has the role the
	 * server names ("role_name").
	 */
	private static void fill(AdvancedDocument doc, HashMap<String, Object> record, String parentId) {
		doc.message = text(record, "description");
		doc.description = doc.message;
		doc.updatedAt = millis(text(record, "updated_at").isEmpty() ? text(record, "created_at") : text(record, "updated_at"));
		doc.size = text(record, "size");
		doc.fromUserId = text(record, "from_user_id");
		doc.updatedBy = text(record, "from_user_name");
		doc.contentType = text(record, "content_type");
		doc.docType = doc.contentType;
		doc.parentDocID = parentId;
		AdvancedDocument parent = parentId.isEmpty() ? null : masterDocsList.get(parentId);
		doc.parentDocName = parent != null ? parent.name : "";
		doc.isPinned = flag(record, "is_pinned");
		doc.isLiked = flag(record, "is_liked");
		doc.likeCount = (int) number(text(record, "liked_count"));
		doc.hasActivity = number(text(record, "comments_count")) > 0;
		doc.publicLink = text(record, "public_link");
		doc.isPublicShareEnabled = !doc.publicLink.isEmpty();
		String role = text(record, "role_name");
		if (role.isEmpty() && doc.fromUserId.equals(Engage.felixId))
			role = Constants.OWNER;
		doc.docRole = role;
	}

	/** Keeps the PINNED folder's lists in step with a document's pin. */
	private static void updatePinned(AdvancedDocument doc) {
		AdvancedDocument pinned = masterDocsList.get("PINNED");
		if (!(pinned instanceof MFolder))
			return;
		Vector<? extends AdvancedDocument> list = doc instanceof MFolder ? ((MFolder) pinned).folders : ((MFolder) pinned).files;
		if (!doc.isPinned)
			list.remove(doc);
		else if (doc instanceof MFolder && !((MFolder) pinned).folders.contains(doc))
			((MFolder) pinned).folders.add(0, (MFolder) doc);
		else if (doc instanceof MFile && !((MFolder) pinned).files.contains(doc))
			((MFolder) pinned).files.add(0, (MFile) doc);
	}

	/** Takes a document out of the cache and out of every cached folder's lists. */
	private static void remove(AdvancedDocument doc) {
		if (doc == null)
			return;
		masterDocsList.remove(doc.id);
		for (AdvancedDocument other : new ArrayList<>(masterDocsList.values())) {
			if (other instanceof MFolder) {
				((MFolder) other).folders.remove(doc);
				((MFolder) other).uploadFolders.remove(doc);
				((MFolder) other).files.remove(doc);
			}
		}
		searchDocsList.remove(doc);
	}

	/** A time of the server (epoch seconds) as the app keeps it, in milliseconds. */
	private static String millis(String seconds) {
		long value = number(seconds);
		return value == 0 ? seconds : String.valueOf(value < 100000000000L ? value * 1000 : value);
	}

}
