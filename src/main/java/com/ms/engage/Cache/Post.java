/*
 * Holds a feed post as a Room entity built on PostPageBaseModel, with announcement, translation,
 * alert, story and delivery fields. The map constructor turns a server attribute map into fields:
 * flags are true only for the text "true", counts go through Integer.parseInt, image links go
 * through Utility.convertToHDImage, and attachments go through Utility's attachment helpers.
 * Fields marked transient are not stored as Room columns. merge copies most post-specific fields
 * only when the receiving post's type is 2, while cc teams and non-empty icon properties are
 * copied for every type.
 */
package com.ms.engage.Cache;

import android.util.Log;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.ms.engage.model.GovernanceModel;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

@Entity
public class Post extends PostPageBaseModel {
    public static final String TAG = "Post";
    /**
     * An Integer rather than an int, so it stays null when the map has no conversation_id.
     */
    public Integer conversation_id;
    public boolean isCompanyAnnouncement;
    public boolean isAnnouncement;
    public boolean isCompanyMustRead;
    public boolean isDepartmentMustRead;
    /**
     * merge refills this list in place instead of replacing it, so other holders of the reference
     * see the update.
     */
    public transient ArrayList<KeyValue> ccTeams = new ArrayList<>();
    public String postURL;
    public String teamName;
    public String postTitleLocale = "";
    public String postTitleTranslatedText;//Translated text
    public boolean showTranslatedText = false;
    /**
     * Once true, merge never sets it back to false.
     */
    public boolean isShowingTranslatedlText = false;
    public boolean isAlertPost;
    public String iconProperties;
    public boolean canSeeViewMembers = true;
    // ------------------------------------- transient memebers-----------------------------
    public transient String postCategories = "";
    public transient String featuredImageUrl = "";
    public transient String expiresAfterDays = "";
    public transient boolean createdFromMobile = false;
    public transient boolean isStory = false;
    public transient boolean showStoryTitle = false;
    public transient String storyTextColor = "";
    public transient String storyUrl = "";
    public transient boolean isModerationApplied = false;

    public transient String deliveryWebPopup = "0";
    public transient String deliveryMobilePopup = "0";
    public transient String deliveryTextSMS = "0";
    public transient String deliveryMobilePushNotif = "0";
    public transient String deliveryDesktopPushNotif = "0";
    public transient String deliveryEmail = "0";
    public transient String mobileDelivery = "0";
    public transient String webDelivery = "0";
    public transient String webBanner = "0";
    public transient String alertTextColor = "";
    public transient String ackTitle = "";
    public transient String ackMessage = "";
    public transient GovernanceModel governanceModel;
    public transient boolean govEnabled;
    public transient ArrayList<HashtagModel> hashtagModelArrayList;
    public transient boolean isInMultipleTeams;
    public transient boolean isPostContainsVideo;

    public transient String twitter_share_link = "";
    public transient String linkedin_share_link = "";

    public Post(String postID) {
        super(postID);
        this.postID = postID;
    }

    @Ignore
    public Post(String postId, String subject) {
        super(postId);
        id=postId;
        this.postID = postId;
        this.shortName = this.name = Utility.decodeTags(subject);
    }

