/*
 * Shows a poll's comments in an expandable list, one group per key of the commentsByOption map and
 * one row per comment under that key. Groups and rows are read from the map through the options
 * list, which is fixed at construction. Rows are filled by CommentsListAdapter.bindComment. Photo
 * taps reach CommentsListAdapter.openProfile through openUserProfile.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ms.engage.Cache.Comment;
import com.ms.engage.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * A poll's comments grouped by the option they voted for: one group per option, its comments as
 * feed comment rows. The author's photo opens the author, the reaction count who reacted.
 */
public class CommentsExpandableListAdapter extends PositionExpandableListAdapter {

    /**
     * Held weakly so the adapter does not keep a closed screen alive; get() can return null, and
     * openProfile treats null as nothing to open.
     */
    final WeakReference<Context> contextRef;
    private final int layoutId;
    private final ArrayList<String> options;
    private final HashMap<String, Vector<Comment>> commentsByOption;
    String feedId = "";

    public CommentsExpandableListAdapter(Context context, Activity activity, AdapterView.OnItemClickListener itemClickListener,
                                         int layoutId, HashMap<String, Vector<Comment>> commentsByOption, Handler handler) {
        this.contextRef = new WeakReference<>(context);
        this.layoutId = layoutId;
        this.commentsByOption = commentsByOption;
        // Groups follow the map's key iteration order, copied once here; keys added to the map
        // later never appear as groups.
        this.options = new ArrayList<>(commentsByOption.keySet());
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public int getGroupCount() {
        return options.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The lookup result is used directly, so each option must still map to a non-null Vector;
        // getChild depends on the same rule.
        return commentsByOption.get(options.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return options.get(groupPosition);
    }

    @Override
    public Comment getChild(int groupPosition, int childPosition) {
        return commentsByOption.get(options.get(groupPosition)).get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View header = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
        String option = options.get(groupPosition);
        ((TextView) header.findViewById(R.id.headerTitle)).setText(option + " (" + getChildrenCount(groupPosition) + ")");
        // header_item also carries a select-all button, which comment groups have no use for.
        header.findViewById(R.id.select_all_btn).setVisibility(View.GONE);
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Comment comment = getChild(groupPosition, childPosition);
        CommentsListAdapter.bindComment(row, comment);
        // Both listeners are set on every bind, replacing those of the comment a recycled row
        // showed before.
        row.findViewById(R.id.profile_img).setOnClickListener(new CommentUserClickListener(this, comment));
        row.findViewById(R.id.comment_like_count_txt).setOnClickListener(new CommentReactionClickListener(this, comment));
        return row;
    }

    static void openUserProfile(CommentsExpandableListAdapter adapter, String userId) {
        CommentsListAdapter.openProfile(adapter.contextRef.get(), userId);
    }
}
