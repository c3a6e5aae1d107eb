/*
 * Activity that shows a poll's comments grouped under each poll option in an expandable list.
 * Setup runs from onMAMCreate when the push service is already running, and otherwise from
 * onServiceStartCompleted. initFromExtras reads the feed and option ids, looks the feed up in
 * FeedsCache and loads its comments. Network results arrive through cacheModified and pushes
 * through gotPush; both post messages to mHandler, and handleUI then reloads the list or shows a
 * toast. A like updates the comment at once and is rolled back if its request fails.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Browser;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/*
 * Shows the comments of a poll grouped by option.
 */
public class PollCommentsList extends EngageBaseActivity implements OnItemClickListener, IPushNotifier
{
	/**
	 * Static, so shared by every instance; showEmptyState clears it and onItemClick indexes it by
	 * list position.
	 */
	private static final Vector<Comment> cachedComments = new Vector<Comment>();
	private Feed feed;
	private CommentsExpandableListAdapter commentsAdapter;
	private MAToolBar toolBar;
	/**
	 * Option index as a decimal string, compared against each group index to choose the selected
	 * group.
	 */
	private String optionId;
	private String percentage;
	private String errorText;
	private String feedId;
	private Comment selectedComment;
	private ListView colleaguesListView;
	private ExpandableListView expandableList;
	private WeakReference<PollCommentsList> activityRef;

	
	/**
	 * Maps each option's text to the comments whose optionID contains that option's index as text.
	 * For options ["", "Yes", "No", "Maybe"], the empty first entry sets the offset to 1 and iMax
	 * to 3, so only indexes 1 to 3 are grouped. A comment with optionID "2" lands under "No".
	 * Because the match is a substring test, one comment can fall under several groups.
	 */
	private void loadPollComments(final Vector<Comment> comments) {
		try {
			if(comments != null && comments.size() > 0) {
				HashMap<String, Vector<Comment>> hashMap = new HashMap<>();
				findViewById(R.id.search_box_layout).setVisibility(View.GONE);
				int iOffSet = 0;
				int iMax = feed.pollOptionsList.size();
				if ((feed.pollOptionsList.size() == 4) && (feed.pollOptionsList.get(0).isEmpty())) {
					iOffSet = 1;
					iMax -=1;
				}
				boolean isInvalidOption = false;
				int groupToBeExpanded = 0;
				for (int i = 0; i < iMax; i++) {
					int index = i+iOffSet;
					// Options with the same text share one group.
					if (hashMap.get(feed.pollOptionsList.get(index)) == null) {
						hashMap.put(feed.pollOptionsList.get(index), new Vector<Comment>());
					}
					// Stays 0 when no index matches optionId.
					if((index+"").equals(optionId)) {
						groupToBeExpanded = index;
					}
					for(int j = 0; j<comments.size(); j++) {
						// A null optionID stops the scan for this option and marks the whole load
						// as invalid.
						if (comments.get(j).optionID == null) {
							isInvalidOption = true;
							// Not a valid option id
							break;
						} else if (comments.get(j).optionID.contains(index + "")) {
							hashMap.get(feed.pollOptionsList.get(index)).add(comments.get(j));
						}
					}
				}
				// A comment without an option id closes the screen.
				if(isInvalidOption) {
					// finish() does not return, so the adapter below is still built.
					isActivityPerformed = true;
					finish();
				}
				// Each counted option adds an entry, so the map is non-empty whenever the poll has
				// one or more such options, even if no comment matched. The empty state appears
				// only for null or empty comments or a poll with no counted options.
				if(hashMap.size() > 0) {
					if(commentsAdapter != null) {
						commentsAdapter = null;
					}
					// The adapter is rebuilt on every load, so each like or reload redraws the
					// whole list.
					commentsAdapter = new CommentsExpandableListAdapter(
							activityRef.get(), activityRef.get(), activityRef.get(), R.layout.feed_comment_item, hashMap, mHandler);
					commentsAdapter.setFeedId(feed.id);
					expandableList.setAdapter(commentsAdapter);
					for (int i = 0; i < iMax; i++) {
						expandableList.expandGroup(i);
					}
					expandableList.setSelectedGroup(groupToBeExpanded);
					return;
				}
			}
			showEmptyState();
		} catch (Exception e) {
			// Any failure while building the list is only printed and leaves the current views as
			// they are.
			e.printStackTrace();
		}
	}

	/**
	 * Opens ShareScreen with the comment's id and text so it can be edited; the intent goes
	 * through this class's startActivity override.
	 */
	private void shareComment(final Comment comment, final String feedID) {
		Intent editIntent = new Intent(activityRef.get(), ShareScreen.class);
		editIntent.putExtra("shareValue", 218);
		editIntent.putExtra("feedId", feedID);
		editIntent.putExtra("commentId", comment.id);
		editIntent.putExtra("data", comment.message);
		editIntent.putExtra("isComment", true);
		isActivityPerformed = true;
		startActivity(editIntent);
	}