    @Ignore
    public Post(HashMap<String, Object> attributes, int type) {
        // A missing id turns into the text "null" through the string concatenation before it
        // reaches validateString.
        this(Utility.validateString("" + attributes.get("id")), (String) attributes.get("title"));
        this.postID=this.id;
        postURL = (String) attributes.get("url");
        Log.d(TAG, "Title " + this.name + "\n" + postURL);
        if (postURL != null && !postURL.startsWith("https:") && !postURL.startsWith("http:"))
            postURL = "https://" + postURL;

        if (attributes.containsKey("is_company_announcement"))
            isCompanyAnnouncement = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("is_company_announcement")));

        if (attributes.containsKey("is_announcement"))
            isAnnouncement = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("is_announcement")));

        if (attributes.containsKey("is_company_must_read"))
            isCompanyMustRead = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("is_company_must_read")));

        if (attributes.containsKey("is_department_must_read"))
            isDepartmentMustRead = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("is_department_must_read")));

        // the language the title is written in: one other than the user's offers a translation
        if (attributes.containsKey("title_locale")) {
            postTitleLocale = Utility.validateString("" + attributes.get("title_locale"));
            showTranslatedText = Feed.offersTranslation(postTitleLocale);
        }

        //description changes for font
        if ((attributes.containsKey("description") && attributes.get("description") != null)) {
            description = Utility.validateString("" + attributes.get("description"));

            // After these two replacements the text "font-family" and "font-size" no longer
            // appears anywhere in description; the contains checks only skip the regex work when
            // there is nothing to replace.
            if (description.contains("font-family")) {
                description = description.replaceAll("font-family", "font2");
            }

            if (description.contains("font-size")) {
                description = description.replaceAll("font-size", "font3");
            }

        }

        if ((attributes.containsKey("stripped_description"))) {
            stripDesc = Utility.decodeTags(Utility.validateString("" + attributes.get("stripped_description")));
        }
        // These two fields are checked with get != null, so a key that is present with a null
        // value is skipped, whereas a present but null created_at reaches validateString as
        // "null".
        if (attributes.get("created_by") != null) {
            creatorID = Utility.validateString("" + attributes.get("created_by"));
        }
        if (attributes.get("created_name") != null) {
            creatorName = Utility.decodeTags(Utility.validateString("" + attributes.get("created_name")));
        }
        if (attributes.containsKey("created_at")){
            this.createdAt = Utility.validateString("" + attributes.get("created_at"));
        }

        if (attributes.containsKey("creator_id_profile_url") && attributes.get("creator_id_profile_url") != null)
            creatorImgUrl = Utility.convertToHDImage("" + attributes.get("creator_id_profile_url"));

        if (attributes.containsKey("conversation_id") && attributes.get("conversation_id") != null)
            conversation_id = Integer.parseInt("" + attributes.get("conversation_id"));

        if (attributes.containsKey("can_edit"))
            canEdit = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("can_edit")));

        if (attributes.containsKey("associated_feed_id")) {
            // This must run before the attachment steps below, which pass assocFeedID into each
            // attachment.
            assocFeedID = Utility.validateString("" + attributes.get("associated_feed_id"));
        }

        if (attributes.containsKey("can_comment"))
            canComment = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("can_comment")));

        if (attributes.get("like_count") != null) {
            likeCount = Integer.parseInt("" + attributes.get("like_count"));
        }

        if (attributes.get("comment_count") != null) {
            commentCount = Integer.parseInt("" + attributes.get("comment_count"));
        }

        if (attributes.containsKey("liked"))
            isLiked = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("liked")));

        if (attributes.containsKey("mlink")) {
            mLink = Utility.validateString("" + attributes.get("mlink"));
        }

        if (attributes.containsKey("tile")) {
            // The tile value must be a map; its tile_image link is converted to the HD form only
            // when present.
            HashMap tile = (HashMap) attributes.get("tile");
            if (tile != null && tile.get("tile_image") != null)
                tile_image = Utility.convertToHDImage("" + tile.get("tile_image"));
        }

        if (attributes.containsKey("is_post_acked")) {
            isAcknowledge = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("is_post_acked")));
        }

        if (attributes.containsKey("is_post_ack_required")) {
            isAckRequired = ("true").equalsIgnoreCase(Utility.validateString("" + attributes.get("is_post_ack_required")));
        }

        // Each list entry must be a map, or the cast throws ClassCastException.
        ArrayList<Object> attachmentsList = (ArrayList<Object>) attributes.get("attachments");
        if (attachmentsList != null && !attachmentsList.isEmpty()) {
            for (int i = 0; i < attachmentsList.size(); i++) {
                Attachment attachment = Utility.createAttachment((HashMap<String, Object>) attachmentsList.get(i),assocFeedID);
                attachments.add(attachment);
            }
        }

        ArrayList<Object> referencedAttachmentsList = (ArrayList<Object>) attributes.get("attachment_references");
        // Referenced attachments are added to the same list after the direct ones, using the same
        // feed id.
        Utility.processReferencedAttachments(referencedAttachmentsList, attachments, assocFeedID, false);

        // Set after the parsing so that merge's type-2 check sees the type the caller gave.
        this.type = type;

        if (attributes.containsKey("updated_by")) {
            updatedByID = Utility.validateString("" + attributes.get("updated_by"));
        }

        if (attributes.containsKey("updated_name")) {
            this.updatedByName = Utility.decodeTags(Utility.validateString("" + attributes.get("updated_name")));
        }

        // A missing or null updated_at becomes "0" instead of staying null.
        if (attributes.get("updated_at") != null) {
            this.updatedAt = Utility.validateString("" + attributes.get("updated_at"));
        } else {
            this.updatedAt = "0";
        }
        if (attributes.containsKey("updator_id_profile_url") && attributes.get("updator_id_profile_url") != null)
            this.updatedByImgUrl = Utility.convertToHDImage("" + attributes.get("updator_id_profile_url"));
    }

    @Override
    public boolean equals(Object comment) {
        // Ids are compared ignoring case; an argument that is not a Post throws
        // ClassCastException.
        return this.id.equalsIgnoreCase(((Post) comment).id);
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The type check uses the receiver's type, not sPost's: a type-2 post takes over the fields
     * below, while any other type gets only cc teams and icon properties.
     */
    public Post merge(Post sPost) {
        super.merge(sPost);
        if (this.type == 2) {
            this.isCompanyAnnouncement = sPost.isCompanyAnnouncement;
            this.isAnnouncement = sPost.isAnnouncement;
            this.isCompanyMustRead = sPost.isCompanyMustRead;
            this.isDepartmentMustRead = sPost.isDepartmentMustRead;
            this.conversation_id = sPost.conversation_id;
            this.isPinned = sPost.isPinned;
            this.likeCount = sPost.likeCount;
            this.superlikeCount= sPost.superlikeCount;
            this.yayCount = sPost.yayCount;
            this.wowCount = sPost.wowCount;
            this.sadCount = sPost.sadCount;
            this.hahaCount = sPost.hahaCount;
            this.isLiked = sPost.isLiked;
            this.isSuperliked = sPost.isSuperliked;
            this.isYay =sPost.isYay;
            this.isWow =sPost.isWow;
            this.isSad =sPost.isSad;
            this.isHaha =sPost.isHaha;
            this.viewsCount = sPost.viewsCount;
            this.teamName = sPost.teamName;
            this.postTitleLocale = sPost.postTitleLocale;
            this.showTranslatedText = sPost.showTranslatedText;
            this.postCategories = sPost.postCategories;
            // A translation that is already showing or already fetched is kept, so merging a newer
            // copy without it does not lose it.
            if(!this.isShowingTranslatedlText){
                this.isShowingTranslatedlText = sPost.isShowingTranslatedlText;
            }
            if(null==this.postTitleTranslatedText || this.postTitleTranslatedText.isEmpty()){
                this.postTitleTranslatedText =sPost.postTitleTranslatedText;
            }
            this.isAlertPost = sPost.isAlertPost;
            this.iconProperties = sPost.iconProperties;
            this.ackCount = sPost.ackCount;
            this.canSeeViewMembers = sPost.canSeeViewMembers;
            this.featuredImageUrl = sPost.featuredImageUrl;
            this.expiresAfterDays = sPost.expiresAfterDays;
            this.createdFromMobile = sPost.createdFromMobile;
            this.isStory = sPost.isStory;
            this.showStoryTitle = sPost.showStoryTitle;
            this.storyTextColor = sPost.storyTextColor;
            this.storyUrl = sPost.storyUrl;
            this.isModerationApplied = sPost.isModerationApplied;
            this.deliveryWebPopup = sPost.deliveryWebPopup;
            this.deliveryMobilePopup = sPost.deliveryMobilePopup;
            this.deliveryTextSMS = sPost.deliveryTextSMS;
            this.deliveryMobilePushNotif = sPost.deliveryMobilePushNotif;
            this.deliveryDesktopPushNotif = sPost.deliveryDesktopPushNotif;
            this.deliveryEmail = sPost.deliveryEmail;
            this.alertTextColor = sPost.alertTextColor;
            this.ackMessage = sPost.ackMessage;
            this.ackTitle = sPost.ackTitle;
            this.governanceModel = sPost.governanceModel;
            this.govEnabled = sPost.govEnabled;
            this.hashtagModelArrayList = sPost.hashtagModelArrayList;
            this.isInMultipleTeams = sPost.isInMultipleTeams;
            this.isPostContainsVideo = sPost.isPostContainsVideo;
            this.twitter_share_link = sPost.twitter_share_link;
            this.linkedin_share_link = sPost.linkedin_share_link;
        }
        // Clearing and refilling keeps the same list instance that the field points to.
        this.ccTeams.clear();
        this.ccTeams.addAll(sPost.ccTeams);
        if(null!=sPost.iconProperties && !sPost.iconProperties.isEmpty()){
            this.iconProperties = sPost.iconProperties;
        }
        // Returns the receiver, so calls can be chained.
        return this;
    }
}
