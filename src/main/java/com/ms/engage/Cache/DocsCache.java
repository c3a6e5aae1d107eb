package com.ms.engage.Cache;

import java.util.HashMap;
import java.util.List;

import ms.imfusion.collection.MModelVector;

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
}
