package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Server results reach this screen through cacheModified and are handed to the UI thread as
 * mHandler messages, mostly with arg1 set to the request type and arg2 set to 3 for success or 4
 * for failure.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier
{
	private static final int STATE_FLAGS = 8;

	public MAToolBar headerBar;
	MentionMultiAutoCompleteTextView messageInput;
	TextView headerText;
	TextView titleText;
	private boolean canSetVisibility;
	private boolean isTaskPending;

	Post post;
	boolean hasDeliveryModes;

	public HashMap<String, String> deliveryModeList;
	String deliveryModeJson;
	Boolean isDraft2;
	private final int requestCode;

	private String folderId = "";
	private boolean isAudioPrepared;
	private MAUploadModel uploadModel;
	private AutoCompleteTextView autoCompleteView;
	private AutoCompleteTextView activeAutoComplete;
	private boolean ideaCampaignSelected = false;
	private boolean feedSendSuccess;
	private String feedId = null;
	private WeakReference<ShareScreen> activityRef;

	@Override
	public MResponse cacheModified(MTransaction transaction)
	{
		Log.d("Share", "cacheModified() - BEGIN ");
		HashMap<String, Object> response = transaction.mResponse.response;
		// The base class runs first. This screen only acts on responses it leaves unhandled.
		MResponse mResponse = super.cacheModified(transaction);
		Log.d("Share", "cacheModified() - BEGIN " + mResponse);

		if (!mResponse.isHandled)
		{
			int requesttype = transaction.requestType;
			if (mResponse.isError)
			{
				// Progress dialogs tagged "1", "0" and "2" are all dismissed on any error, because
				// the shown code does not track which one is open.
				ProgressDialogHandler.dismiss(activityRef.get(),"1");
				String errorDescription = mResponse.errorString;
				if (errorDescription != null && errorDescription.trim().length() > 0) {
					Message message = mHandler.obtainMessage(-1, 0, 0, errorDescription);
					mHandler.sendMessage(message);
				}
				ProgressDialogHandler.dismiss(activityRef.get(),"0");
				ProgressDialogHandler.dismiss(activityRef.get(),"2");
				// A failed 566 or 568 closes the screen. Failed 340, 680, 537 and 386 requests
				// keep it open, drop the pending upload and report failure with arg2 4.
				if (requesttype == 566 || requesttype == 568) {
					resetAndFinish();
				} else if (requesttype == 340 || requesttype == 680 || requesttype == 537) {
					mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 4));
					uploadModel = null;
				} else if (requesttype == 386)
				{
					mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 4, errorDescription));
					uploadModel = null;
				}
			} else {
				switch (requesttype)
				{
					case 112:
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3));
						return mResponse;
					case 352:
					{
						ProgressDialogHandler.dismiss(activityRef.get(), "1");
						HashMap<String, Object> result = (HashMap<String, Object>) response.get("data");
						// Concatenating with "" turns a missing value into the text "null", not
						// "". The default text is therefore used only when the server sends an
						// empty string.
						String status_message = "" + result.get("status_message");
						if (status_message.isEmpty()) {
							status_message = getString(R.string.doc_uploaded_successfully);
						}
						MAToast.makeText(activityRef.get(), status_message, Toast.LENGTH_SHORT);
						Intent i = new Intent();
						i.putExtra("folderId", folderId);
						Cache.lastUploadFolderId = folderId;
						// Result code 102 returns the target folder to the caller. The same id is
						// also kept in Cache.lastUploadFolderId.
						setResult(102, i);
						resetAndFinish();
						return mResponse;
					}
					case 340:
					case 537:
					case 680:
					{
						// Both Booleans must be non-null here, since unboxing a null throws. When
						// either is true, data.posts must hold at least one post, because only the
						// first one is forwarded.
						if (isPublished || isDraft2)
						{
							HashMap<String, Object> data = (HashMap<String, Object>) mResponse.response.get("data");
							ArrayList<Post> feeds = (ArrayList<Post>) data.get("posts");
							Post feedItems = feeds.get(0);
							mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, feedItems));
						} else {
							Handler handler = mHandler;
							Message message = handler.obtainMessage(1, requesttype, 3);
							handler.sendMessage(message);
						}
						return mResponse;
					}
					case 386:
					case 549:
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3));
						return mResponse;

					case 406:
					case 407:
					{
						ideaCampaignSelected = true;
						headerBar.hideProgressLoaderInUI();
						MModelVector<IdeaCampaign> mainList = Cache.getIdeaCampaignsForShare();
						if (requesttype == 405) {
							Cache.teamLastIdeaCampaignID = projectId;
							mainList.clear();
							mainList.addAll(Project.teamIdeaCampaignListLite);
						}
						updateIdeaCampaignTitle(mainList, true);
						return mResponse;
					}
					case 422:
					{
						HashMap<String, Object> data = (HashMap<String, Object>) response.get("data");
						if (data != null && data.get("feed_id") != null) {
							// feedId is reset to null when the response carries no id, so a value
							// from an earlier request is never reused.
							feedId = (String) data.get("feed_id");
						} else {
							feedId = null;
						}
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, feedId));
						return mResponse;
					}
					case 523:
					{
						HashMap<String, Object> hashMap0 = (HashMap<String, Object>) response.get("data");
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, hashMap0));
						return mResponse;
					}
					case 524:
					{
						HashMap<String, Object> feedData = (HashMap<String, Object>) response.get("data");
						if (feedData.containsKey("feed")) {
							Feed feed = (Feed) feedData.get("feed");
							mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, feed));
						}
					}
					// falls through: the feed is also handled as for 527
					case 527:
					{
						HashMap<String, Object> feedData = (HashMap<String, Object>) response.get("data");
						if (!feedData.containsKey("feed")) {
							return mResponse;
						}
						Feed feed = (Feed) feedData.get("feed");
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, feed));
						return mResponse;
					}
					case 679:
					{
						if (mResponse.response.get("data") == null ||
								!(mResponse.response.get("data") instanceof HashMap)){
							return mResponse;
						}
						ArrayList<HashMap<String, Object>> messageList = new ArrayList<>();
						if (mResponse.response.get("data") != null)
							messageList = (ArrayList<HashMap<String, Object>>) ((HashMap<String, Object>) mResponse.response.get("data")).get("history");
						mHandler.sendMessage(mHandler.obtainMessage(1, 3, requesttype,
								messageList));
						return mResponse;
					}
					case 539:
					{
						// Search responses are forwarded only when their searchString still
						// matches the selector's current constraint, ignoring case. Results for
						// text the user has since changed are dropped.
						String searchText = "" + ((HashMap<String, Object>) transaction.extraInfo).get("searchString");
						Fragment createWikiFragment = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
						Fragment setiingFragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
						TeamPeopleSelector teamPeopleSelector = null;
						AutoCompleteTextView currentAutoCompleteTextView = null;
						if(createWikiFragment != null && ((CreateWikiFragment) createWikiFragment).getAdapter() != null){
							teamPeopleSelector = ((CreateWikiFragment) createWikiFragment).getAdapter();
						}
						else if(setiingFragment != null){
							BlogSettingFragment fragment = (BlogSettingFragment) setiingFragment ;
							if(fragment.getAutoComplete().isFocused() && fragment.getAutoComplete().getAdapter() != null){
								teamPeopleSelector = fragment.getAdapter();
							}
							else {
								if (fragment.getCcAutoComplete().getAdapter() != null) {
									currentAutoCompleteTextView = fragment.getCcAutoComplete();
									teamPeopleSelector = (TeamPeopleSelector) currentAutoCompleteTextView.getAdapter();
								}
							}
						}
						else {
							if (autoCompleteView.isFocused()) {
								currentAutoCompleteTextView = autoCompleteView;
								teamPeopleSelector = (TeamPeopleSelector) currentAutoCompleteTextView.getAdapter();
							} else {
								currentAutoCompleteTextView = activeAutoComplete;
								if (currentAutoCompleteTextView == null) {
									return mResponse;
								}
								teamPeopleSelector = (TeamPeopleSelector) currentAutoCompleteTextView.getAdapter();
							}
						}
						if (teamPeopleSelector != null) {
							String myConstraint = teamPeopleSelector.getMyFilter().getMyConstraint();
							if (myConstraint != null && searchText.equalsIgnoreCase(myConstraint)) {
								mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, Boolean.TRUE));
							}
						}
						return mResponse;
					}
					case 290:
					{
						if (messageInput == null) {
							return mResponse;
						}
						HashMap<String, Object> extraInfo = (HashMap<String, Object>) transaction.extraInfo;
						String searchText1 = "" + extraInfo.get("searchString");
						// fromTo must be present in extraInfo. It chooses between the recipient
						// field and the mention picker in the message body.
						if (!((Boolean) extraInfo.get("fromTo"))) {
							if (messageInput.getAdapter() == null
									|| ((MentionPickerAdapter) messageInput.getAdapter()).contactFilter == null) {
								return mResponse;
							}
							CharSequence currentConstraint = ((MentionPickerAdapter) messageInput.getAdapter()).contactFilter.currentConstraint;
							if (currentConstraint != null
									&& searchText1.equalsIgnoreCase(currentConstraint.toString())) {
								mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3));
							} else {
								return mResponse;
							}
						} else {
							TeamPeopleSelector teamPeopleSelector1 = (TeamPeopleSelector) autoCompleteView.getAdapter();
							String myConstraint = teamPeopleSelector1.getMyFilter().getMyConstraint();
							if (myConstraint != null && searchText1.equalsIgnoreCase(myConstraint)) {
								mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, Boolean.TRUE));
							} else {
								return mResponse;
							}
						}
						return mResponse;
					}
					case 611:
					{
						if (messageInput == null) {
							return mResponse;
						}
						String searchText2 = "" + ((HashMap<String, Object>) transaction.extraInfo).get("searchString");
						if (messageInput.getAdapter() != null
								&& ((MentionPickerAdapter) messageInput.getAdapter()).contactFilter != null) {
							CharSequence currentConstraint = ((MentionPickerAdapter) messageInput.getAdapter()).contactFilter.currentConstraint;
							if (currentConstraint != null
									&& searchText2.equalsIgnoreCase(currentConstraint.toString())) {
								mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3));
							}
						}
						return mResponse;
					}
					case 614:
					case 615:
						mHandler.sendMessage(mHandler.obtainMessage(2, requesttype, 3));
						return mResponse;
					case 566:
					{
						HashMap<String, Object> data_map = (HashMap<String, Object>) response.get("data");
						// data must contain a boolean success, because unboxing a missing value
						// throws. On failure the server message is passed as text, and it reads
						// "null" when absent.
						if ((boolean) data_map.get("success")) {
							Handler handler = mHandler;
							Message message = handler.obtainMessage(1, requesttype,
									3,
									data_map);
							handler.sendMessage(message);
						} else {
							Object errorMsg = "" + data_map.get("message");
							Handler handler4 = mHandler;
							Message message3 = handler4.obtainMessage(1, requesttype,
									4,
									errorMsg);
							handler4.sendMessage(message3);
						}
						return mResponse;
					}
					case 568:
					{
						HashMap<String, Object> data_map = (HashMap<String, Object>) response.get("data");
						if ((boolean) data_map.get("success")) {
							// The post's attachments are replaced, not merged, with the list the
							// server returns.
							if(data_map.containsKey("attachmentList")){
								ArrayList attachmentList = (ArrayList) data_map.get("attachmentList");
								if(post != null){
									post.attachments.clear();
									post.attachments.addAll(attachmentList);
								}
							}
							Handler handler = mHandler;
							Message message = handler.obtainMessage(1, requesttype,
									3,
									data_map);
							handler.sendMessage(message);
						} else {
							Object errorMsg = "" + data_map.get("message");
							Handler handler4 = mHandler;
							Message message3 = handler4.obtainMessage(1, requesttype,
									4,
									errorMsg);
							handler4.sendMessage(message3);
						}
						return mResponse;
					}
				}
			}
		}
		return mResponse;
	}

	/**
	 * Push notifications are ignored by this screen.
	 */
	@Override
	public void gotPush(HashMap pushNotificationDict)
	{
	}

	Boolean isPublished;
	String projectId;


	/**
	 * Builds the delivery JSON by appending to deliveryModeJson, which must be non-null. While
	 * that field is "", the first entry gets no leading comma. A non-empty deliveryModeList must
	 * contain mobile_popup, mobile_push_notification and web_popup, or the lookups below throw.
	 */
	String buildDeliveryJson(Boolean send_fbposttodevices)
	{
		String mobile_delivery = "0";
		String pc_delivery = "0", web_banner = "0", is_system_banner = "0", story_background = "", custom_banner_url = "";
		String show_title_on_banner = "0";
		String web_banner_color = "";
		// An empty map is filled with all six modes switched on and stays filled afterwards.
		if (deliveryModeList.isEmpty())
		{
			deliveryModeList.put("mobile_popup", "1");
			deliveryModeList.put("mobile_push_notification", "1");
			deliveryModeList.put("text_sms", "1");
			deliveryModeList.put("web_popup", "1");
			deliveryModeList.put("desktop_push_notification", "1");
			deliveryModeList.put("email", "1");
		}
		// HashMap iteration order is unspecified, so the key order in the JSON can vary between
		// runs.
		for (String deliveryMode : deliveryModeList.keySet())
		{
			if (deliveryModeJson.equals(""))
				deliveryModeJson += "\"" + deliveryMode + "\":\"" + deliveryModeList.get(deliveryMode) + "\"";
			else
				deliveryModeJson += ",\"" + deliveryMode + "\":\"" + deliveryModeList.get(deliveryMode) + "\"";

		}

		// Example: with mobile_popup "0", mobile_push_notification "1" and web_popup "0", and no
		// post, the result ends with "mobile_delivery":"1","web_delivery":"0".
		if (deliveryModeList.get("mobile_popup").equals("1") || deliveryModeList.get("mobile_push_notification").equals("1"))
		{
			mobile_delivery = "1";
		}
		if (deliveryModeList.get("web_popup").equals("1") || (post !=null && post.webBanner.equals("1")))
		{
			pc_delivery = "1";
		}


		// The banner and story fields are always sent with their fixed defaults: "0" for the flags
		// and "" for background, URL and colour.
		deliveryModeJson += ",\"" + "mobile_delivery" + "\":\"" + mobile_delivery + "\",\"" + "web_delivery" + "\":\"" + pc_delivery + "\",\"" + "web_banner" + "\":\"" + web_banner + "\",\""
				+ "is_system_banner" + "\":\"" + is_system_banner + "\",\"" + "story_background" + "\":\"" + story_background + "\",\"" + "custom_banner_url" + "\":\"" + custom_banner_url + "\",\""
				+ "show_title_on_banner" + "\":\"" + show_title_on_banner + "\",\"" + "story_text_color" + "\":\"" + web_banner_color + "\"";


		return "{" + deliveryModeJson + "}";
	}
}
