package com.ms.engage.ui;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.RecentCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IGotOKTAResponse;
import com.ms.engage.callback.IPushQueueSizeNotifier;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.callback.IServiceStartedCallback;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.callback.IUIStaleListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.room.MARecentDatabase;
import com.ms.engage.storage.ConfigurationPreferencesManager;
import com.ms.engage.tasks.ClearDataTask;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.MAContextWrapper;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.model.BaseGridModel;

public class BaseActivity extends AppCompatActivity implements IRefreshListener,
		IServiceStartedCallback, ICacheModifiedListener, MenuDrawer.OnDrawerStateChangeListener, IGotIMPushCallback, INetworkStateChangeNotifier,
		IUIStaleListener, IUIHandlerListener, DialogInterface.OnClickListener, View.OnTouchListener, IPushQueueSizeNotifier, IGotOKTAResponse {

	Timer logoutTimer;
	public BottomMenuAdapter bottomMenuAdapter;
	private static final String TAG = "BaseActivity";
	SlideMenuAdapter slideMenuAdapter;
	private static final String SHORT_TAG = "BA";
	private static String logTag = SHORT_TAG;

	ClearDataTask clearDataTask;
	public MangoUIHandler mHandler;
	CardView cardView;
	public static Class selectedModel;
	public static String selectedModelName;
	/**
	 * A SoftReference can be cleared under memory pressure, so get() may return null.
	 */
	public static SoftReference<BaseActivity> baseIntsance;
	public MenuDrawer mMenuDrawer;
	private LinearLayout bottomLayout;
	private Dialog dialog;

	/**
	 * The static forward methods pass straight through to the instance methods with the same
	 * arguments.
	 */
	public static void forwardStringAction(BaseActivity thisArg, String msg) {
		thisArg.showModerationDialog2(msg);
	}

	public static void forwardOpenMfaConfigLink(BaseActivity thisArg, DialogInterface dialog, int which) {
		thisArg.openMfaConfigLink(dialog, which);
	}

	public static void forwardDismissDialog(DialogInterface dialog, int which) {
		dismissDialog(dialog, which);
	}

	public static void forwardStopAudioPlayerFromBanner(BaseActivity thisArg, View view) {
		thisArg.stopAudioPlayerFromBanner(view);
	}

	public static void forwardStopAudioPlayerFromClose(BaseActivity thisArg, View view) {
		thisArg.stopAudioPlayerFromClose(view);
	}

	public static void forwardStopAudioPlayer(BaseActivity thisArg, View view) {
		thisArg.stopAudioPlayer(view);
	}

	public static void forwardCompleteBackgroundDBProcess(BaseActivity thisArg) {
		thisArg.completeBackgroundDBProcess();
	}

	/**
	 * Writes the in-memory caches to the local database. One Throwable anywhere stops every store
	 * after it, and the failure is only printed.
	 */
	private void saveStateToDatabase() {

		try {
			Log.d(TAG, "StoreRecentModel EngageUser ");
			MARecentDatabase.Companion.storeRecentModel(RecentCache.INSTANCE.getRecentlyAccessedPeople(), "EngageUser", getBaseInstance().get());
			Log.d(TAG, "StoreRecentModel Project ");
			MARecentDatabase.Companion.storeRecentModel(RecentCache.INSTANCE.getRecentlyAccessedTeam(), "Project", getBaseInstance().get());
			Log.d(TAG, "StoreRecentModel MediaGalleryItem ");
			MARecentDatabase.Companion.storeRecentModel(RecentCache.INSTANCE.getRecentlyAccessedMedia(), "MediaGalleryItem", getBaseInstance().get());
			Log.d(TAG, "StoreMediaModel"+Cache.mainMediaGalleryItems.size());
			MARecentDatabase.Companion.storeMediaModel(Cache.mainMediaGalleryItems, getBaseInstance().get());
			Log.d(TAG, "StoreTrackerModel");
			MARecentDatabase.Companion.storeTrackerModel(Cache.allTrackerList, getBaseInstance().get());

			Log.d(TAG, "StoreNoteModel master size ::"+ Cache.masterNotes.size());

			// Notes get no delete step, so an empty list here writes nothing for that key.
			if (!Cache.allNotes.isEmpty()) {
				MARecentDatabase.Companion.storeNoteModel(Cache.allNotes, "ALL", getBaseInstance().get());
			}
			if (!Cache.myNotes.isEmpty()) {
				MARecentDatabase.Companion.storeNoteModel(Cache.myNotes, "MY", getBaseInstance().get());
			}
			if (!Cache.pinnedNotes.isEmpty()) {
				MARecentDatabase.Companion.storeNoteModel(Cache.pinnedNotes, "PINNED", getBaseInstance().get());
			}

			// The delete runs before the stores, and empty lists are skipped. A direct-message
			// category that is empty now is therefore not written back after the delete.
			MARecentDatabase.Companion.deleteDirectMessage(getBaseInstance().get());
			if (!FeedsCache.unreadDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.unreadDirectMessagesList), "DM_UNREAD", getBaseInstance().get());
			if (!FeedsCache.directMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.directMessagesList), "DM_INBOX", getBaseInstance().get());
			if (!FeedsCache.pinnedDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.pinnedDirectMessagesList), "DM_PINNED", getBaseInstance().get());
			if (!FeedsCache.draftDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.draftDirectMessagesList), "DM_DRAFT", getBaseInstance().get());
			if (!FeedsCache.approvalsDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.approvalsDirectMessagesList), "DM_ACTION_ITEM", getBaseInstance().get());
			if (!FeedsCache.archivedDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.archivedDirectMessagesList), "DM_ARCHIVED", getBaseInstance().get());

			// Feeds follow the same delete-then-store order. Post feeds keep up to 20 items;
			// greetings, hashtags, recognition and questions keep 10.
			MARecentDatabase.Companion.deletePostFeed(getBaseInstance().get());
			if (!FeedsCache.postAll.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTwentyItems(FeedsCache.postAll), "POST_ALL_FEED", getBaseInstance().get());
			if (!FeedsCache.postAnnouncement.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTwentyItems(FeedsCache.postAnnouncement), "ANNOUNCEMENT_POST_FEED", getBaseInstance().get());
			if (!FeedsCache.postMustRead.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTwentyItems(FeedsCache.postMustRead), "MUST_READ_POST_FEED", getBaseInstance().get());
			if (!FeedsCache.postPinned.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTwentyItems(FeedsCache.postPinned), "PINNED_POST_FEED", getBaseInstance().get());
			if (!FeedsCache.allGreetring.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.allGreetring), "GREETINGS_FEED", getBaseInstance().get());
			if (!FeedsCache.hashTagsFeeds.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.hashTagsFeeds), "HASHTAG_FEED", getBaseInstance().get());
			if(!FeedsCache.recognitionFeedList.isEmpty()){
				MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.recognitionFeedList), "RECOGNITION_FEED", getBaseInstance().get());
			}
            if (!FeedsCache.allQuestions.isEmpty())
                MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.allQuestions), "QUESTION_ALL_FEED", getBaseInstance().get());
            if (!FeedsCache.answeredQuestions.isEmpty())
                MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.answeredQuestions), "QUESTION_ANSWERED_FEED", getBaseInstance().get());
            if (!FeedsCache.unansweredQuestions.isEmpty())
                MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.unansweredQuestions), "QUESTION_UNRESPONDED_FEED", getBaseInstance().get());
            if (!FeedsCache.pinnedQuestions.isEmpty())
                MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.pinnedQuestions), "QUESTION_PINNED_FEED", getBaseInstance().get());

			// Draft and scheduled posts keep 10 items, and each wiki list keeps 20 except
			// ALL_WIKIS_ID, which is stored whole.
			MARecentDatabase.Companion.deletePost(getBaseInstance().get());
			if (!Cache.draftPost.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTenItems(Cache.draftPost), "DRAFT_POST", getBaseInstance().get());
			if (!Cache.schedulePost.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTenItems(Cache.schedulePost), "SCHEDULE_POST", getBaseInstance().get());
			Post postModel = Cache.masterPostList.get(Constants.RECENT_WIKI_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTwentyItems(postModel.posts), Constants.RECENT_WIKI_ID, getBaseInstance().get());
			postModel = Cache.masterPostList.get(Constants.MY_WIKIS_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTwentyItems(postModel.posts), Constants.MY_WIKIS_ID, getBaseInstance().get());
			postModel = Cache.masterPostList.get(Constants.ALL_WIKIS_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(postModel.posts, Constants.ALL_WIKIS_ID, getBaseInstance().get());
			postModel = Cache.masterPostList.get(Constants.DRAFT_WIKIS_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTwentyItems(postModel.posts), Constants.DRAFT_WIKIS_ID, getBaseInstance().get());
			postModel = Cache.masterPostList.get(Constants.PINNED_WIKI_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTwentyItems(postModel.posts), Constants.PINNED_WIKI_ID, getBaseInstance().get());

			MARecentDatabase.Companion.storeLearnSectionModel(Cache.myLearningList, getBaseInstance().get());
			MARecentDatabase.Companion.storeCourseCategoryModel(Cache.courseCategoriesHashMap, getBaseInstance().get());

			//Store in DB
			MARecentDatabase.Companion.storeUserModel(MAColleaguesCache.everyone, getBaseInstance().get());
			MARecentDatabase.Companion.storeConversationModel(MAConversationCache.getStoreList(), getBaseInstance().get());
			Log.d(TAG, "StoreRecentModel RecentlySearchHints ");
			MARecentDatabase.Companion.storeRecentModel(RecentCache.INSTANCE.getRecentlySearchHints(),  String.class.getSimpleName(), getBaseInstance().get());
			Log.d(TAG, "StoreRecordings ");
			MARecentDatabase.Companion.storeRecordings(Cache.mainMyRecordingsItems, getBaseInstance().get());
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	public static SoftReference<BaseActivity> getBaseInstance() {
		return baseIntsance;
	}

	/**
	 * Lists of 10 or more come back as a new list of the first 10. Shorter lists come back as the
	 * same instance, so callers must not assume a copy.
	 */
	private ArrayList limitToTenItems(ArrayList inputList) {
		if (inputList.size() >= 10) {
			return new ArrayList(inputList.subList(0, 10));
		}
		return inputList;
	}

	/**
	 * Same rule with 20: a list of 25 becomes a new list of 20, while a list of 19 is returned
	 * unchanged.
	 */
	private ArrayList limitToTwentyItems(ArrayList inputList) {
		if (inputList.size() >= 20) {
			return new ArrayList(inputList.subList(0, 20));
		}
		return inputList;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the context here applies the app language before any resources are loaded.
		super.attachBaseContext(MAContextWrapper.wrap(newBase, Utility.getAppLocale(newBase).getLanguage()));
	}

	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// Sets the app locale on the override configuration before the superclass applies it.
		overrideConfiguration.setLocale(Utility.getAppLocale(getBaseInstance().get()));
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	/**
	 * A missing SEC key leaves is_https untouched. "Y" stores 1 and any other value stores 0.
	 */
	private void saveHttpsSetting(HashMap<String, Object> result) {
		String sec = (String) result.get("SEC");
		if (sec != null) {
			SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit();
			editor.putInt("is_https", sec.equals("Y") ? 1 : 0);
			editor.commit();
		}
	}

	private void setupSlideMenu(ListView menuList, View rootVeiw, ArrayList<BaseGridModel> list) {
		rootVeiw.setBackgroundColor(getResources().getColor(R.color.sliding_menu_list_item_bg_default));
		slideMenuAdapter = new SlideMenuAdapter(baseIntsance.get(), list, mMenuDrawer);
		menuList.setAdapter(slideMenuAdapter);

		menuList.setOnItemClickListener(new MenuItemClickListener(baseIntsance.get(), mMenuDrawer));
		menuList.setVisibility(View.VISIBLE);
		mMenuDrawer.setMenuView(rootVeiw);

		menuList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Invalidating on every scroll keeps the drawer redrawn while the menu list moves.
				mMenuDrawer.invalidate();
			}
		});

		// The listener is the activity held in baseIntsance, which need not be this one.
		mMenuDrawer.setOnDrawerStateChangeListener(baseIntsance.get());
	}

	/**
	 * Defaults are added only when the map exists and is empty, so colours already received are
	 * never overwritten.
	 */
	private void applyDefaultBrandingColors(){
		if(Utility.isServerVersion16_0(baseIntsance.get()) && baseIntsance.get().getPackageName().equals("com.ms.engage")) {
			if(ConfigurationCache.brandingColorHashmap != null && ConfigurationCache.brandingColorHashmap.isEmpty()){
				ConfigurationCache.brandingColorHashmap.put("header_bar_title_txt_color", "#FFFFFF");
				ConfigurationCache.brandingColorHashmap.put("header_bar_icon_txt_color", "#FFFFFF");
				ConfigurationCache.brandingColorHashmap.put("theme_color_dark", "#333C49");
				ConfigurationCache.brandingColorHashmap.put("bottom_menu_bg_color", "#333C49");
				ConfigurationCache.brandingColorHashmap.put("selected_tab_text_color", "#FFFFFF");
				ConfigurationCache.brandingColorHashmap.put("default_tab_text_color", "#8CFFFFFF");
				Log.d("brandingcolor", Utility.gson.toJson(ConfigurationCache.brandingColorHashmap));
			}
		}
	}

	/**
	 * Restores only when isAppKilledState is 0. initializeInstance must run before getInstance,
	 * and a failed restoreSetting is printed but the remaining restores still run.
	 */
	private void restoreConfigSettings() {
		Log.d(TAG, "callRestoreConfigSetting: isAppKilledState "+Cache.isAppKilledState);
		if (Cache.isAppKilledState != 0) {
			return;
		}
		ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
		try {
			ConfigurationPreferencesManager.getInstance().restoreSetting();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(baseIntsance.get() != null){
			if(this.getResources().getBoolean(R.bool.isWatson)){
				Engage.emailProfileSubfieldEnabled = false;
			}
		}
		PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		ConfigurationCache.restoreConfigurationSetting(baseIntsance.get());
	}

	@Override
	public void UIStale(int message) {
		Log.d(logTag, "UIStale");
	}

	@Override
	public void UIStale(int type, Object data) {

	}

	@Override
	public void NotifyCount() {
		// Unsubscribes over HTTP only while the app is in the background.
		if (Utility.isAppInBG(baseIntsance.get())) {
			RequestUtility.sendUnSubscribeOverHttp(PushService.getPushService(), "N");
		}
	}

	private void dismissAlertPostFragment() {
		// Guards against touching fragments of a finishing or destroyed activity. Only a visible
		// dialog is dismissed.
		if (isFinishing() || isDestroyed()) return;
		FragmentManager fragmentManager = getSupportFragmentManager();
		if(fragmentManager.isDestroyed()) return;
		Fragment fragment = fragmentManager.findFragmentByTag("AlertPostFragment");
		if (fragment != null && fragment.isVisible()) {
			((PostAlertDialog)fragment).dismiss();
		}
	}

	private void dismissTermsFragment(){
		// Same guards as the alert post dialog, applied to the terms dialog.
		if (isFinishing() || isDestroyed()) return;
		FragmentManager fragmentManager = getSupportFragmentManager();
		if(fragmentManager.isDestroyed()) return;
		Fragment fragment = fragmentManager.findFragmentByTag("TOSFragment");
		if (fragment != null && fragment.isVisible()) {
			((TermAndServiceDialog)fragment).dismiss();
		}
	}

	/**
	 * A missing preference defaults to "Offline", so nothing happens in that case. Otherwise
	 * colleagues, the stored presence and the current user are set offline, and the push id tables
	 * are cleared.
	 */
	private void setOfflinePresence(){
		String self_presence = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getString("self_presence", "Offline");
		if (!self_presence.equals("Offline")) {
			Cache.makeColleaguesOffline(MAColleaguesCache.allColleagues);
			SharedPreferences.Editor edit = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit();
			edit.putString("self_presence", "Offline");
			Cache.getInstance().storeMyLastKnownPresence(edit, "Offline");
			// commit writes synchronously, so the offline state is saved before the push listener
			// stops.
			edit.commit();
			if (Engage.myUser != null){
				Engage.myUser.presence = 2;
				Engage.myUser.presenceStr = "Offline";
				//Close the socket connection
				if(PushService.getPushService() != null){
					PushService.getPushService().stopPushListener();
				}
			}
			//Clear Table
			FeedsCache.pushFeedsIdTable.clear();
			Cache.pushMsgIdTable.clear();
			Cache.pushAckMsgIdTable.clear();
		}
	}

	/**
	 * Acts only when SP is "Y". The denied text goes to the handler, the response is marked as an
	 * unhandled error, and a failing logout is swallowed.
	 */
	private void handleDeviceDisabled(HashMap<String, Object> map, MResponse mResponse){
		if (map.get("SP") != null && map.get("SP").equals("Y")) {
			String deniedMessage = (String) map.get("DS");
			Message message = mHandler.obtainMessage(-1, 1, 1, deniedMessage);
			mHandler.sendMessage(message);
			mResponse.isError = true;
			mResponse.isHandled = false;
			try {
				logoutOnDeviceDisabled();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * A null intent returns false even when isVideoCategory is true.
	 */
	private boolean isProfileOrProjectView(Intent intent, boolean isVideoCategory) {
		if (intent != null) {
			String className = intent.getClass().getSimpleName();
			if (!(className.equalsIgnoreCase("ColleagueProfileView") || className.equalsIgnoreCase("ProjectDetailsView") || isVideoCategory)) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Only runs when a bottom tab index is set, and any exception yields false. A match on a child
	 * item moves selIndex to that parent tab, clears the drawer selection and returns false. A
	 * match on a top-level item records selectedModel and selectedModelName and returns true.
	 */
	private boolean isBottomMenuItemSelected() {
		if (BottomMenuAdapter.selIndex > -1) {
			try {
				int i = -1;
				for (BaseGridModel gridModel : bottomMenuAdapter.menuItems) {
					i++;
					Class<?> baseActivityActionClass;
					// When hosted inside a parent activity, the parent's class is the one matched
					// against menu items.
					if(getParent() != null) {
						baseActivityActionClass = getParent().getClass();
					} else {
						baseActivityActionClass = this.getClass();
					}
					@SuppressWarnings("rawtypes")
					ArrayList<BaseGridModel> childGridModels = gridModel.childGridModels;
					for (BaseGridModel model : childGridModels) {
						Class<?> modelActionClass = model.actionClass;
						// The landing-page screens are matched as CompanyInfoActivity so they
						// highlight that tab.
						if (baseActivityActionClass == NewReaderPostDetailActivityAsLandingPage.class || baseActivityActionClass == CompanyNewsScreenAsLandingPage.class) {
							baseActivityActionClass = CompanyInfoActivity.class;
						}
						if (modelActionClass == baseActivityActionClass) {
							BottomMenuAdapter.selIndex = i;
							MenuDrawer.setSelectedIndex(-1);
							return false;
						}
					}
					// A project screen whose class is the selected tab's own action class counts
					// as not selected.
					if(this instanceof ProjectDetailsView) {
						if(bottomMenuAdapter.menuItems.get(BottomMenuAdapter.selIndex).actionClass == this.getClass())
							return false;

					}
					if (((baseActivityActionClass == NewReaderPostDetailActivityAsLandingPage.class && getIntent() != null && getIntent().getExtras() != null
							&& getIntent().getExtras().getString("projectID") == null)
							|| baseActivityActionClass == CompanyNewsScreenAsLandingPage.class)) {
						baseActivityActionClass = CompanyInfoActivity.class;
					}
					if (gridModel.actionClass == baseActivityActionClass) {
						selectedModel = gridModel.actionClass;
						selectedModelName = gridModel.displayName;
						return true;
					}
				}
				// With no bottom-menu match, a selected drawer item still counts as selected.
				if (MenuDrawer.getSelectedIndex() != -1) {
					return true;
				}
			} catch (Exception e) {
			}
		}

		return false;
	}

	/**
	 * Returns true when a refresh is due. NEVER resets the stored timestamp to 0 and returns
	 * false, and ALWAYS is treated as 0 hours. Any other value must be a plain integer, because
	 * the parse sits outside the try and a non-numeric value throws out of the method.
	 */
	private boolean shouldRefreshByTimestamp(String hours) {
		SharedPreferences sppf = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		if (hours.equalsIgnoreCase(Constants.NEVER)) {
			SharedPreferences.Editor edit = sppf.edit();
			edit.putLong(Constants.TIME_STAMP, 0);
			edit.commit();
			return false;
		} else {
			if (hours.equalsIgnoreCase(Constants.ALWAYS)) {
				hours = "0";
			}
			int hours2 = Integer.parseInt(hours.trim());
			try {
				long timeStamp = sppf.getLong(Constants.TIME_STAMP, 0);
				// A missing timestamp (0) or a 0-hour interval always means refresh. Otherwise the
				// age has to pass more than 60 seconds, then more than 60 minutes, before hours
				// are compared. So with "2" and 90 minutes elapsed, toHours gives 1 and the result
				// is false; anything under 61 minutes is false whatever the interval.
				if (timeStamp != 0 && hours2 != 0) {
					long diff = System.currentTimeMillis() - timeStamp;
					long elapsedHOurs = TimeUnit.MILLISECONDS.toSeconds(diff);
					Log.d("seconds", "" + elapsedHOurs);
					if (elapsedHOurs > 60) {
						elapsedHOurs = TimeUnit.MILLISECONDS.toMinutes(diff);
						Log.d("minutes", "" + elapsedHOurs);
						if (elapsedHOurs > 60) {
							elapsedHOurs = TimeUnit.MILLISECONDS.toHours(diff);
							Log.e("hours", "" + elapsedHOurs);
							if (elapsedHOurs >= hours2) {
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
		}

	}

	private void openMfaConfigLink(DialogInterface dialog, int which) {
		dialog.dismiss();
		String configLink = getString(R.string.mfa_configration_link);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configLink));
		// The flag is set on the activity held in baseIntsance before the browser is opened.
		baseIntsance.get().isActivityPerformed = true;
		startActivity(intent);
	}

}
