/*
 * Feeds a RecyclerView with one colleague's badges. Each row shows the badge title and created
 * date, plus an image loaded from the badge URL over an award placeholder. The list is a copy of
 * the colleague's badges taken at construction and replaced by setData. The context and activity
 * are held only through soft and weak references, and clear drops them along with the list.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Badge;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Vector;

public class BadgesListAdapter extends RecyclerView.Adapter<BadgesListAdapter.BadgeViewHolder> {

    private final int layoutResId;
    private SoftReference<Context> contextRef;
    private WeakReference<Activity> activityRef;
    private Vector<Badge> badges = new Vector<Badge>();

    public BadgesListAdapter(Activity activityRef, Context context, int textViewResourceId,
                             EngageUser colleague) {
        layoutResId = textViewResourceId;
        this.contextRef = new SoftReference<>(context);
        this.activityRef = new WeakReference<>(activityRef);
        // colleague.badges must be non-null or addAll throws NullPointerException;
        // BadgesListViewFragment puts an empty Vector in place of a null list before building this
        // adapter.
        badges.addAll(colleague.badges);
    }

    /**
     * After this call badges is null, so getItemCount reports 0 but getItem, onBindViewHolder and
     * setData would throw NullPointerException; the adapter must not be used again.
     */
    public void clear() {
        this.contextRef.clear();
        this.contextRef = null;
        this.badges.clear();
        this.badges = null;
        this.activityRef.clear();
        this.activityRef = null;
    }

    public Badge getItem(int position) {
        return badges.get(position);
    }

    @Override
    public int getItemCount() {
        // The null check is what keeps the count at 0 after clear rather than throwing.
        if (badges != null && badges.size() > 0) {
            return badges.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BadgeViewHolder(LayoutInflater.from(contextRef.get()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, final int position) {
        final Badge item = getItem(position);
        final String img_url = item.title;
        final String userName = item.createdDate;

        final TextView nameView = holder.nameView;
        final TextView dateView = holder.dateView;

        // The title goes into nameView and the created date into dateView.
        nameView.setText(img_url);
        dateView.setText(userName);

        final View view = holder.itemView;
        final Badge badge = getItem(position);

        final SimpleDraweeView badgeView = view.findViewById(R.id.badge_view);
        badgeView.setVisibility(View.VISIBLE);
        final String imgUrl = badge.imgUrl;
        if (imgUrl != null) {
            try {
                badgeView.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(contextRef.get(), R.drawable.award));
                // Spaces are percent-encoded before parsing, so "my badge.png" is requested as
                // "my%20badge.png".
                badgeView.setImageURI(Uri.parse(imgUrl.replaceAll(" ", "%20")));
            } catch (Exception e) {
                badgeView.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(contextRef.get(), R.drawable.award));
                // On a parse failure, as for a null URL, Uri.EMPTY is set so only the award
                // placeholder shows.
                badgeView.setImageURI(Uri.EMPTY);
                Log.d("BadgesListAdapter", "Exception trying to fetch image", e);
            }
        }else{
            badgeView.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(contextRef.get(), R.drawable.award));
            badgeView.setImageURI(Uri.EMPTY);
        }

    }

    /**
     * Does not notify the RecyclerView, so the caller must call notifyDataSetChanged afterwards,
     * as updateBadgeList does.
     */
    public void setData(EngageUser colleague) {
        badges.clear();
        badges.addAll(colleague.badges);
    }

    static class BadgeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;

        public BadgeViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.badge_name);
            dateView = (TextView) view.findViewById(R.id.badge_date);
        }
    }
}
