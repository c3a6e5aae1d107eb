package com.ms.engage.mentions;

/**
 * Something that can be mentioned in a MentionMultiAutoCompleteTextView: the text it shows in each
 * display mode and how a backspace removes it.
 */
public interface Mentionable {

    /** FULL shows the whole name, PARTIAL only its first word, NONE means the mention is removed. */
    enum MentionDisplayMode {
        FULL, PARTIAL, NONE
    }

    /** FULL_DELETE removes the mention at once; PARTIAL_NAME_DELETE first shrinks it to PARTIAL. */
    enum MentionDeleteStyle {
        FULL_DELETE, PARTIAL_NAME_DELETE
    }

    String getTextForDisplayMode(MentionDisplayMode mode);

    MentionDeleteStyle getDeleteStyle();
}
