package com.ms.engage.mentions;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.core.content.ContextCompat;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.model.HashtagModel;

/**
 * Marks a mentioned colleague, team or hashtag in the compose text. The text is drawn in the mention
 * color; a selected span (the first backspace next to it) is drawn inverted.
 */
public class MentionSpan extends CharacterStyle implements UpdateAppearance {

    private final Mentionable mention;
    private final int color;
    private final int selectedTextColor;
    private boolean isSelected = false;
    private Mentionable.MentionDisplayMode displayMode = Mentionable.MentionDisplayMode.FULL;
    /**
     * The mention's link in a feed or comment text, "mention/<id>:-:<name>:<true for a person>", which the app's
     * link handler opens as the profile or the team; none for a hashtag.
     */
    public String link;

    public MentionSpan(Context context, HashtagModel hashtag) {
        this(context, hashtag != null ? hashtag.name : null, Mentionable.MentionDeleteStyle.FULL_DELETE);
    }

    /** A colleague's mention shrinks to the first name on the first delete. */
    public MentionSpan(Context context, EngageUser user) {
        this(context, user != null ? user.getPrimaryText() : null, Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE);
        link = user != null ? "mention/" + user.id + ":-:" + user.getPrimaryText() + ":true" : null;
    }

    public MentionSpan(Context context, Project project) {
        this(context, project != null ? project.getPrimaryText() : null, Mentionable.MentionDeleteStyle.FULL_DELETE);
        link = project != null ? "mention/" + project.id + ":-:" + project.getPrimaryText() + ":false" : null;
    }

    private MentionSpan(Context context, String name, Mentionable.MentionDeleteStyle deleteStyle) {
        mention = new Mention(name != null ? name : "", deleteStyle);
        color = ContextCompat.getColor(context, R.color.mention_unselected);
        selectedTextColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        if (isSelected) {
            tp.setColor(selectedTextColor);
            tp.bgColor = color;
        } else {
            tp.setColor(color);
        }
    }

    public Mentionable getMention() {
        return mention;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Mentionable.MentionDisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(Mentionable.MentionDisplayMode mode) {
        displayMode = mode;
    }

    public String getDisplayString() {
        return mention.getTextForDisplayMode(displayMode);
    }

    private static class Mention implements Mentionable {
        private final String name;
        private final MentionDeleteStyle deleteStyle;

        Mention(String name, MentionDeleteStyle deleteStyle) {
            this.name = name;
            this.deleteStyle = deleteStyle;
        }

        @Override
        public String getTextForDisplayMode(MentionDisplayMode mode) {
            switch (mode) {
                case FULL:
                    return name;
                case PARTIAL: {
                    int space = name.indexOf(' ');
                    return space > 0 ? name.substring(0, space) : name;
                }
                default:
                    return "";
            }
        }

        @Override
        public MentionDeleteStyle getDeleteStyle() {
            return deleteStyle;
        }
    }
}
