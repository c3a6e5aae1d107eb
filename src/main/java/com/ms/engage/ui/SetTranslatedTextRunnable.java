/*
 * Shows a translation result on a feed and redraws that feed's row in the owner's adapter.
 */
package com.ms.engage.ui;

import com.amazonaws.services.translate.model.TranslateTextResult;
import com.ms.engage.Cache.Feed;

public final class SetTranslatedTextRunnable implements java.lang.Runnable {
    public final TranslationContext owner;
    public final Feed feed;
    public final TranslateTextResult result;
    public final int position;

    @Override
    public final void run() {
        feed.isShowingTranslatedlText = true;
        // Each newline becomes a <br> tag, so Hi, newline, there is stored as Hi<br>there.
        // replaceAll reads its first argument as a regex, which here matches a plain newline.
        feed.feedTranslatedText = result.getTranslatedText().replaceAll("\n", "<br>");
        owner.adapter.notifyItemChanged(position);
    }

    public SetTranslatedTextRunnable(TranslationContext owner, Feed feed, TranslateTextResult result, int position) {
        this.owner = owner;
        this.feed = feed;
        this.result = result;
        this.position = position;
    }
}
