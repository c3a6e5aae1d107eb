/*
 * Models a folder in a document tree on top of AdvancedDocument, adding child file and folder
 * lists, counts, a conversation id and upload and permission flags. Every constructor but the copy
 * constructor ends in the 19-argument one, which parses the two counts. merge refreshes the
 * folder-specific fields from a newer instance after the base merge, and equals compares ids.
 */
package com.ms.engage.Cache;

import java.text.Collator;
import java.util.HashMap;
import java.util.Vector;

public class MFolder extends AdvancedDocument {

	/**
	 * No constructor and no merge fills these lists, so a merge keeps the children already loaded.
	 */
	public Vector<MFile> 	files  = new Vector<>();
	public Vector<MFolder> 	folders = new Vector<>();
	public Vector<MFolder> 	uploadFolders = new Vector<>();
	public int folderCount;
	public int fileCount;
	public boolean isExplored;
	public int requestStatus = -1;
	public boolean isFileNameSorting = false;
	public boolean isAscSorting = false;
	public String convId;
	public boolean canUpload;
	public boolean canShowPermission;
	public boolean canShowApplyParent;
	public String folderRel;
	public String folderType;

	/**
	 * Turns the isFolder boolean into the "Y" or "N" string the base constructor takes; counts and
	 * child lists start empty.
	 */
	public MFolder(AdvancedDocument advancedDocument) {
		super(advancedDocument.id, advancedDocument.name, advancedDocument.message, advancedDocument.updatedAt, advancedDocument.size, advancedDocument.fromUserId, advancedDocument.fromUserId
				, advancedDocument.isFolder ? "Y" : "N", advancedDocument.description, advancedDocument.docType);
	}

	/**
	 * A missing key gives null, and a value that is not a String throws ClassCastException; the
	 * same key supplies both folder type and document type.
	 */
	public MFolder(HashMap out) {
		this((String) out.get("IN"), (String) out.get("FQ"), (String) out.get("MX"), (String) out.get("AU"), (String) out.get("SL"),
				(String) out.get("SB"), (String) out.get("SZ"), (String) out.get("OU"), (String) out.get("FD"), (String) out.get("AID"),
				(String) out.get("URL"), (String) out.get("FC"), (String) out.get("FOC"),(String)out.get("OI"),(String)out.get("FOT"),(String)out.get("LUB"),
				(String) out.get("IF"),(String)out.get("DK"),(String)out.get("FOT"));
	}

	/**
	 * Passes empty strings everywhere else, so both counts stay 0.
	 */
	public MFolder(String folderID, String folderName, String isFolder) {
		this(folderID, folderName, "", "", "", "", "", "", "", "", "", "", "", "", "", "", isFolder, "", "");
	}

	public MFolder(String folderID, String folderName, String isFolder, boolean canUpload, boolean canShowPermission, boolean canShowApplyParent, String folderRel, String convId) {
		this(folderID, folderName, "", "", "", "", "", "", "", "", "", "", "", convId, "", "", isFolder, "", "");
		this.canUpload = canUpload;
		this.canShowPermission = canShowPermission;
		this.canShowApplyParent = canShowApplyParent;
		this.folderRel = folderRel;
	}

	public MFolder(String folderID, String folderName, String message, String author, String updatedAt, String createdAt,
				   String size, String ownerName, String ownerImageUrl, String assetID, String contentType, String fileCount,
				   String folderCount, String convId, String folderType,String updatedID,String isFolder,String description,String docType) {
		super(folderID, folderName, message, createdAt, size, ownerImageUrl, updatedID, isFolder,description,docType);
		// A null or blank count leaves the field at 0; text that is not an integer throws
		// NumberFormatException.
		if (fileCount != null && fileCount.trim().length() > 0) {
			this.fileCount = Integer.parseInt(fileCount);
		}
		if (folderCount != null && folderCount.trim().length() > 0) {
			this.folderCount = Integer.parseInt(folderCount);
		}
		this.convId = convId;
		this.folderType = folderType;
	}

	@Override
	public boolean equals(Object o) {
		// Compares ids with the default-locale Collator instead of String.equals; an argument that
		// is not an AdvancedDocument throws ClassCastException.
		return Collator.getInstance().equals(id,((AdvancedDocument) o).id);
	}

	/**
	 * Always returns true; counts and child lists are not copied, so the receiver keeps its own.
	 */
	public boolean merge(MFolder newFolder) {
        super.merge(newFolder);
        this.convId = newFolder.convId;
        this.folderType = newFolder.folderType;
        this.isExplored = newFolder.isExplored;
        this.canUpload = newFolder.canUpload;
        this.canShowPermission = newFolder.canShowPermission;
        this.canShowApplyParent = newFolder.canShowApplyParent;
        this.folderRel = newFolder.folderRel;
        this.isPinned = newFolder.isPinned;
		return true;
	}

	@Override
	public String toString() {
		// Prints the name followed by the string forms of the folder and file vectors.
		return "" + name + " " + folders + files;
	}
}
