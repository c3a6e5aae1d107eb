/*
 * Applies a finished translation to the feed detail screen. It marks the feed as showing
 * translated text, stores the text, switches the toggle label to str_see_original, hides the
 * progress view and shows the translation. Because it touches views, it must run on the main
 * thread.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.TextView;

import com.amazonaws.services.translate.model.TranslateTextResult;
import com.ms.engage.Cache.Feed;
import com.ms.engage.R;

class TranslationResultRunnable implements Runnable {
	final TranslateTextResult result;
	final FeedDetailsView.TranslationTask parent;

	TranslationResultRunnable(FeedDetailsView.TranslationTask parent, TranslateTextResult result) {
		this.parent = parent;
		this.result = result;
	}
	@Override
	public void run() {
		Feed feed = parent.owner.feed;
		feed.isShowingTranslatedlText = true;
		// Each newline becomes <br>, so "a\nb" is stored as "a<br>b".
		feed.feedTranslatedText = result.getTranslatedText().replaceAll("\n", "<br>");
		((TextView) parent.owner.feedHeaderView.findViewById(R.id.translation_txt)).setText(R.string.str_see_original);
		parent.rootView.findViewById(R.id.translation_action_progress).setVisibility(View.GONE);
		parent.owner.setFeedText(parent.owner.feed.feedTranslatedText, (TextView) parent.owner.feedHeaderView.findViewById(R.id.feed_txt));
	}
}
