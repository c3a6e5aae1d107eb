/*
 * Lists the users who viewed a wiki page in a paged RecyclerView, with an optional loader row at
 * the end that asks for the next page. Each viewer row shows an avatar, the name, the view count,
 * when the page was viewed and a comma-separated platform list. When the loader row is bound, it
 * either removes itself once the last item is completely visible or fires the load-more callback.
 * Callers replace the list through setData and toggle the loader through setFooter.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.model.WikiViewer;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;

public class WikiViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<WikiViewer> viewers;
    Context context;
    OnLoadMoreListener loadMoreListener;

    /**
     * View type codes: 1 for a viewer row and 2 for the loader row at index viewers.size().
     */
    final static int VIEW_ITEM = 1;
    final static int VIEW_LOADER = 2;
    EmptyRecyclerView recyclerView;
    boolean hasFooter;
    /**
     * Starts at 50 and is converted to pixels in the constructor; the result is the size of the
     * generated placeholder avatar.
     */
    int pageSize = 50;


    public WikiViewerAdapter(ArrayList<WikiViewer> viewers, Context context,OnLoadMoreListener loadMoreListener, EmptyRecyclerView recyclerView ) {
        this.viewers = viewers;
        this.context = context;
        this.loadMoreListener = loadMoreListener;
        this.recyclerView = recyclerView;
        // The loader row starts enabled only with at least 20 viewers. For example, 25 viewers
        // give 26 rows and 19 viewers give 19 rows.
        hasFooter = viewers.size() >= 20;
        pageSize = UiUtility.dpToPx(context,pageSize);
    }

    @Override
    public int getItemViewType(int position) {

        // Only the index one past the last viewer is a loader. That index exists only while
        // hasFooter is true, because getItemCount adds the extra row only then.
        return position == viewers.size() ? VIEW_LOADER : VIEW_ITEM;
    }


    @Override
    public int getItemCount() {
        return hasFooter ? viewers.size() + 1 : viewers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_ITEM) {

            return new WikiViewerHolder(LayoutInflater.from(context).inflate(R.layout.wiki_viewer_item, parent, false));

        } else {

            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.old_feeds_footer_layout, parent, false));

        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder rViewHolder, int position) {

        if (rViewHolder.getItemViewType() == VIEW_ITEM) {

            WikiViewerHolder holder = (WikiViewerHolder) rViewHolder;
            WikiViewer viewer = viewers.get(position);


            // Photo shape 2 makes the avatar circular by reusing the existing rounding params; if
            // none are set, the shape is left unchanged.
            if (Utility.getPhotoShape(context) == 2) {
                RoundingParams roundingParams = holder.profileImage.getHierarchy().getRoundingParams();
                if(roundingParams!=null){
                    roundingParams.setRoundAsCircle(true);
                    holder.profileImage.getHierarchy().setRoundingParams(roundingParams);
                }
            }

            holder.profileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromSenderName(context, viewer.name,pageSize));

            // A missing, blank or default photo URL loads an empty URI, so only the name-based
            // placeholder remains. Otherwise spaces become %20 before parsing, and the encoded URL
            // is written back onto the viewer.
            if (viewer.userImageUrl != null && viewer.userImageUrl.trim().length() != 0 && !Utility.isDefaultPhoto(viewer.userImageUrl)) {
                viewer.userImageUrl = viewer.userImageUrl.replaceAll(" ", "%20");
                holder.profileImage.setImageURI(Uri.parse(viewer.userImageUrl));
            } else {
                holder.profileImage.setImageURI(Uri.EMPTY);
            }

            holder.nameText.setText(viewer.name);
            holder.totalViewText.setText(viewer.userViewCount+" "+context.getString(R.string.str_total_views));

            // updatedAt is parsed as a long timestamp, so a non-numeric value throws a
            // NumberFormatException while the row is bound.
            holder.viewedAtText.setText(String.valueOf(new StringBuilder().append(context.getString(R.string.str_viewed)+" ").append(TimeUtility.formatActiveAtTime(Long.parseLong(viewer.updatedAt),true))));
            // Each matched platform appends its label and a comma, and every label after the
            // Android one is also preceded by a space. For example, Android and web give
            // "<android>, <web>,", and only the final comma is trimmed, so a list without Android
            // starts with a space.
            StringBuffer platforms = new StringBuffer();

            if(viewer.platforms.contains(Constants.PLATFORM_ANDROID_CODE))
            {
                platforms.append(context.getString(R.string.str_android));
                platforms.append(",");
            }
            if(viewer.platforms.contains(Constants.PLATFORM_IPHONE_CODE))
            {
                platforms.append(" ");
                platforms.append(context.getString(R.string.str_iphone));
                platforms.append(",");
            }

            if(viewer.platforms.contains(Constants.PLATFORM_WEB_CODE))
            {
                platforms.append(" ");
                platforms.append(context.getString(R.string.str_web));
                platforms.append(",");
            }

            if(viewer.platforms.contains(Constants.PLATFORM_EMAIL_CODE))
            {
                platforms.append(" ");
                platforms.append(context.getString(R.string.str_email));
                platforms.append(",");
            }

            // The desktop and messenger codes share one desktop label, so it appears only once
            // when both are present.
            if(viewer.platforms.contains(Constants.PLATFORM_DESKTOP_CODE) ||
                    viewer.platforms.contains(Constants.PLATFORM_MESSENGER_CODE))
            {
                platforms.append(" ");
                platforms.append(context.getString(R.string.str_desktop));
                platforms.append(",");
            }

            if(viewer.platforms.contains(Constants.PLATFORM_IPAD_CODE))
            {
                platforms.append(" ");
                platforms.append(context.getString(R.string.str_ipad));
                platforms.append(",");
            }

            if(viewer.platforms.contains(Constants.PLATFORM_WINDOWSPH_CODE))
            {
                platforms.append(" ");
                platforms.append(context.getString(R.string.str_windowsph));
                platforms.append(",");
            }

            if(viewer.platforms.contains(Constants.PLATFORM_MAC_CODE))
            {
                platforms.append(" ");
                platforms.append(context.getString(R.string.str_mac));
                platforms.append(",");
            }

            if(viewer.platforms.contains(Constants.PLATFORM_MANGOAPPS))
            {
                platforms.append(" ");
                platforms.append(context.getString(R.string.str_mangoapps));
                platforms.append(",");
            }

            // Drops the last character, which is the trailing comma of the final label; an empty
            // buffer gives empty text.
            holder.platformText.setText(platforms.length() != 0 ? platforms.substring(0, platforms.length() - 1) : "");
            holder.itemView.setOnClickListener(new ForwardClickListener(this, viewer,3));

        } else {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            Log.d("last Visible item ",""+(linearLayoutManager.findLastVisibleItemPosition() + 1));
            Log.d("position ",""+position);
            // With no viewers there is nothing to page, so the loader neither hides nor loads.
            if(viewers.size() == 0){
                return;
            }
            // When the last completely visible row reaches the end of the list, all viewers are on
            // screen and the loader is turned off. For example, 25 viewers with row 24 fully
            // visible give 24 + 1 >= 25.
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 >= viewers.size()) {
                hasFooter = false;
                // The refresh is posted 200 ms later on this thread's looper instead of running
                // inside onBindViewHolder, because RecyclerView rejects dataset notifications
                // during layout.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                }, 200);
            } else if (linearLayoutManager.findLastVisibleItemPosition() + 1 == position) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    /**
     * Replaces the list and refreshes every row, but does not recompute hasFooter; only setFooter
     * changes it afterwards.
     */
    public void setData(ArrayList<WikiViewer> viewers) {
        this.viewers = viewers;
        notifyDataSetChanged();
    }
    /**
     * Changes only the flag and does not notify the adapter, so the loader row appears or
     * disappears only at a later refresh such as setData.
     */
    public void setFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }


    class WikiViewerHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView profileImage;
        TextView nameText,totalViewText,platformText,viewedAtText;

        public WikiViewerHolder(@NonNull View itemView) {
            super(itemView);
            profileImage=itemView.findViewById(R.id.profile_img);
            viewedAtText=itemView.findViewById(R.id.viewAt);

            nameText=itemView.findViewById(R.id.name);
            totalViewText=itemView.findViewById(R.id.totalView);
            platformText =itemView.findViewById(R.id.platform_name);

        }
    }

    /**
     * The footer text and theme colours are set once when the holder is created; binding the
     * loader never touches them again.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView footerText = itemView.findViewById(R.id.old_feeds_id);
            footerText.setText(context.getString(R.string.fetching_older));
            MAThemeUtil.INSTANCE.setThemColorTextSelector(footerText);
            ProgressBar progressbar = itemView.findViewById(R.id.old_feeds_footer_progressbar);
            MAThemeUtil.INSTANCE.setProgressBarColor(progressbar);
        }
    }
}
