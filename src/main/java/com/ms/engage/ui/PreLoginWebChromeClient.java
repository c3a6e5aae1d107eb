/*
 * Mirrors the pre-login web page's load progress in the owner's progress bar and ignores page
 * titles.
 */
package com.ms.engage.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PreLoginWebChromeClient extends WebChromeClient {
	final PreLoginView.WebViewLoadTask holder;
	PreLoginWebChromeClient(PreLoginView.WebViewLoadTask holder) {
		super();
		this.holder = holder;
	}
	@Override
	public void onProgressChanged(WebView view, int progress) {

		holder.owner.progressBar.setProgress(progress);
		if (progress == 100) {

			// At 100 the bar is hidden with INVISIBLE, which keeps its layout space, and nothing
			// here shows it again if a later load restarts progress.
			holder.owner.progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String Title) {}
}
