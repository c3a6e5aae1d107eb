/*
 * Lists reacting users grouped by reaction key. setData copies the caller's ordered map into
 * membersByReaction and its keys into reactions. Group i is the i-th key in insertion order, and
 * child j is the j-th user under that key. setIsChatReaction decides whether the header shows the
 * key as it stands or as a cleaned feed-reaction name. setData does not notify the list itself.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.databinding.AllLikeHeaderLayoutBinding;
import com.ms.engage.databinding.PlainMemberItemBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Who reacted, grouped by reaction: a header with the reaction and its count, then the members
 * with their photo and name. Chat reactions are keyed by the emoji itself.
 */
public class ExpandableLikeAdapter extends PositionExpandableListAdapter {

    private final Context context;
    private final ArrayList<String> reactions = new ArrayList<>();
    /**
     * The LinkedHashMap keeps the caller's reaction order, and reactions mirrors its keys so
     * groups can be found by position.
     */
    private final LinkedHashMap<String, List<EngageUser>> membersByReaction = new LinkedHashMap<>();
    private boolean isChatReaction;

    public ExpandableLikeAdapter(Context context, LinkedHashMap<String, List<EngageUser>> members) {
        this.context = context;
        setData(members);
    }

    public void setData(LinkedHashMap<String, List<EngageUser>> members) {
        // The map and the key list are replaced together so group positions and keys stay in step.
        membersByReaction.clear();
        membersByReaction.putAll(members);
        reactions.clear();
        reactions.addAll(members.keySet());
    }

    public void setIsChatReaction(boolean isChatReaction) {
        this.isChatReaction = isChatReaction;
    }

    public EngageUser getUser(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition);
    }

    @Override
    public int getGroupCount() {
        return reactions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of the user list under the group's key.
        return membersByReaction.get(reactions.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return reactions.get(groupPosition);
    }

    @Override
    public EngageUser getChild(int groupPosition, int childPosition) {
        return membersByReaction.get(reactions.get(groupPosition)).get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AllLikeHeaderLayoutBinding header = AllLikeHeaderLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        String reaction = reactions.get(groupPosition);
        // Feed reactions are keyed like "liked_list"; chat reactions by their emoji.
        header.reactionName.setText(isChatReaction ? reaction : reaction.replace("_list", "").replace('_', ' '));
        // The count is the number of users in the group. For example, three users under
        // "super_liked_list" show "super liked" and 3.
        header.reactionCount.setText(String.valueOf(getChildrenCount(groupPosition)));
        header.reactionImg.setVisibility(View.GONE);
        return header.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PlainMemberItemBinding row = PlainMemberItemBinding.inflate(LayoutInflater.from(context), parent, false);
        EngageUser user = getChild(groupPosition, childPosition);
        row.memberNameTxt.setText(user.name);
        row.memberImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(context, user));
        // Spaces in the image URL are encoded as %20 before parsing. Users with the default photo
        // or no URL get Uri.EMPTY, so only the name-based placeholder shows.
        row.memberImage.setImageURI(!user.hasDefaultPhoto && user.imageUrl != null ? Uri.parse(user.imageUrl.replaceAll(" ", "%20")) : Uri.EMPTY);
        row.imgRole.setVisibility(View.GONE);
        row.txtUserRole.setVisibility(View.GONE);
        return row.getRoot();
    }
}
