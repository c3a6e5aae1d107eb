/*
 * Shows a swipeable pager of images taken from intent extras and shared caches, with toolbar
 * actions for sharing, opening in another app and per-file actions. readIntentData picks one
 * source (a single URL, a media gallery item, a recording, or a feed, comment, post or task
 * attachment list) and fills the attachments list. onMAMCreate then hands that list to the pager
 * adapter, or finishes when the list is empty. Request results arrive in cacheModified, which
 * posts messages to mHandler so that handleUI can update the adapter, the toolbar and toasts. For
 * recordings with the like flow on, a like button, a like count and a collapsible description are
 * driven by the cached document for docId.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.PostPageBaseModel;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.R;
import com.ms.engage.model.Idea;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.model.MediaGalleryItem;
import com.ms.engage.ui.myrecordings.RecordingMediaItem;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.TextAwesome;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class ImagePageViewerActivity extends EngageBaseActivity {

	/**
	 * Filled once by readIntentData and passed as the same list to the pager adapter, so pager
	 * positions, toolbar titles and share lookups all index into it.
	 */
	private final ArrayList<Attachment> attachments = new ArrayList<>();
	private final String TAG = "ImagePageViewerActivity";
	/**
	 * Weak self-reference used as the Context for requests, the adapter and intents; it is
	 * assigned in onMAMCreate.
	 */
	protected WeakReference<ImagePageViewerActivity> _instance;

	/**
	 * True when opened with fromChat and no docID; it hides the share, external-link and more
	 * buttons and stops the cookie being appended to URLs.
	 */
	private boolean	fromChat			= false;
	
	/**
	 * Read from the showAction extra; when false, the more button is not added.
	 */
	private boolean				showActions					= true;
	MAToolBar toolBar;

	/**
	 * Toggled by toggleDescriptionExpanded; it is true right after the text has been clamped, so
	 * the next toggle expands it.
	 */
	private boolean				descriptionExpanded			= false;
	private boolean				descriptionVisible			= false;
	private boolean				fromMyRecordings			= false;
	/**
	 * Set from the cached document, then inverted by each updateLikeButtonColor call after that
	 * call picks the colors.
	 */
	private boolean				liked						= false;
	/**
	 * Recording id from the mediaItemID extra, used as the key into DocsCache.masterDocsList for
	 * all like and description updates.
	 */
	private String				docId;
	private TextView			descriptionView;
	private TextAwesome			likeButton;
	private TextView			likeCountView;
	private TextView			showMoreView;
    /**
     * Page shown first; it starts from the position extra and is replaced by the filtered index of
     * the attachment whose id matches attachmentId.
     */
    private int initialPosition;

	public static final int MAX_VALUE = 3;
	/**
	 * Number of lines the collapsed description is clamped to.
	 */
	public static final int MIN_VALUE = 3;


	/**
	 * Together with fromMyRecordings, decides whether setupLikeViews binds the like and
	 * description views.
	 */
	public Boolean isLikeFlowEnabled = true;

	/**
	 * Sends the like request and refreshes the like UI at once from the cached document; later
	 * successes for 381, 124 or 347 refresh it again through cacheModified.
	 */
	private void sendLikeRequest(MFile decodedObject)
	{
		RequestUtility.sendLikeFileRequest(decodedObject,_instance.get());
		updateFileDetails();
	}

	/**
	 * Runs only for recordings with the like flow on. It collapses the description first and asks
	 * for document details when the doc is cached. The like button and count stay hidden until
	 * updateFileDetails makes the button visible.
	 */
	private void setupLikeViews()
	{
		if(fromMyRecordings && isLikeFlowEnabled) {
			showMoreView = findViewById(R.id.showMore);
			descriptionView = findViewById(R.id.descText);
			likeCountView = findViewById(R.id.likeCountText);
			likeButton = findViewById(R.id.likeBtn);
			MAThemeUtil.INSTANCE.setTextViewColor(showMoreView,ContextCompat.getColor(this,R.color.home_text_color));
			toggleDescriptionExpanded();
			AdvancedDocument doc = DocsCache.masterDocsList.get(docId);
			if (doc != null) {
				RequestUtility.sendDocDetailsRequest(((MFile) doc).id, "Y",_instance.get());
			}
			likeButton.setVisibility(View.GONE);
			likeCountView.setVisibility(View.GONE);

			likeButton.setOnClickListener(new SecondaryActionClickListener(this,3));
			likeCountView.setOnClickListener(new DrawerPlayerCloseListener(this,2));
			showMoreView.setOnClickListener(new ViewClickDispatcher4(this,3));
		}
	}

    private void openLikeMembers(MFile doc) {
		// Both shared like lists are emptied before the member list screen opens for this doc id.
		Cache.likeList.clear();
		Cache.allLikeList.clear();
        Intent intent = new Intent(_instance.get(), LikeMembersListView.class);
        intent.putExtra("docId", doc.id);
        isActivityPerformed = true;
        startActivity(intent);
    }

	private void updateShowMoreVisibility(TextView textView) {
		// More than three laid-out lines shows the show more link; three or fewer hides it.
		if (textView.getLineCount() > 3) {
			showMoreView.setVisibility(View.VISIBLE);
		} else {
			showMoreView.setVisibility(View.GONE);
		}
	}

	private void onLikeClicked(View view) {
		// Casts the cached document to MFile; nothing happens if docId is not cached.
		MFile doc = (MFile) DocsCache.masterDocsList.get(docId);
		if (doc != null) {
			// Colors flip before the request is sent; the count text uses the cached likeCount, so
			// 1 gives the singular string and 2 the plural.
			updateLikeButtonColor();
			likeCountView.setText(doc.likeCount + " " + getString(doc.likeCount > 1 ? R.string.str_likes : R.string.str_like));
			likeCountView.setVisibility(View.VISIBLE);
			sendLikeRequest(doc);
		}
	}

	private void onLikeCountClicked(View view) {
		MFile doc = (MFile) DocsCache.masterDocsList.get(docId);
		if (doc != null) {
			openLikeMembers(doc);
		}
	}

	private void onShowMoreClicked(View view) {
		toggleDescriptionExpanded();
	}

	private void onShareClicked(ViewPager viewPager, ImagePagerAdapter adapter, View view) {
		final String oAuth = Utility.getCookie();
		String url = attachments.get(viewPager.getCurrentItem()).url;
		if (!fromChat && !url.startsWith("/data/") && !url.contains("/vault/") && oAuth != null && !url.contains(oAuth))
		{
			url += (url.contains("?") ? "&" : "?") + oAuth;
		}
		// The adapter gets a false third argument here, unlike the external-link path.
		adapter.getBitmap(Uri.parse(url), true, false);
	}

	private void onExternalLinkClicked(ViewPager viewPager, ImagePagerAdapter adapter, View view) {
		final String oAuth = Utility.getCookie();
		String url = attachments.get(viewPager.getCurrentItem()).url;
		if (!fromChat && !url.startsWith("/data/") && !url.contains("/vault/") && oAuth != null && !url.contains(oAuth))
		{
			url += (url.contains("?") ? "&" : "?") + oAuth;
		}
		// Local and vault paths are opened from disk by another app; any other URL goes to the
		// adapter with a true third argument.
		if(url.startsWith("/data/") || url.contains("/vault/")) {
			openFileExternally(url);
		}else{
			adapter.getBitmap(Uri.parse(url), true, true);
		}
	}

	private void onMoreClicked(ImagePagerAdapter adapter, ViewPager viewPager, View view) {
		// Acts on the docId of the attachment on the current page.
		adapter.handleFileAction(attachments.get(viewPager.getCurrentItem()).docId);
	}

	private void releaseResources() {
	}

    private void openFileExternally(String filePath) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				File fileToDownload = new File(filePath);

				Uri fileUri = Utility.getFileProvider(_instance.get(), fileToDownload);

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(fileUri);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				isActivityPerformed = true;
				startActivity(intent);

			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(filePath), "image/*");
				Intent chooser = Intent.createChooser(intent, "Open File");
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				isActivityPerformed = true;
				startActivity(chooser);
			}


		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Chooses one attachment source based on which extras are present, checked in this order:
	 * image_url, fromMediaGallery, fromMyRecordings, then feed lookups. With no extras the
	 * activity finishes.
	 */
	private void readIntentData() {
		final String METHOD_NAME = "readIntentData()";
		Log.d(TAG, METHOD_NAME + " :: START");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("showAction")) {
			showActions = bundle.getBoolean("showAction", true);
		}

		if (bundle != null && bundle.get("image_url") != null) {

			final String name = bundle.getString("name", "");
			final String image_url = bundle.getString("image_url");

			fromChat = bundle.getBoolean("fromChat");
			String docID = bundle.getString("docID");

			// Builds a single attachment from the URL and name. A docID ties it to a document and
			// clears fromChat, so the file actions appear.
			Attachment attachment = new Attachment("", "", "", name, -1, image_url, 0L);
			if (docID != null) {
				attachment.docId = docID;
				fromChat = false;
			}
			attachments.add(attachment);
		} else if (bundle != null && bundle.get("fromMediaGallery") != null) {
			String mediaItemId = bundle.getString("mediaItemID", "");
			if (!mediaItemId.isEmpty()) {
				MediaGalleryItem mediaGalleryItem = Cache.mediaGalleryMasterList.get(mediaItemId);
				if (mediaGalleryItem != null) {
					// Changes the cached item so the flag is appended only once. A URL without ?
					// gets ?is_mobile_viewer=Y, and one with ? gets &is_mobile_viewer=Y.
					if(!mediaGalleryItem.downloadUrl.contains("is_mobile_viewer=Y")){
						 mediaGalleryItem.downloadUrl = mediaGalleryItem.downloadUrl.contains("?") ? mediaGalleryItem.downloadUrl + "&is_mobile_viewer=Y" : mediaGalleryItem.downloadUrl + "?is_mobile_viewer=Y";
					}
					attachments.add(KUtility.INSTANCE.mediaGalleryItemToAttachment(mediaGalleryItem));
				}
			}
		} else if (bundle != null && bundle.get("fromMyRecordings") != null) {
			// Set even when the id is empty or not cached, so setupLikeViews still runs in those
			// cases.
			fromMyRecordings = true;
			docId = bundle.getString("mediaItemID", "");
			if (!docId.isEmpty()) {
				RecordingMediaItem myRecordingMediaItem = Cache.myRecordingsMasterList.get(docId);
				if (myRecordingMediaItem != null) {
					// Applies the same one-time viewer flag as the media gallery branch, through
					// the recording's storage URL.
					if(!myRecordingMediaItem.getStorageUrl().contains("is_mobile_viewer=Y")){
						myRecordingMediaItem.setStorageUrl(myRecordingMediaItem.getStorageUrl().contains("?") ? myRecordingMediaItem.getStorageUrl() + "&is_mobile_viewer=Y" : myRecordingMediaItem.getStorageUrl() + "?is_mobile_viewer=Y");
					}
					attachments.add(KUtility.INSTANCE.mediaRecordingItemToAttachment(myRecordingMediaItem));
				}
			}
		} else if(bundle != null){
			final String feedId 		= bundle.getString("feedId");
			final int feedType 			= bundle.getInt("type");

			initialPosition = bundle.getInt("position");
			ArrayList<Attachment> attch = null;
			String attachmentId = bundle.getString("attachmentId", "");

			// Type 1 tries the feed, then the idea, then the idea campaign with the same id.
			if (feedType == 1) {
				Feed _feed = FeedsCache.getInstance().getFeed(feedId);
				if (_feed != null) {
					attch = _feed.attachments;
				} else {
					Idea _idea =  Cache.masterIdeaList.get(feedId);
					if (_idea != null) {
						attch = _idea.attachments;
					} else {
						IdeaCampaign _campaign =  Cache.masterIdeaCampaignList.get(feedId);
						if (_campaign != null) {
							attch = _campaign.attachments;
						}
					}
				}
			} else if (feedType == 2) {

					// Type 2 needs the feed to exist. Story comments are searched in
					// Cache.masterStory by Id; other comments are looked up by Id on the feed,
					// then as a child of commentParentID.
					Feed _feed = FeedsCache.getInstance().getFeed(feedId);
					if (_feed != null) {
						if(bundle.getBoolean("fromStory")){
							ArrayList<Comment> commentList = Cache.masterStory.get(feedId);
							if (commentList != null) {
								String storyId = bundle.getString("Id");
								int count = commentList.size();
								for (int i = 0; i < count; i++) {
									Comment _comment = commentList.get(i);
									if (_comment.id.equals(storyId)) {
										attch = _comment.attachments;
										break;
									}
								}
							}
						}else{
							Comment _comment = _feed.getComment(bundle.getString("Id"));
							if (_comment != null)
								attch = _comment.attachments;
							else {
								_comment = _feed.getComment(bundle.getString("commentParentID"));
								if (_comment != null) {
									_comment = (Comment) _comment.childCommentList.getElement(bundle.getString("Id"));
									if (_comment != null) {
										attch = _comment.attachments;
									}
								}
							}
						}
					}
			} else if (feedType == 3) {
				// Type 3 reads the attachments stored per comment id.
				String commentId = bundle.getString("Id");
				if (commentId != null) {
					attch = Cache.masterAttachment.get(commentId);
				}
			}
			// If nothing matched, falls back to posts by feed id, then by post id, then by feed id
			// within Cache.tempProjectID, and finally to tasks in the master map and then the
			// search list.
			if (attch == null && feedId != null) {
				PostPageBaseModel postPageBaseModel = Cache.getPostFromFeedID(feedId);
				if (postPageBaseModel == null) {
					postPageBaseModel = Cache.getPostFromId(feedId);
				}
				if (postPageBaseModel == null
						&& Cache.tempProjectID != null
						&& !Cache.tempProjectID.isEmpty()) {
					postPageBaseModel = Cache.getPostFromFeedID(feedId, Cache.tempProjectID);
				}
				if (postPageBaseModel != null) {
					attch = postPageBaseModel.attachments;
				} else {
					AdvancedTask task = TaskCache.master.get(feedId);
					if (task == null) {
						task = (AdvancedTask) TaskCache.searchTaskList.getElement(feedId);
					}

					if (task != null) {
						attch = task.attachments;
					}
				}
			}
			// Keeps only attachments whose file extension is an image. Example: report.pdf, a.jpg
			// (id a1) and b.png (id a2) with attachmentId a2 give [a.jpg, b.png] and
			// initialPosition 1.
			if (attch != null) {
				Attachment attachment;
				for (int i = 0; i < attch.size(); i++) {
					attachment = attch.get(i);
					if (FileUtility.isImage(FileUtility.getExtentionOfFile(attachment.name))) {
						attachments.add(attachment);
						// Without a match, initialPosition keeps the position extra, which then
						// indexes the filtered list.
						if(attachment.id.equalsIgnoreCase(attachmentId)) {
							initialPosition = attachments.size() - 1;
						}
					}
				}
			}
		} else{
			isActivityPerformed = true;
			finish();
		}

		Log.d(TAG, METHOD_NAME + " :: END");
	}

	/**
	 * Returns at once when the base class has already handled the response. Errors and successes
	 * for 381, 371 and 368 become handler messages. 369 in either case falls through to dismiss
	 * progress dialog 1. Other types return with at most the like refresh below.
	 */
	@Override
	public MResponse cacheModified(MTransaction a_transaction) {
		final MResponse response = super.cacheModified(a_transaction);
		int requestType = a_transaction.requestType;
		if (response.isHandled)
			return response;

		// Messages carry the request type in arg1 and 4 (error) or 3 (success) in arg2
		if (response.isError) {
			Object errorObj;
			errorObj = response.errorString;
			if (requestType == 381
					|| requestType == 371
					|| requestType == 368) {
				mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4, errorObj));
				return response;
			}
			// Other errors, except 369, stop here without dismissing the dialog.
			if (requestType != 369) {
				return response;
			}
		} else {
			if (requestType == 381) {
				// Refreshes the like and description views only for recordings whose document is
				// cached, because updateFileDetails reads that document without a null check.
				if (fromMyRecordings && DocsCache.masterDocsList.get(docId) != null) {
					updateFileDetails();
				}
				mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, a_transaction.extraInfo));
				return response;
			}
			if (requestType == 371) {
				// extraInfo is used as the document key; the message carries the document name,
				// which handleUI shows as the title.
				AdvancedDocument doc = DocsCache.masterDocsList.get(("" + a_transaction.extraInfo));
				if (doc == null) {
					return response;
				}
				mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, doc.name));
				return response;
			}

			if (requestType == 368) {
				mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3));
				return response;
			}


			if (requestType != 369) {
				// For 124 and 347, only the recording's like section is refreshed.
				if (requestType == 124 ||
						requestType == 347) {
					if (fromMyRecordings && DocsCache.masterDocsList.get(docId) != null) {
						updateFileDetails();
					}
				}
				return response;
			}
		}

		ProgressDialogHandler.dismiss(this, "1");

		return response;
	}

	/**
	 * Reads the request type from arg1 and the status from arg2, as posted by cacheModified; types
	 * not handled here go to the base class.
	 */
	@Override
	public void handleUI(Message message) {

		final int eventType = message.arg1;
		final int status = message.arg2;
		final Object messageObject = message.obj;
		String msgTxt;

		if (eventType == 381) {
			final ViewPager viewPager = findViewById(R.id.pager);
			// The message object (extraInfo on success, error text on failure) is passed to the
			// adapter as a string.
			if (viewPager.getAdapter() != null && message.obj != null)
				((ImagePagerAdapter) viewPager.getAdapter()).updatedFileAction(message.obj.toString());

			if (status == 4 && messageObject != null) {
				MAToast.makeText(this, messageObject.toString(), Toast.LENGTH_LONG);
			}
		}
		else if(eventType == 371){
			ProgressDialogHandler.dismiss(this, "1");
			if (status == 4) {
				if(messageObject != null){
					msgTxt = messageObject.toString();
					MAToast.makeText(this, msgTxt, Toast.LENGTH_LONG);
				}

			} else {
				// On success, the document name becomes the toolbar title.
				if (message.obj != null)
				toolBar.setActivityName(message.obj + "", this, true);
			}
		} else if (eventType == 368) {
			ProgressDialogHandler.dismiss(_instance.get(), "1");
			if (status == 4 && messageObject != null) {
				msgTxt = messageObject.toString();
				MAToast.makeText(this, msgTxt, Toast.LENGTH_LONG);
			} else {
				// A successful 368 closes the viewer; a failure keeps it open and shows a toast.
				isActivityPerformed = true;
				finish();
			}
		} else {
			super.handleUI(message);
		}
	}

	/**
	 * Request 100 returns a folderId, defaulting to "0", which the adapter uses to move files;
	 * other results go to the base class.
	 */
	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100 && data != null && data.getExtras() != null) {
			String folderId = data.getExtras().getString("folderId", "0");
			final ViewPager viewPager = findViewById(R.id.pager);
			if (viewPager.getAdapter() != null)
				((ImagePagerAdapter) viewPager.getAdapter()).sendMoveFilesRequest(folderId);
		} else {
			super.onMAMActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		Log.d(TAG, "OnCreate() :: START ");
		super.onMAMCreate(savedInstanceState);
		// Must be set before readIntentData and the adapter, both of which use _instance.get().
		_instance = new WeakReference<>(this);

		if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
			setMenuDrawer(R.layout.view_pager_layout);
		} else {
			setContentView(R.layout.view_pager_layout);
		}

		//Toolbar
		toolBar = new MAToolBar(this, (Toolbar) findViewById(R.id.toolbar));

		readIntentData();

		if (!attachments.isEmpty()) {
			// Pager, adapter and toolbar buttons are set up only when readIntentData found
			// attachments. Otherwise the activity finishes, but the rest of this method still
			// runs.
			final ImagePagerAdapter adapter = new ImagePagerAdapter(_instance.get(), attachments, this);
			adapter.setFromChat(fromChat);

			ViewPager viewPager = findViewById(R.id.pager);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(initialPosition);
			viewPager.setPageTransformer(false, new ReaderViewPagerTransformer(ReaderViewPagerTransformer.TransformType.FLOW));
			viewPager.setPageMargin(10);
			// The title starts from the first attachment and is replaced on each page change.
			toolBar.setActivityName(attachments.get(0).name, this, true);
			if (!fromChat) {
				// Share and external-link buttons are added only outside chat; the more button
				// also needs showActions.
				toolBar.setTextAwesomeButtonAction(R.string.far_fa_share_alt, R.string.far_fa_share_alt,new MultiViewClickListener(this, viewPager, adapter, 0));
				toolBar.setTextAwesomeButtonAction(R.string.fas_fa_external_link, R.string.fas_fa_external_link,new PagerAdapterActionListener(this, viewPager, adapter, 0));
				if (showActions) {
					toolBar.setTextAwesomeButtonAction(R.string.far_fa_ellipsis_v, R.string.far_fa_ellipsis_v,new ApplyDateRangeListener(this, adapter, viewPager, 1));
				}
			}
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
				}

				@Override
				public void onPageSelected(int position) {
					// Keeps the toolbar title in step with the current page.
					if (attachments.get(viewPager.getCurrentItem()) != null)
						toolBar.setActivityName((attachments.get(viewPager.getCurrentItem())).name, _instance.get(), true);

				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		} else {
			isActivityPerformed = true;
			finish();
		}

		CardView bottomNavigation =findViewById(R.id.bottom_navigation);
		KUtility.INSTANCE.showHideBottomBarNav(bottomNavigation);

		// Runs after readIntentData, because it depends on fromMyRecordings and docId.
		setupLikeViews();

		Log.d(TAG, "OnCreate() :: END ");
	}

	@Override
	public void onMAMDestroy() {
		Log.d(TAG, "onDestroy() :: START");

		super.onMAMDestroy();

		releaseResources();

		Log.d(TAG, "onDestroy() :: END");
	}

	@Override
	public void onMAMPause() {
		final String METHOD_NAME = "onPause()";
		Log.d(TAG, METHOD_NAME + " :: START");

		super.onMAMPause();

		Log.d(TAG, METHOD_NAME + " :: END");
	}

	@Override
	public void onMAMResume() {
		final String METHOD_NAME = "onResume()";
		Log.d(TAG, METHOD_NAME + " :: START");

		super.onMAMResume();

		Log.d(TAG, METHOD_NAME + " :: END");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the viewer, and the base class still receives the item afterwards.
		if (item.getItemId() == android.R.id.home) {
			isActivityPerformed = true;
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		final String METHOD_NAME = "onStart()";
		Log.d(TAG, METHOD_NAME + " :: START");

		super.onStart();

		Log.d(TAG, METHOD_NAME + " :: END");
	}

	@Override
	protected void onStop() {
		final String METHOD_NAME = "onStop()";
		Log.d(TAG, METHOD_NAME + " :: START");

		super.onStop();

		Log.d(TAG, METHOD_NAME + " :: END");
	}

	private void observeDescriptionLayout(TextView tv) {
		// Line counts are known only after layout, so visibility is recomputed on each global
		// layout pass; each call adds one more listener.
		tv.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateShowMoreVisibility(tv));
	}
	
	/**
	 * Requires docId to map to a cached MFile, which its callers check first. A positive count
	 * shows the count text and, when the doc is liked, removes the button's listener; a zero count
	 * hides the count. The button is made visible in both cases.
	 */
	void updateFileDetails() {
		MFile doc = (MFile) DocsCache.masterDocsList.get(docId);
		// like section UI update begin
		if (doc.likeCount > 0)
		{
			liked = doc.isLiked;
			if (liked)
			{
				likeButton.setOnClickListener(null);
			}
			likeCountView.setText(doc.likeCount + " " +
					getString(doc.likeCount > 1 ? R.string.str_likes :
							R.string.str_like));
			likeCountView.setVisibility(View.VISIBLE);
		}
		else
		{
			liked = false;
			likeCountView.setVisibility(View.GONE);
		}
		updateLikeButtonColor();
		likeButton.setVisibility(View.VISIBLE);
		//like section UI update end

		if (!TextUtils.isEmpty(doc.description))
		{
			descriptionView.setText(doc.description);
			descriptionView.setVisibility(View.VISIBLE);
			observeDescriptionLayout(descriptionView);
		}
		else
		{
			descriptionView.setVisibility(View.GONE);
		}
	}

	/**
	 * The branch depends on the flag, not on the current max lines. A false flag clamps to
	 * MIN_VALUE lines and labels the link show more; a true flag removes the limit and labels it
	 * show less.
	 */
	private void toggleDescriptionExpanded() {
		if(descriptionExpanded){
			descriptionView.setMaxLines(Integer.MAX_VALUE);
			String description=(String) descriptionView.getText();
			descriptionView.setText(description);
			descriptionExpanded=false;
			showMoreView.setText(getString(R.string.show_less_text));
		} else{
			descriptionView.setMaxLines(MIN_VALUE);
			descriptionView.setText(descriptionView.getText());
			descriptionExpanded=true;
			showMoreView.setText(getString(R.string.show_more_text));
		}
	}
	
	/**
	 * Shows or hides the toolbar and the description panel together, based on descriptionVisible.
	 */
	private void updateDescriptionVisibility() {
		if (descriptionVisible) {
			toolBar.show();
			findViewById(R.id.layoutDescription).setVisibility(View.VISIBLE);
		} else {
			toolBar.hide();
			findViewById(R.id.layoutDescription).setVisibility(View.GONE);
		}
	}

	/**
	 * Casts the background to GradientDrawable. Liked gets the theme color with white text;
	 * otherwise the button is grey with black text. The flag is then inverted, so two calls in a
	 * row alternate the colors.
	 */
	private void updateLikeButtonColor()
	{
		GradientDrawable drawable = (GradientDrawable)likeButton.getBackground();
		if(liked)
		{
			drawable.setColor(MAThemeUtil.INSTANCE.getThemeColor(_instance.get()));
			likeButton.setTextColor(getResources().getColor(R.color.white));
			liked = false;
		}
		else
		{
			likeButton.setTextColor(getResources().getColor(R.color.black));
			drawable.setColor(Color.parseColor("#cccccc"));
			liked = true;
		}
	}

	/**
	 * These public static wrappers let code outside the class call the private click handlers with
	 * an explicit activity.
	 */
	public static void forwardShowMoreClick(com.ms.engage.ui.ImagePageViewerActivity activity, View view) {
		activity.onShowMoreClicked(view);
	}

	public static void forwardShareClick(com.ms.engage.ui.ImagePageViewerActivity activity, ViewPager viewPager, ImagePagerAdapter adapter, View view) {
		activity.onShareClicked(viewPager, adapter, view);
	}

	public static void forwardLikeCountClick(com.ms.engage.ui.ImagePageViewerActivity activity, View view) {
		activity.onLikeCountClicked(view);
	}

	public static void forwardExternalLinkClick(com.ms.engage.ui.ImagePageViewerActivity activity, ViewPager viewPager, ImagePagerAdapter adapter, View view) {
		activity.onExternalLinkClicked(viewPager, adapter, view);
	}

	public static void forwardLikeClick(com.ms.engage.ui.ImagePageViewerActivity activity, View view) {
		activity.onLikeClicked(view);
	}

	public static void forwardMoreClick(com.ms.engage.ui.ImagePageViewerActivity activity, ImagePagerAdapter adapter, ViewPager viewPager, View view) {
		activity.onMoreClicked(adapter, viewPager, view);
	}
}
