/*
 * Fills a grid of leaderboard entries, each showing a name, an award count, a rank and a picture.
 * getView reuses row views through ViewHolder. For users and teams it looks up the cached
 * colleague or team to get a placeholder drawable and a photo URL. When the cache has no entry,
 * loadImage uses the item's own image string and a name-based placeholder. Entries of any other
 * type get their text set, but their picture is left untouched.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.R;
import com.ms.engage.model.LeaderboardItem;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.List;

import ms.imfusion.model.MConversation;

public class LeaderBoardGridAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0 rows.
     */
    private final List<LeaderboardItem> items;
    private Context context;

    public static class ViewHolder {
        SimpleDraweeView imageView;
        TextView nameView;
        TextView awardView;
        TextView rankView;
        LeaderboardItem item;
    }

    /**
     * Takes a raw List, so elements are checked as LeaderboardItem only when they are read.
     */
    public LeaderBoardGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public LeaderboardItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.leaderboard_list_item, parent, false);

            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.lblListItem);
            holder.awardView = convertView.findViewById(R.id.textViewAward);
            holder.rankView = convertView.findViewById(R.id.gridItemTextView);

            holder.imageView = convertView.findViewById(R.id.imageView);

            // Set only when the row view is created. The binding code below reads
            // items.get(position) instead of this field.
            holder.item = items.get(position);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).name);

        String aws = items.get(position).getAwardCount();
        // The singular label is used only for exactly "1". "1" gives "1 " plus str_award, while
        // "0" or "12" use str_awards.
        holder.awardView.setText(aws + " " + (aws.equals("1") ? context.getString(R.string.str_award) : context.getString(R.string.str_awards)));
        holder.rankView.setText(items.get(position).rank);

        // load profile picture
        String id = items.get(position).id;
        String type = items.get(position).getType();
        int shape = Utility.getPhotoShape(context);

        // photo shape 2 shows the picture as a circle
        if (shape == 2) {
            // Reuses the hierarchy's existing rounding params. If none are set, the picture stays
            // unrounded.
            RoundingParams roundingParams = holder.imageView.getHierarchy().getRoundingParams();
            if (roundingParams != null) {
                roundingParams.setRoundAsCircle(true);
                holder.imageView.getHierarchy().setRoundingParams(roundingParams);
            }
        }


        // Type is compared ignoring case: "user" uses the colleague cache, "team" uses the teams
        // cache, and any other value skips the picture.
        if (type.equalsIgnoreCase("user")) {
            EngageUser colleague = MAColleaguesCache.getInstance().getColleague(id);
            if (colleague != null) {
                SimpleDraweeView imageView = holder.imageView;
                imageView.setVisibility(View.VISIBLE);

                int shapeUser = Utility.getPhotoShape(context);
                if (shapeUser == 2) {
                    RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
                    if (roundingParams != null) {
                        roundingParams.setRoundAsCircle(true);
                        imageView.getHierarchy().setRoundingParams(roundingParams);
                    }
                }
                // Placeholder built from the colleague's name. It shows until the photo loads, and
                // it stays when the URI is empty.
                Drawable placeHolderDrawable = Cache.getDefaultDrawableFromUserName(context, colleague);

                imageView.getHierarchy().setPlaceholderImage(placeHolderDrawable, ScalingUtils.ScaleType.CENTER_CROP);
                // Spaces in the URL are encoded before parsing, so "a/my photo.png" becomes
                // "a/my%20photo.png". A default photo or a missing URL loads Uri.EMPTY, leaving
                // only the placeholder.
                imageView.setImageURI((!colleague.hasDefaultPhoto && colleague.imageUrl != null) ? Uri.parse(colleague.imageUrl.replaceAll(" ", "%20")) : Uri.EMPTY);

            } else {
                // Colleague not in the cache: the picture comes from the leaderboard item itself.
                loadImage(holder, position);
            }
        } else if (!type.equalsIgnoreCase("team")) {
            // do nothing
        } else {

            MConversation conversation = MATeamsCache.getInstance().getProject(id);
            if (conversation != null) {
                SimpleDraweeView imageView = holder.imageView;
                imageView.setVisibility(View.VISIBLE);

                int shapeTeam = Utility.getPhotoShape(context);
                if (shapeTeam == 2) {
                    RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
                    if (roundingParams != null) {
                        roundingParams.setRoundAsCircle(true);
                        imageView.getHierarchy().setRoundingParams(roundingParams);
                    }
                }

                // A team with no color yet gets the next color from UiUtility. The color is stored
                // on the cached conversation before its placeholder is built, so later binds reuse
                // it.
                if (conversation.bgColor == 0)
                    conversation.bgColor = UiUtility.getNextColor();

                Drawable placeHolderDrawable = Cache.getDefaultDrawableFromConvName(context, conversation);

                imageView.getHierarchy().setPlaceholderImage(placeHolderDrawable, ScalingUtils.ScaleType.CENTER_CROP);
                imageView.setImageURI((!conversation.hasDefaultPhoto && conversation.profileImageUrl != null) ? Uri.parse(conversation.profileImageUrl.replaceAll(" ", "%20")) : Uri.EMPTY);
            } else {
                loadImage(holder, position);
            }
        }

        return convertView;
    }

    private void loadImage(ViewHolder holder, int position) {
        // Name-based placeholder sized to 90 dp converted to pixels.
        Drawable placeHolderDrawable = Cache.getDefaultDrawableFromMessageSenderName(context, items.get(position).name, UiUtility.dpToPx(context, 90.0F));

        holder.imageView.getHierarchy().setPlaceholderImage(placeHolderDrawable);

        SimpleDraweeView simpleDraweeView = holder.imageView;
        // default pictures are not loaded from the server
        boolean isDefaultImage = false;
        // User images whose path contains "images/profile" and team images containing
        // "images/default" load Uri.EMPTY, leaving the placeholder. Items of any other type always
        // load their image string.
        if (items.get(position).getType().equals("user"))
            isDefaultImage = items.get(position).getImage().contains("images/profile");
        else if (items.get(position).getType().equals("team"))
            isDefaultImage = items.get(position).getImage().contains("images/default");
        simpleDraweeView.setImageURI(!isDefaultImage ? Uri.parse(items.get(position).getImage()) : Uri.EMPTY);
    }
}
