/*
 * Web-view screen for a tracker or a tracker record, built on BaseWebView, whose fields (web view,
 * swipe view, tracker ids, header bar) it uses. On create it takes the tracker from
 * Cache.masterTracker, or requests it when it is not cached; a later non-error response of request
 * type 578 fills trackerModel from the cache. The header bar gets refresh and more-options
 * buttons. The options popup offers link copying, watch/unwatch or record activity, depending on
 * what is loaded. Pull-to-refresh is switched off by runnables posted to the swipe view on resume
 * and on scroll changes.
 */
package com.ms.engage.ui.trackers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.camera.core.TranscriptActionRunnable;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.model.TrackerModel;
import com.ms.engage.ui.BaseWebView;
import com.ms.engage.ui.PostCommentListView;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class TrackerDetailsWebView extends BaseWebView
{
	/**
	 * Null until found in Cache.masterTracker; it decides which popup options appear, and
	 * setTrackerPinned dereferences it.
	 */
	private TrackerModel trackerModel;
	/**
	 * Weak reference to this screen, assigned first in onMAMCreate before the base creation runs;
	 * every activityRef.get() call depends on that order.
	 */
	private WeakReference<TrackerDetailsWebView> activityRef;

	// Entry points used by the swipe-handling runnables.
	public static void runDisableSwipeNow(TrackerDetailsWebView view)
	{
		view.disableSwipeNow();
	}

	public static void runDisableSwipeIfAtTop(TrackerDetailsWebView view)
	{
		view.disableSwipeIfAtTop();
	}

	public static void runDisableSwipeOnScroll(TrackerDetailsWebView view)
	{
		view.disableSwipeOnScroll();
	}

	@Override
	public MResponse cacheModified(MTransaction tNetData) {
		final HashMap<String, Object> map = tNetData.mResponse.response;

		// The base class handles the transaction first; this screen acts only on responses the
		// base left unhandled.
		final MResponse response = super.cacheModified(tNetData);
		final int  requestType = tNetData.requestType;

		if(!response.isHandled)
		{
			if (response.isError) {
				String errorMessage = response.errorString;
				// Errors go to mHandler as a what-1 message with both args 4, carrying the error
				// text.
				final Message msgObj = mHandler.obtainMessage(1,
						4,
						4, errorMessage);
				mHandler.sendMessage(msgObj);
			}
			else if (requestType == 578) {
				// Re-reads the cached tracker after the details request made in onMAMCreate or
				// refreshWebView answers, so the popup can then offer watch/unwatch.
				trackerModel = Cache.masterTracker.get(trackerId);
			}
		}
		return response;
	}

	@Override
	protected void canOpenScreenFromPendingIntent(Intent pendingIntent)
	{
		openScreenFromPendingIntent(pendingIntent);
	}

	@Override
	protected void handleGlobalComposeUI() 
	{
		findViewById(R.id.compose_btn).setVisibility(View.GONE);
	}

	@Override
	protected void handleTrackerUrl(String url){

		// Row links go to the base handler only for a share page or a known tracker id. Otherwise
		// the URL is rewritten and loaded here; e.g. ".../tracker/share/x" becomes
		// ".../mobile/v2/trackers/share/x". Share paths are checked before data paths, so one URL
		// gets at most one rewrite.
		if(url.contains("?row_id=") && (originalUrl.contains("/tracker/share/") || isValidTrackerID())){
			super.handleTrackerUrl(url);
		}else{
			String refinedUrl = url;

			if(refinedUrl.contains("/tracker/share/")){
				refinedUrl = refinedUrl.replace("/tracker/share/","/mobile/v2/trackers/share/");
			}else if(refinedUrl.contains("/user/v2/tracker/data")){
				refinedUrl = refinedUrl.replace("/user/v2/tracker/data", "/mobile/v2/tracker/data");
			}
			mWebView.loadUrl(refinedUrl);
		}
	}

	@Override
	public void handleUI(Message msg)
	{
		// For a what-1, arg1-135 message, landing page "O" also sets the dashboard label as the
		// header and passes true to the menu drawer; other landing pages pass false.
		if(msg.what == 1 && msg.arg1 == 135)
		{
			if(landingPage.equalsIgnoreCase("O"))
			{
				updateHeaderBar(ConfigurationCache.DashboardLabel);
				updateMenuDrawer(true);
			}
			else
			{
				updateMenuDrawer(false);
			}
		}
		else
		{
			super.handleUI(msg);
		}
	}

	@Override
	protected void handlleTreeObserver() {
		// Keeps the listener in mOnScrollChangedListener and sends every scroll change to
		// onScrollChanged2.
		mSwipeView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener = ( () -> onScrollChanged2() ));
	}
	public boolean isValidTrackerID(){
		return trackerId != null && !trackerId.isEmpty();
	}
	@Override
	protected void loadCacheSettings()
	{
		// Online the normal cache policy is used; offline LOAD_CACHE_ONLY lets pages loaded
		// earlier still display.
		mWebView.getSettings().setAppCacheEnabled(true);

		if(Utility.isNetworkAvailable(activityRef.get()))
		{
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		else
		{
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}
	}

	@Override
	public void onMAMCreate(Bundle mSavedInstanceState)
	{
		activityRef = new WeakReference<>(this);
		super.onMAMCreate(mSavedInstanceState);

		if(mWebView != null)
		{
			mWebView.setPadding(0, 0, 0, 0);
		}

		// A cache hit avoids the network call; on a miss the details arrive later through
		// cacheModified.
		if(trackerId != null && !trackerId.isEmpty())
		{
			trackerModel = Cache.masterTracker.get(trackerId);
			if(trackerModel == null)
			{
				RequestUtility.getTrackerDetails(activityRef.get(), trackerId);
			}
		}
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();

		// Posts the swipe runnable 500 ms after resume, once the page has had time to lay out.
		mSwipeView.postDelayed(new TranscriptActionRunnable(this,2),500);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId()){
			case android.R.id.home:
				// Up navigates back through the web history first and closes the screen only when
				// there is none.
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				}else{
					finishWebView();
				}
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		unRegisterFeedCountListener();
	}



	@Override
	protected void refreshWebView(){
		// Refreshes only when a page is loaded and the network is up, and then also re-fetches
		// tracker details. Otherwise the spinner is stopped so it does not keep spinning.
		if(mWebView.getUrl() != null && Utility.isNetworkAvailable(activityRef.get())){
			if(trackerId != null && !trackerId.isEmpty()){
				RequestUtility.getTrackerDetails(activityRef.get(), trackerId);
			}
			mWebView.reload();
		}
		else
		{
			mSwipeView.setRefreshing(false);
		}
	}

	@Override
	protected void showMoreOptionPopup()
	{
		int moreOptions[];

		// With a tracker model: Get link plus Watch or Unwatch, depending on isPinned. With only a
		// record id: Get link plus View activity. Otherwise: Get link alone.
		if(trackerModel != null)
		{
			int watchLabel = trackerModel.isPinned() ? R.string.str_dm_unwatch_it : R.string.str_watch;
			moreOptions = new int[]{R.string.str_get_link, watchLabel};
		}
		else if(trackerEntryId != null && !trackerEntryId.isEmpty())
		{
			moreOptions = new int[]{R.string.str_get_link, R.string.str_view_activity};
		}
		else
		{
			moreOptions = new int[]{R.string.str_get_link};
		}

		moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(moreOptions, activityRef.get(), new MoreOptionClickListener(), getString(R.string.share_an_update));

		// Anchors the popup top-end, offset by arrow_padding horizontally and by half the header
		// height plus arrow_padding vertically.
		moreOptionsPopup.showAtLocation((View) findViewById(R.id.image_action_btn), Gravity.TOP | Gravity.END
				, (int) getResources().getDimension(R.dimen.arrow_padding)
				, (int) (getResources().getDimension(R.dimen.headerbar_height)/2) + (int) getResources().getDimension(R.dimen.arrow_padding));
	}

	@Override
	protected void updateHeaderBar(String title){

		// The header is rebuilt each time: the title is cleared (or set to "Record" for an entry),
		// then the refresh and more buttons are added in that order.
		headerBar.removeAllActionViews();
		headerBar.setActivityName("", activityRef.get(), true);

		if(trackerEntryId != null && !trackerEntryId.isEmpty())
		{
			headerBar.setActivityName(getString(R.string.str_record), activityRef.get(), true);
		}

		headerBar.setTextAwesomeButtonAction(R.drawable.ic_refresh_white, R.string.far_fa_redo_alt, activityRef.get());

		headerBar.setTextAwesomeButtonAction(R.drawable.more_action, R.string.far_fa_ellipsis_v, activityRef.get());
	}

	private class MoreOptionClickListener implements AdapterView.OnItemClickListener
	{

		public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
		{

			// Each row's tag holds the string resource id of its option, which selects the branch
			// below.
			if(parent.getId() == R.id.more_option_list)
			{
				final int optionID = (Integer)view.getTag();
				if(optionID == R.string.str_get_link)
				{
					String copyText = originalUrl;

					if(trackerId != null && !trackerId.isEmpty()){
						StringBuilder trackerUrl = new StringBuilder();
						trackerUrl.append("https://").append(Engage.domain).append(".").append(Engage.url)
								.append("/mlink/tracker/")
								.append(Base64.encodeToString(trackerId.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP));
						copyText = trackerUrl.toString();
					}

					// The confirmation toast appears only when the copy succeeded; the popup
					// closes either way.
					if(Utility.copytext(copyText, activityRef.get()))
						MAToast.makeText(activityRef.get(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT);

					moreOptionsPopup.dismiss();
				}
				else if(optionID == R.string.str_watch)
				{
					setTrackerPinned(true);
					moreOptionsPopup.dismiss();
				}
				else if(optionID == R.string.str_dm_unwatch_it)
				{
					setTrackerPinned(false);
					moreOptionsPopup.dismiss();
				}
				else if(optionID == R.string.str_view_activity)
				{
					startPostCommentActivity();
					moreOptionsPopup.dismiss();
				}

			}

		}

	}

	/**
	 * Only reachable from the Watch/Unwatch options, which appear only when trackerModel is
	 * non-null. Pinning inserts at the front of Cache.pinnedTrackerList only if that list already
	 * has entries. RESULT_OK tells the calling screen that the pin state changed.
	 */
	private void setTrackerPinned(boolean isPinned)
	{
		if(isPinned)
		{
			trackerModel.setPinned(true);
			if(!Cache.pinnedTrackerList.isEmpty())
			{
				Cache.pinnedTrackerList.add(0, trackerModel);
			}
		}
		else
		{
			trackerModel.setPinned(false);
			Cache.pinnedTrackerList.remove(trackerModel);
		}

		RequestUtility.pinUnpinTracker(activityRef.get(), isPinned, trackerId);
		setResult(RESULT_OK);
	}

	private void disableSwipeOnScroll()
	{
		mSwipeView.setEnabled(false);
	}
	private void disableSwipeNow()
	{
		mSwipeView.setEnabled(false);
	}
	/**
	 * At the top-left of the page, a swipe runnable is posted after 1000 ms; once scrolled, a
	 * different runnable is posted at once.
	 */
	private void onScrollChanged2()
	{
		if(mWebView!=null) {
			if (mWebView.getScrollY() <= 0 && mWebView.getScrollX() == 0) {
				mSwipeView.postDelayed(new TranscriptActionRunnable(this, 2), 1000);
			} else {
				mSwipeView.post(new com.google.android.exoplayer2.ui.DisableSwipeOnScrollRunnable(this,2));
			}
		}
	}

	/**
	 * Unlike the two methods above, this turns swipe off only while the page is scrolled to the
	 * very top.
	 */
	private void disableSwipeIfAtTop()
	{
		if (mWebView.getScrollY() == 0)
		{
			mSwipeView.setEnabled(false);
		}
	}

	/**
	 * Opens the comment list for the current record with commenting off; isActivityPerformed is
	 * set before the activity starts.
	 */
	private void startPostCommentActivity() {
		Intent intent = new Intent(activityRef.get(), PostCommentListView.class);
		intent.putExtra("trackerEntryID", trackerEntryId);
		intent.putExtra("canComment", false);
		isActivityPerformed = true;
		TrackerDetailsWebView.this.startActivity(intent);
	}

}
