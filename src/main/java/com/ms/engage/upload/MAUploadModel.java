package com.ms.engage.upload;

import com.ms.engage.Cache.CustomGalleryItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One entry of the upload queue: the files picked for a feed, comment, task, folder or media
 * gallery, and the object they belong to. status is -1 while waiting in the queue and 0 once its
 * files are being uploaded; when they are done and send was clicked the queue sends its request.
 */
public class MAUploadModel {

    private static int lastId;

    public final int id;
    public Object modelObj;
    public String modelId;
    public String modelType;
    public String feedId;
    public ArrayList<CustomGalleryItem> galleryList = new ArrayList<>();
    public int status = -1;
    public boolean isSendClicked;
    public String colleagueIds;

    public MAUploadModel(Object modelObj, CustomGalleryItem item, String modelId, String modelType, String feedId) {
        this(modelObj, new ArrayList<CustomGalleryItem>(), modelId, modelType, feedId);
        galleryList.add(item);
    }

    public MAUploadModel(Object modelObj, Collection<? extends CustomGalleryItem> items, String modelId, String modelType,
                         String feedId) {
        this.id = ++lastId;
        this.modelObj = modelObj;
        this.modelId = modelId;
        this.modelType = modelType;
        this.feedId = feedId;
        galleryList.addAll(items);
    }

    public void updateModelAttachmentList(CustomGalleryItem item) {
        if (!galleryList.contains(item))
            galleryList.add(item);
    }

    public void updateModelAttachmentList(Collection<? extends CustomGalleryItem> items) {
        for (CustomGalleryItem item : items)
            updateModelAttachmentList(item);
    }

    public void removeAttachment(CustomGalleryItem item) {
        galleryList.remove(item);
    }

    public void removeAttachment(Collection<? extends CustomGalleryItem> items) {
        galleryList.removeAll(items);
    }
}
