package com.ms.engage.widget.reactions;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * A row of reaction emoticons, each an image over its label. Tapping one reports its label and the
 * emoticon to the SelectedReactionListener.
 */
public class ReactionView extends LinearLayout {

    public interface SelectedReactionListener {
        void onSelectReaction(String reaction, Emoticon emoticon);
    }

    /**
     * One reaction: the label shown (and reported on selection), its image, and the action map
     * that the selection handlers read (for example the item reacted to and "do" or "undo").
     */
    public static class Emoticon {
        private final String description;
        private final int imageResId;
        private final HashMap<String, Object> actionMap;

        public Emoticon(String description, int imageResId, HashMap<String, Object> actionMap) {
            this.description = description;
            this.imageResId = imageResId;
            this.actionMap = actionMap;
        }

        public String getDescription() {
            return description;
        }

        public int getImageResId() {
            return imageResId;
        }

        public HashMap<String, Object> getActionMap() {
            return actionMap;
        }

        /** The action map, as the tag a chosen reaction hands to its click handling. */
        public HashMap<String, Object> getTag() {
            return actionMap;
        }
    }

    private SelectedReactionListener selectedReactionListener;

    public ReactionView(Context context) {
        this(context, null);
    }

    public ReactionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReactionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setSelectedReactionListener(SelectedReactionListener listener) {
        selectedReactionListener = listener;
    }

    /** Replaces the row with one entry per emoticon, in list order. */
    public void setEmoticons(List<Emoticon> emoticons) {
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        int padding = size / 6;
        for (Emoticon emoticon : emoticons) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(padding, padding, padding, padding);
            ImageView image = new ImageView(getContext());
            image.setImageResource(emoticon.getImageResId());
            item.addView(image, new LayoutParams(size, size));
            TextView label = new TextView(getContext());
            label.setText(emoticon.getDescription());
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            item.addView(label);
            item.setOnClickListener(v -> {
                if (selectedReactionListener != null) {
                    selectedReactionListener.onSelectReaction(emoticon.getDescription(), emoticon);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