	/**
	 * Finishes the screen unless the feed id is present, the feed is cached and optionId is
	 * non-empty.
	 */
	private void initFromExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			feedId = bundle.getString("feedId");
			optionId = bundle.getString("optionId");
			percentage = bundle.getString("percentage");
			if(feedId == null) {
				// A missing feedId returns without finishing, which leaves the screen open with
				// nothing loaded.
				return;
			}
			feed =  FeedsCache.getInstance().getFeed(feedId);
			if(feed != null && optionId != null && !optionId.isEmpty()) {
				showLoadedComments();
				toolBar.setActivityName("",activityRef.get(), true);
				return;
			}
		}
		isActivityPerformed = true;
		finish();
	}

	/**
	 * Queues a POST with request type 123, then marks the comment liked and reloads at once. If
	 * the request fails, cacheModified reverses this, for example likeCount 4 goes to 5 and back
	 * to 4.
	 */
	private void likeComment() {
		String urlData = Constants.JSON_GET_URL+Constants.JSON_COMMENT_URL+selectedComment.id+Constants.JSON_LIKE_URL;
		Transaction transation = new Transaction(1, "POST", urlData, Utility.getCookie(), 
				123, new String[]{}, Cache.responseHandler, activityRef.get(), null, 1);
		TransactionQManager.getInstance().addRoRToQueue(transation);
		selectedComment.iLiked = true;
		selectedComment.likeCount += 1;
		loadPollComments(feed.comments);
	}


	/**
	 * Hides both lists, the progress bar and the search box, then shows the "not voted" label.
	 */
	private void showEmptyState() {
		cachedComments.clear();
		findViewById(R.id.progress_large).setVisibility(View.GONE);
		findViewById(R.id.search_box_layout).setVisibility(View.GONE);
		findViewById(R.id.empty_list_label).setVisibility(View.VISIBLE);
		findViewById(R.id.colleagues_list_id).setVisibility(View.GONE);
		expandableList.setVisibility(View.GONE);
		((TextView) findViewById(R.id.empty_list_label)).setText(R.string.str_option_not_voted);
	}

	private void showLoadedComments() {
		findViewById(R.id.empty_list_label).setVisibility(View.GONE);
		findViewById(R.id.progress_large).setVisibility(View.GONE);
		findViewById(R.id.compose_btn).setVisibility(View.GONE);
		loadPollComments(feed.comments);
	}

	@Override
	public void UIStale(final int requestType) {
		Log.d("PollCommentsList", "UIStale: " + requestType);
		if(requestType == 8) {
			Message message = mHandler.obtainMessage(1, requestType, 3);
			mHandler.sendMessage(message);
		}
	}

	@Override
	public MResponse cacheModified(final MTransaction transaction) {
		MResponse mResponse;	
		Message messageHandler;
		Map<String, Object> data ;
		mResponse = super.cacheModified(transaction);
		final int reqType = transaction.requestType;
		if(!mResponse.isHandled) {
			if (mResponse.isError) {
				errorText = mResponse.errorString;
				if(reqType == 8) {
					// Re-enables sending and posts arg2 4, for which handleUI shows a toast from
					// the errorText field; the data map it posts is not read there.
					findViewById(R.id.send_btn).setClickable(true);
					boolean registerFlag = false;
					try {
						if(selectedComment != null) {
							registerFlag = true;
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
					data = new HashMap<>();
					data.put("errString", errorText);
					data.put("registerFlag", registerFlag);
					messageHandler = mHandler.obtainMessage(1, reqType, 4,data);
					mHandler.sendMessage(messageHandler);
				} else if(reqType == 9) {
					if(errorText != null && !(errorText.trim().length()<=0)) {
						Message msgHandler = mHandler.obtainMessage(-1, 0, 0, errorText);
						mHandler.sendMessage(msgHandler);
					}
				} else if(reqType == 123) {
					// Undoes the optimistic like on the comment last chosen in onItemClick;
					// message what 2 then reloads the list and shows the error.
					selectedComment.iLiked = false;
					selectedComment.likeCount -= 1;
					Message msgHandler = mHandler.obtainMessage(
							2, errorText);
					mHandler.sendMessage(msgHandler);
				}
			} else {
				if(reqType == 9) {
					if(errorText != null && !(errorText.trim().length()<=0)) {
						Message msgHandler = mHandler.obtainMessage(-1, 0, 0, errorText);
						mHandler.sendMessage(msgHandler);
					}
				} 
			}
		}
		return mResponse;
	}
	
	@Override
	public void gotPush(final HashMap pushData) 
	{
		Log.d("PollCommentsList", "gotPush - begin -"+pushData);
		if(pushData != null && pushData.size()>0) {
			if(pushData.containsKey("code")) {
				String code = (String)pushData.get("code");
				if(code.equals("MSSUB_001") || code.equals("MSSUB_002") || code.equals("ERR_001") || code.equals("ERR_002"))	{
					errorText = (String)pushData.get("text");
					Message msgHandler = mHandler.obtainMessage(2, -138, -138, errorText);
					mHandler.sendMessage(msgHandler);
				} 
			} else if(pushData.containsKey("pushType")) {
				Engage.autoLoginCounter = 0;
				int pushType = (Integer)pushData.get("pushType");
				if(pushType == 2) {
					// Concatenation turns any value into text, so a missing feedId becomes "null"
					// and does not match.
					String pfeedId = "" + pushData.get("feedId");
					if (feedId.equals(pfeedId)) { //Current open feed is removed.
						setResult(1023);
						finish();
					}
				} 
			}
		}
		Log.d("PollCommentsList", "gotPush - end -");
	}

	@Override
	public void handleUI(final Message message)
	{
		Context context;
		String strPrompt = null;
		switch(message.what) {
			case 1:
				switch(message.arg1) {
					case 8:
						switch(message.arg2) {
							case 3:
								if(feed != null) {
									loadPollComments(feed.comments);
								}
								break;
							case 4:
								if(errorText != null && !(errorText.trim().length()<=0)) {
									MAToast.makeText(activityRef.get(), errorText, Toast.LENGTH_SHORT);
								}
								break;
						}
				}
				break;
			case 2:
				context = activityRef.get();
				if(message.obj != null && message.obj instanceof String) {
					strPrompt = (String)message.obj;
				}
				if(feed != null && activityRef.get() != null) {
					loadPollComments(feed.comments);
				}
				if(strPrompt != null && !(strPrompt.trim().length()<=0)) {
					MAToast.makeText(context,strPrompt, Toast.LENGTH_SHORT);
				}
				break;
		}
	}


	@Override
	public void onClick(final View v) {
		if(v.getId() == R.id.activity_title_logo || (v.getId() == R.id.app_header_logo)){
			isActivityPerformed = true;
			finish();
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		selectedComment = cachedComments.get(position);
		if(view.getId() == R.id.comment_like_txt) {
			if(feed != null) {
				if ((feed.comments != null && cachedComments.size() > 0) && (!selectedComment.iLiked)) {
					likeComment();
				}
			}
		} else if(view.getId() == R.id.comment_edit_txt) {
			if(feed != null) {
				if (feed.comments != null && feed.comments.size() > 0) {
					shareComment(selectedComment, feed.id);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			isActivityPerformed = true;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		activityRef = new WeakReference<>(this);
		super.setContentView(R.layout.colleagues_list_layout);
		colleaguesListView = findViewById(R.id.colleagues_list_id);
		colleaguesListView.setVisibility(View.GONE);
		expandableList = findViewById(R.id.expandable_colleague_list);
		Toolbar toolBar  = findViewById(R.id.headerBar);
		this.toolBar = new MAToolBar(activityRef.get(), toolBar);
		expandableList.setVisibility(View.VISIBLE);
		if(PushService.isRunning)
			initFromExtras();
	}
	
	@Override
	public void onMAMDestroy() {
		// Clears the weak reference so later callbacks get null instead of this activity.
		activityRef.clear();
		super.onMAMDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			isActivityPerformed = true;
			this.finish();
			return true;
		}
		return false;
	}

	@Override
	public void onServiceStartCompleted() {
		super.onServiceStartCompleted();
		if (UiUtility.isActivityAlive(activityRef.get())) {
			Toolbar toolBar  = findViewById(R.id.headerBar);
			this.toolBar = new MAToolBar(activityRef.get(), toolBar);
			initFromExtras();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(PushService.isRunning) {
			PushService pushService = PushService.getPushService();
			if(pushService != null) {
				pushService.registerPushNotifier(activityRef.get());
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		PushService pushService = PushService.getPushService();
		if(pushService != null){
			pushService.unRegisterPushNotifier(activityRef.get());
		}
	}

	@Override
	public void startActivity(Intent intent) {
		boolean isLinkifyTextHandled=false;

		String action = intent.getAction();
		if (Intent.ACTION_VIEW.equals(action) ) {

			String applicationId = intent
					.getStringExtra(Browser.EXTRA_APPLICATION_ID);
			if ((applicationId != null) && (this.getApplicationContext().getPackageName().equals(applicationId))) {
				isLinkifyTextHandled=new LinkifyWithMangoApps(activityRef.get(), intent).handleLinkifyText();
			}
		}

		if (!isLinkifyTextHandled) {
			super.startActivity(intent);
		}
	}
}
