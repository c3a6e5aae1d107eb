/*
 * Shows notifications in a RecyclerView, with an optional loading footer after the last row. The
 * list given to the constructor is kept by reference, so insertNotification, setData and the
 * delete and remove handlers change the caller's list too. Rows use view type 1 and the footer
 * type 2. When the footer is attached it asks the load-more listener for older items, and binding
 * it removes it again once the whole list fits on screen. Row buttons either act here (open,
 * delete, clear, mark as read) or pass clicks to the host activity, which must implement
 * View.OnClickListener and ICacheModifiedListener for those paths.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.chip.Chip;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.R;
import com.ms.engage.utils.ColorConfigureUtil;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.FontDrawable;
import com.ms.engage.widget.PressEffectHelper;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.comm.ICacheModifiedListener;

public class NotificationsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public boolean isNotificationFragment;
    /**
     * Used only to reach its layout manager when the footer is bound.
     */
    private final EmptyRecyclerView recyclerView;
    /**
     * Built once in the constructor and set on the delete image of every row holder, so all rows
     * share one drawable.
     */
    private final Drawable deleteIcon;
    /**
     * When true, rows without a clear button also show the delete button; see the last block of
     * onBindViewHolder.
     */
    private boolean showMarkAsRead = false;
    /**
     * The soft context serves inflation, strings and drawables, and the weak activity reference is
     * used only for link handling in message text.
     */
    private final SoftReference<Context> contextRef;
    private final Activity activity;
    private final WeakReference<Activity> activityRef;
    /**
     * May be null, in which case an attached footer never triggers a load.
     */
    private final OnLoadMoreListener loadMoreListener;
    final ArrayList<EngageNotification> notifications;
    /**
     * Forces a static decode, so animated sender images show as a still frame.
     */
    private ImageDecodeOptions decodeOptions;
    /**
     * Adds one position, at index notifications.size(), for the footer. It is set by setFooter and
     * cleared when binding finds the whole list visible.
     */
    private boolean hasFooter;
    /**
     * One-shot flag: a delete sets it so the next footer attach is ignored, and that attach clears
     * it.
     */
    private boolean skipLoadMore;

    public NotificationsRecyclerAdapter(Activity activity, Context context, ArrayList<EngageNotification> data, OnLoadMoreListener loadMoreListener, EmptyRecyclerView mRecyclerView) {
        
        contextRef = new SoftReference<>(context);
        this.activity = activity;
        activityRef = new WeakReference<>(activity);
        notifications = data;
        this.loadMoreListener = loadMoreListener;
        
        this.recyclerView = mRecyclerView;
        
        // The delete icon is a white 22dp font glyph, built once here rather than once per row.
        deleteIcon = new FontDrawable.Builder(context, '\uf2ed', ResourcesCompat.getFont(context, R.font.fa_regular_400))
                .setColor(context.getResources().getColor(R.color.white))
                .setSizeDp(22)
                .build();
        
        // These options go into every sender image request made in loadSenderImage.
        ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder<>();
        decodeOptionsBuilder.setForceStaticImage(true);
        decodeOptions = new ImageDecodeOptions(decodeOptionsBuilder);
    }

    /**
     * Holds the views of one notification row, looked up once per holder. The theme background on
     * the unread marker is applied once at creation rather than on each bind.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        final TextView messageText;
        final TextView timeText;
        final SimpleDraweeView profileImage; 
        final ImageView presenceImage; 
        final View deleteButton; 
        final ImageView clearButton; 
        final View markReadButton;
        final View unreadIndicator;
        final TextView infoText;
        final TextView acceptButton;
        final TextView rejectButton;
        final LinearLayout announcementLayout;
        
        NotificationViewHolder(View convertView) {
            super(convertView);
            messageText = convertView.findViewById(R.id.notification_msg_txt);
            timeText = convertView.findViewById(R.id.notification_time_txt);
            profileImage = convertView.findViewById(R.id.profile_img);
            presenceImage = convertView.findViewById(R.id.presence_bottom_imageview);
            clearButton = convertView.findViewById(R.id.notif_clear);
            deleteButton = convertView.findViewById(R.id.delete_btn);
            ImageView deleteButtonImg = deleteButton.findViewById(R.id.delete_img);
            deleteButtonImg.setImageDrawable(deleteIcon);
            markReadButton = convertView.findViewById(R.id.markAsRead);
            unreadIndicator = convertView.findViewById(R.id.unread);
            infoText = convertView.findViewById(R.id.notification_info_txt);
            acceptButton = convertView.findViewById(R.id.accept_team_join);
            rejectButton = convertView.findViewById(R.id.reject_team_join);
            announcementLayout = convertView.findViewById(R.id.notif_read_announcement_layout);
            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(unreadIndicator);
        }
    }

    /**
     * The footer shows a fetching text and a progress bar, both tinted with the theme. contextRef
     * must still hold its context when the footer is created.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
            TextView loadMore = itemView.findViewById(R.id.old_feeds_id);
            loadMore.setText(contextRef.get().getString(R.string.fetching_older_notifications));
            MAThemeUtil theme = MAThemeUtil.INSTANCE;
            theme.setThemColorTextSelector(loadMore);
            ProgressBar progressBar = itemView.findViewById(R.id.old_feeds_footer_progressbar);
            theme.setProgressBarColor(progressBar);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 notifications and the footer on, positions 0 to 9 are rows (type 1) and
        // position 10 is the footer (type 2). With the footer off, every position is type 1.
        if (hasFooter && position == notifications.size()) {
            return 2;
        }
        return 1;
    }

    /**
     * Takes effect on the next bind; nothing is notified here.
     */
    void setShowMarkAsRead(boolean showMarkAsRead) {
        this.showMarkAsRead = showMarkAsRead;
    }

    /**
     * The position must lie between 0 and the list size, or ArrayList throws
     * IndexOutOfBoundsException. Only this one insertion is announced.
     */
    void insertNotification(EngageNotification item, int position) {
        notifications.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the footer layout.
        if (viewType == 1) {
            return new NotificationViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.notifications_item_basic_menu, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.old_feeds_footer_layout, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Loading starts when the footer comes on screen, not when it is bound. A pending
        // skipLoadMore swallows exactly one such attach and is reset, so the next attach loads
        // again.
        if (holder instanceof FooterViewHolder) {
            if(loadMoreListener != null && !skipLoadMore) {
                loadMoreListener.onLoadMore();
            } else {
                skipLoadMore = false;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int incomingPosition) {
        // Footer binding: with an empty list the footer is left in place; otherwise it is dropped
        // when every row already fits.
        if (holder.getItemViewType() != 1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if(notifications.size() == 0) {
                return;
            }
            // The whole list is already visible, so the loading footer is dropped
            if (layoutManager != null && (layoutManager.findLastCompletelyVisibleItemPosition() + 1) >= notifications.size()) {
                hasFooter = false;
                // The removal is posted 200 ms later instead of being notified inside onBind,
                // because RecyclerView rejects structural changes during a layout pass. The
                // position notified is the list size at the time the task runs.
                new Handler().postDelayed(() -> notifyItemRemoved(notifications.size()), 200);
            }
            return;
        }
        
        NotificationViewHolder mViewHolder = (NotificationViewHolder) holder;

        EngageNotification notification = notifications.get(incomingPosition);
        // Reset first because holders are recycled; it is made visible again further down, but
        // only for clearable types.
        mViewHolder.clearButton.setVisibility(View.GONE);
        if (notification != null) {
            // The text is parsed as HTML, and links in it are made clickable with the weakly held
            // activity.
            CharSequence message = KUtility.INSTANCE.fromHtml(notification.text);
            mViewHolder.messageText.setText(message);
            Utility.linkifyTextView(mViewHolder.messageText, activityRef.get(), false, false);
        }
        if (notification != null) {
            long ts;

            // updatedAt is read as a number in the same unit as System.currentTimeMillis, which is
            // also the fallback when it is null or not numeric.
            try {
                ts = Long.parseLong(notification.updatedAt);
            } catch (Exception e) {
                ts = System.currentTimeMillis();
            }

            mViewHolder.timeText.setText(TimeUtility.formatTime(ts));
        }


        mViewHolder.presenceImage.setVisibility(View.GONE);

        EngageUser senderColleague;
        
        // Avatar setup is wrapped, so a failure here is only logged and the rest of the row still
        // binds.
        try {
            if (notification != null) {
                // Rows with a non-empty notifType take the name and image straight from the
                // notification; the other rows go through the colleague cache.
                if (notification.notifType != null && !notification.notifType.isEmpty()) {
                    mViewHolder.profileImage.setVisibility(View.VISIBLE);
                    // When getPhotoShape returns 2 the avatar is drawn as a circle, but only if
                    // the hierarchy already has rounding params to modify.
                    if (Utility.getPhotoShape(contextRef.get()) == 2) {
                        RoundingParams roundingParams =  mViewHolder.profileImage.getHierarchy().getRoundingParams();
                        if (roundingParams != null) {
                            roundingParams.setRoundAsCircle(true);
                            mViewHolder.profileImage.getHierarchy().setRoundingParams(roundingParams);
                        }
                    }
                    // The placeholder is derived from the sender name, or is a blank profile
                    // drawable when there is no name.
                    if (notification.userName != null && !notification.userName.isEmpty())
                        mViewHolder.profileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(contextRef.get(),notification.userName));
                    else
                        mViewHolder.profileImage.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(contextRef.get(), R.drawable.blank_profile));

                    if (notification.senderImageURL == null || Utility.isDefaultPhoto(notification.senderImageURL)) {
                        // Uri.EMPTY clears any image left by a recycled row, so only the
                        // placeholder shows.
                        Uri uri = Uri.EMPTY;
                        mViewHolder.profileImage.setImageURI(uri);
                    } else {
                        loadSenderImage(notification.senderImageURL,mViewHolder.profileImage);
                    }
                } else {
                    // An unknown sender is built from the notification's own fields and added to
                    // the master colleague list before the avatar is drawn.
                    senderColleague = MAColleaguesCache.getColleague(notification.senderID);
                    if (senderColleague == null) {
                        senderColleague = new EngageUser(notification.senderID, notification.userName);
                        senderColleague.presence = 1;
                        senderColleague.presenceStr = "";
                        senderColleague.userType = "";
                        senderColleague.imageUrl = notification.senderImageURL;
                        senderColleague.profileImage = null;
                        MAColleaguesCache.addColleaguetoMasterAll(senderColleague);
                        senderColleague.hasDefaultPhoto = Utility.isDefaultPhoto(senderColleague.imageUrl);
                    }

                    mViewHolder.profileImage.setVisibility(View.VISIBLE);
                    if (Utility.getPhotoShape(contextRef.get()) == 2) {
                        RoundingParams roundingParams =  mViewHolder.profileImage.getHierarchy().getRoundingParams();
                        if (roundingParams != null) {
                            roundingParams.setRoundAsCircle(true);
                            mViewHolder.profileImage.getHierarchy().setRoundingParams(roundingParams);
                        }
                    }
                    mViewHolder.profileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(contextRef.get(), senderColleague));
                    // A cached default-photo flag wins over the notification's URL. Otherwise a
                    // null URL clears the image and any other URL is loaded.
                    if (senderColleague.hasDefaultPhoto) {
                        Uri uri = android.net.Uri.EMPTY;
                        mViewHolder.profileImage.setImageURI(uri);
                    } else {
                        if (notification.senderImageURL == null) {
                            Uri uri = android.net.Uri.EMPTY;
                            mViewHolder.profileImage.setImageURI(uri);
                        } else {
                            loadSenderImage(notification.senderImageURL,mViewHolder.profileImage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CommentListAdapter", "Exception in processing view", e);
        }


        LinearLayout announcementLayout = mViewHolder.announcementLayout;
        // The strip shows for an announcement, a must-read, or both. Each chip is shown or hidden
        // on every bind because the holder may be recycled.
        if(notification.isAnnouncement || notification.isMustRead) {
            announcementLayout.setVisibility(View.VISIBLE);
            if(notification.isAnnouncement) {
                announcementLayout.findViewById(R.id.announcementTxt).setVisibility(View.VISIBLE);
                Chip textView = announcementLayout.findViewById(R.id.announcementTxt);
                ColorConfigureUtil.INSTANCE.announcementPostColor(textView);
            } else  {
                announcementLayout.findViewById(R.id.announcementTxt).setVisibility(View.GONE);
            }
            if(notification.isMustRead) {
                announcementLayout.findViewById(R.id.mustReadTxt).setVisibility(View.VISIBLE);
                Chip textView = announcementLayout.findViewById(R.id.mustReadTxt);
                ColorConfigureUtil.INSTANCE.mustReadPostColor(textView);
                // With both chips visible the must-read chip gets a 10dp left margin. Alone, its
                // margin is reset to zero, since a recycled row may still carry the gap from an
                // earlier bind.
                if(notification.isAnnouncement) {
                    // query this textview and give margin to this
                    TextView t = announcementLayout.findViewById(R.id.mustReadTxt);
                    ViewGroup.LayoutParams viewParams = t.getLayoutParams();
                    ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) viewParams;
                    l.setMargins(UiUtility.dpToPx(contextRef.get(), 10.0F),0,0,0);
                    t.setLayoutParams(l);
                } else {
                    TextView t = announcementLayout.findViewById(R.id.mustReadTxt);
                    ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) t.getLayoutParams();
                    l.setMargins(0,0,0,0);
                    t.setLayoutParams(l);
                }
            } else {
                announcementLayout.findViewById(R.id.mustReadTxt).setVisibility(View.GONE);
            }
        } else {
            announcementLayout.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so it captures this row's notification.
        mViewHolder.itemView.setOnClickListener(v -> onNotificationClick(this, notification, v));

        // Only notifType values B, WA, H and D are clearable. Such rows get a clear button and
        // never the mark-as-read or delete buttons.
        boolean canDelete = false;
        if(notification.notifType != null) {
            if (notification.notifType.equals("B") || notification.notifType.equals("WA") || notification.notifType.equals("H") || notification.notifType.equals("D")) {
                canDelete = true;
            }
        }

        // The delete button is hidden on both paths here and can only reappear in the
        // showMarkAsRead block below. Mark as read is shown only for unread rows that are not
        // clearable.
        if (canDelete || notification.isRead) {
            mViewHolder.deleteButton.setVisibility(View.GONE);
            mViewHolder.markReadButton.setVisibility(View.GONE);
        } else {
            mViewHolder.deleteButton.setVisibility(View.GONE);
            mViewHolder.markReadButton.setVisibility(View.VISIBLE);
            mViewHolder.markReadButton.setOnClickListener(v -> onMarkAsReadClick(this, notification, v));
        }

        if (notification.isRead) {
            mViewHolder.unreadIndicator.setVisibility(View.GONE);
        } else {
            mViewHolder.unreadIndicator.setVisibility(View.VISIBLE);
        }
        
        if (canDelete) {
            mViewHolder.clearButton.setVisibility(View.VISIBLE);
            mViewHolder.clearButton.setOnClickListener(v -> {
                // A holder without an adapter position, such as one being removed, ignores the
                // click.
                int pos = mViewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onRemoveNotificationClick(this, notification, pos, v);
                }
            });
        } else {
            mViewHolder.clearButton.setVisibility(View.GONE);
        }

        // extra must be non-null, and its type entry decides whether the join request controls or
        // the info text appear.
        String type = (String)notification.extra.get("type");
        if(type!=null) {
            if(type.equals(Constants.NOTIFY_JOIN_REQUEST)) {
                // An empty actionText shows the accept and reject buttons, each tagged with the
                // notification. Otherwise the action text is shown in their place.
                if(notification.actionText.isEmpty()) {
                    mViewHolder.infoText.setVisibility(View.GONE);
                    mViewHolder.itemView.findViewById(R.id.team_join_layout).setVisibility(View.VISIBLE);
                    mViewHolder.acceptButton.setTag(notification);
                    mViewHolder.rejectButton.setTag(notification);
                    PressEffectHelper.attach(mViewHolder.acceptButton);
                    PressEffectHelper.attach(mViewHolder.rejectButton);
                    // The cast requires the host activity to be a View.OnClickListener.
                    mViewHolder.acceptButton.setOnClickListener((View.OnClickListener)activity);
                    mViewHolder.rejectButton.setOnClickListener((View.OnClickListener)activity);
                } else {
                    mViewHolder.infoText.setText(notification.actionText);
                    mViewHolder.infoText.setVisibility(View.VISIBLE);
                    mViewHolder.itemView.findViewById(R.id.team_join_layout).setVisibility(View.GONE);
                }
            } else {
                mViewHolder.infoText.setVisibility(View.GONE);
                mViewHolder.itemView.findViewById(R.id.team_join_layout).setVisibility(View.GONE);
            }
        } else {
            mViewHolder.infoText.setVisibility(View.GONE);
            mViewHolder.itemView.findViewById(R.id.team_join_layout).setVisibility(View.GONE);
        }


        // With showMarkAsRead on, every non-clearable row shows delete, and mark as read follows
        // the read state. With it off, the delete button stays hidden from the earlier block.
        if(!canDelete && showMarkAsRead) {
            mViewHolder.deleteButton.setVisibility(View.VISIBLE);
            if(!notification.isRead) {
                mViewHolder.markReadButton.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.markReadButton.setVisibility(View.GONE);
            }
        
            // The position is read from the holder at click time, so earlier insertions and
            // removals are taken into account.
            mViewHolder.deleteButton.setOnClickListener(v -> {
                int pos = mViewHolder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onDeleteNotificationClick(this, pos, v);
                }
            });
        }
    }
    
    private void loadSenderImage(String teas, SimpleDraweeView imageView) {
        // Spaces in the URL are replaced with %20 before parsing; other characters pass through
        // unchanged.
        ImageRequest imageRequest1 = ImageRequestBuilder.newBuilderWithSource(Uri.parse(teas.replaceAll(" ", "%20")))
                .setImageDecodeOptions(decodeOptions)
                .setLocalThumbnailPreviewsEnabled(true)
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest1)
                .setRetainImageOnFailure(true)
                .setAutoPlayAnimations(false)
                .build();
        imageView.setController(controller);
    }

    @Override
    public int getItemCount() {
        if (hasFooter) {
            return notifications.size() + 1;
        } else {
            return notifications.size();
        }
    }

    /**
     * The shared list is refilled in place, so the caller's list changes too, and nothing is
     * notified, so rows update only when the caller notifies. Passing the adapter's own list
     * empties it, because clear runs before addAll.
     */
    public void setData(ArrayList<EngageNotification> newList) {
        notifications.clear();
        notifications.addAll(newList);
    }

    /**
     * Nothing is notified here, so the footer appears or disappears only when the adapter is next
     * refreshed.
     */
    public void setFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public static void onNotificationClick(NotificationsRecyclerAdapter adapter, EngageNotification notification, View v) {
        // Opening is left to Utility.handleItemClick with the host activity.
        Utility.handleItemClick(notification, adapter.activity);
    }

    public static void onMarkAsReadClick(NotificationsRecyclerAdapter adapter, EngageNotification notification, View v) {
        // Without a network the tap does nothing. Otherwise the request goes out with the activity
        // as the cache listener, and the row itself is not changed here.
        if(Utility.isNetworkAvailable(adapter.activity ))
        {
            RequestUtility.sendMarkNotificationAsReadRequest((ICacheModifiedListener) adapter.activity, notification.id, false);
        }
    }

    public static void onDeleteNotificationClick(NotificationsRecyclerAdapter adapter, int incomingPosition, View v) {
        // The row is removed locally before the delete request is sent, and the request receives
        // the removed item with its old position. skipLoadMore keeps a footer attach that follows
        // the removal from loading a page.
        adapter.skipLoadMore = true;
        EngageNotification removedItem = adapter.notifications.remove(incomingPosition);
        adapter.notifyItemRemoved(incomingPosition);
        // Rows from the removed position onward are rebound so their content matches their new
        // positions.
        adapter.notifyItemRangeChanged(incomingPosition, adapter.getItemCount());
        
        RequestUtility.sendDeleteNotification((ICacheModifiedListener) adapter.activity, removedItem, incomingPosition);
    }

    public static void onRemoveNotificationClick(NotificationsRecyclerAdapter adapter, EngageNotification notification, int position, View v) {
        // Clearable rows are removed from the cache's special notifications and from this list; a
        // null notification is ignored.
        if(notification!=null) {
            Cache.getInstance().removeEngageSpecialNotification(notification, adapter.contextRef.get());
            adapter.notifications.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            adapter.notifyDataSetChanged();
            // Once no special notifications remain, a combination screen with no regular
            // notifications rebuilds its list, and the notifier, if set, refreshes its counts.
            if (Cache.specialNotificationsList == null || Cache.specialNotificationsList.isEmpty()) {
                if ((Cache.notificationsList == null || Cache.notificationsList.isEmpty()) && adapter.activity instanceof NotificationCombinationScreen) {
                    ((NotificationCombinationScreen)adapter.activity).buildNotificationList();
                }
                if (Cache.notifier != null) {
                    Cache.notifier.updateCounts();
                }
            }
        }
    }

}
