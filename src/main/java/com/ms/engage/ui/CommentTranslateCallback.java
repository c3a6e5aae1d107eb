package com.ms.engage.ui;

import com.ms.engage.Cache.Comment;

/** Result of a comment translation started from the feed list (see TranslateCallback). */
public final class CommentTranslateCallback extends TranslateCallback {
    public final Comment comment;

    public CommentTranslateCallback(FeedsListRecyclerAdapter adapter, Comment comment, int position) {
        super(adapter, position);
        this.comment = comment;
    }

    @Override
    protected void keep(String translatedText, boolean shown) {
        comment.commentTranslatedText = translatedText;
        comment.isShowingTranslatedlText = shown;
    }
}
