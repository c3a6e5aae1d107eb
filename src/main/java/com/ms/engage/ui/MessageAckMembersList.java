/*
 * Shows who has and has not acknowledged one message of a conversation. onMAMCreate reads the
 * message and conversation ids from the launch intent, draws the message at the top with
 * loadConversationAndMessage, and then picks a source for the report. For acknowledgement type 3
 * loadAckReport can build the lists from cached members; in every other case sendRequest asks the
 * server. Replies arrive in cacheModified, which fills the shared ackLists and posts handler
 * message 2, so handleUI builds the sectioned list on the UI thread through
 * buildColleaguesListView. The conversation, message and ackLists fields are shared by all of
 * these steps, and tapping a row opens the compose screen for that member.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.util.Linkify;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomImageView;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.RoundedPhotoView;
import com.ms.engage.widget.SectionedAdapter;
import com.ms.engage.widget.TextAwesome;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;
import ms.imfusion.model.MModel;

/**
 * Passing this activity to the list view as its item listener needs this interface, but taps are
 * acted on by the click listener that getView puts on each row.
 */
public class MessageAckMembersList extends EngageBaseActivity implements AdapterView.OnItemClickListener {
	private ListView membersListView;
	private MAToolBar toolBar;
	/**
	 * Tag for the debug logs written by the activity and by its row adapter.
	 */
	private String logTag = "MessageAckMembersList";
	/**
	 * Always filled in pairs: index 0 holds members who acknowledged, index 1 those who have not.
	 * buildColleaguesListView reads only these two indexes. A pair appended after an earlier one
	 * is never shown. A single list makes get(1) throw inside its try block, so no list appears.
	 */
	private ArrayList<ArrayList<AckModel>> ackLists = new ArrayList<>();
	private String messageId;
	private String conversationId;
	private MConversation conversation;
	private EngageMMessage message;
	private SectionedAdapter sectionedAdapter;
	/**
	 * Set first in onMAMCreate, because the helpers and the adapter all call activityRef.get() for
	 * their context and need it before they run.
	 */
	private SoftReference<MessageAckMembersList> activityRef;
	private SoftReference<RoundedPhotoView> photoViewRef;

	/**
	 * Builds the dialog on BaseActivity.baseIntsance and makes it non-cancelable, so OK is the
	 * only way out, and OK closes this screen through finishWithResult without setting a result.
	 */
	private void showErrorDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.baseIntsance.get(), R.style.customMaterialDialogNoTiitle);
		builder.setMessage(msg);
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finishWithResult(false, RESULT_OK, null);
					}
				});

		builder.setCancelable(false);
		AlertDialog alertDialog = builder.create();
		// Dialog.requestWindowFeature must come before the dialog's content is created, so the
		// title is removed before the dialog is handed over to be shown.
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), null);
	}

	/**
	 * Looks up the conversation in three places in a fixed order: the conversation cache, then its
	 * master list, then the team projects, and the first hit wins. It then finds the message and
	 * draws its bubble according to messageAckType. Types 3 and 5 use the right-hand bubble with
	 * one of three layouts picked by bubbleUIFileType, type 1 uses the important layout, and any
	 * other type leaves the header untouched. When nothing is found, message stays null, and
	 * onMAMCreate then falls back to a server request.
	 */
	private void loadConversationAndMessage() {
		conversation = MAConversationCache.getInstance().getConversation(conversationId);

		if (conversation == null) {
			conversation = MAConversationCache.getInstance().getConversationFromMaster(conversationId);
		}

		if (conversation == null) {
			conversation = MATeamsCache.getProject(conversationId);
		}

		if (conversation != null) {
			message = (EngageMMessage) conversation.getMessageById(messageId);

			if (message != null) {
				View v;
				// Cases 3 and 5 draw the same bubble. Only case 3 can show the delete notice.
				switch (message.messageAckType) {
					case 3:
						findViewById(R.id.right_bubble_main_layout).setVisibility(View.VISIBLE);
						findViewById(R.id.important_layout).setVisibility(View.GONE);
						// Show the delete notice once everyone has acknowledged
						if (conversation.isGroup ? message.messageAckCount == conversation.memberTotalCount : message.messageAckCount != 0) {
							// Example: in a group with memberTotalCount 5, an ack count of 5 shows
							// the notice and 4 hides it. In a one-to-one chat any count other than
							// 0 shows it.
							findViewById(R.id.txt_next_delete).setVisibility(View.VISIBLE);
						} else {
							findViewById(R.id.txt_next_delete).setVisibility(View.GONE);
						}
						// bubbleUIFileType 9 or 18 picks the image layout and 14 or 16 picks the
						// file layout. Every other value falls through to the plain text layout,
						// and the two unused layouts are hidden in each branch.
						if (message.bubbleUIFileType == 9 || message.bubbleUIFileType == 18) {
							v = findViewById(R.id.with_image_attachment);
							findViewById(R.id.with_file_attach_layout).setVisibility(View.GONE);
							findViewById(R.id.without_attach_layout).setVisibility(View.GONE);
							v.setVisibility(View.VISIBLE);
							CustomImageView iv = v.findViewById(R.id.attachment_preview);
							Drawable placeholderDrawable = new BitmapDrawable(activityRef.get().getResources(), Cache.getAttachementPlaceHolder(activityRef.get()));
							String mMessage = "";
							iv.setVisibility(View.VISIBLE);
							v.findViewById(R.id.play_image).setVisibility(View.GONE);
							TextView tTime = v.findViewById(R.id.time_txt);
							tTime.setText(TimeUtility.formatMessegeTime(message.dateTime));

							mMessage = Utility.decodeTags(message.toString());
							// Type 2 puts the decoded text in the caption and type 16 clears it.
							// Any other type leaves the caption as the layout had it.
							if (message.type == 2) {
								((TextView) v.findViewById(R.id.msg_txt)).setText(mMessage);
							} else if (message.type == 16) {
								((TextView) v.findViewById(R.id.msg_txt)).setText("");
							}

							// For video, a non-empty docPreviewUrl shows the play button; an empty
							// one shows the conversion notice instead. Either way the preview
							// image is set, even when it is null.
							if (message.mfile.contentType != null && message.mfile.contentType.startsWith("video")) {
								if (message.mfile.docPreviewUrl.length() != 0) {
									v.findViewById(R.id.video_conversion_txt_view).setVisibility(View.GONE);
									v.findViewById(R.id.play_image).setVisibility(View.VISIBLE);
									iv.setImageDrawable(message.mfile.previewImage);
								} else {
									v.findViewById(R.id.video_conversion_txt_view).setVisibility(View.VISIBLE);
									v.findViewById(R.id.play_image).setVisibility(View.GONE);
									iv.setImageDrawable(message.mfile.previewImage);
								}
							} else {
								v.findViewById(R.id.play_image).setVisibility(View.GONE);
								v.findViewById(R.id.video_conversion_txt_view).setVisibility(View.GONE);
								// Files that are not video fall back to the placeholder bitmap
								// built above when they have no preview image.
								if (message.mfile.previewImage != null) {
									iv.setImageDrawable(message.mfile.previewImage);
								} else {
									iv.setImageDrawable(placeholderDrawable);
								}

							}

						} else if (message.bubbleUIFileType == 14 || message.bubbleUIFileType == 16) {
							v = findViewById(R.id.with_file_attach_layout);
							findViewById(R.id.with_image_attachment).setVisibility(View.GONE);
							findViewById(R.id.without_attach_layout).setVisibility(View.GONE);
							String mMessage = "";
							v.setVisibility(View.VISIBLE);

							mMessage = Utility.decodeTags(message.toString());
							if (message.type == 2) {
								((TextView) v.findViewById(R.id.msg_txt)).setText(mMessage);
							} else if (message.type == 16) {
								((TextView) v.findViewById(R.id.msg_txt)).setText("");
							}

							((TextView) v.findViewById(R.id.time_txt)).setText(TimeUtility.formatMessegeTime(message.dateTime));

							CustomImageView iv = v.findViewById(R.id.attachment_preview);

							//audio file type changes
							if (message.mfile != null && message.mfile.contentType != null && message.mfile.contentType.contains("audio")) {
								iv.setImageResource(R.drawable.small_wave);
								iv.getLayoutParams().height = UiUtility.dpToPx(activityRef.get(), 50);
								iv.getLayoutParams().width = UiUtility.dpToPx(activityRef.get(), 180);
								v.findViewById(R.id.audio_play_btn).setVisibility(View.VISIBLE);
								v.findViewById(R.id.file_layout).setVisibility(View.GONE);
								iv.setPadding(0, 0, 0, 0);

							} else {

								// Other files show their name and a bracketed size. The icon comes
								// from the file extension, with wrap-content size and 60 px of
								// side padding.
								String fileSize = FileUtility.getFileSize(message.mfile.size);
								((TextView) v.findViewById(R.id.file_name_txt)).setText(message.mfile.name);
								((TextView) v.findViewById(R.id.file_size_txt)).setText("(" + fileSize + ")");
								v.findViewById(R.id.file_layout).setVisibility(View.VISIBLE);
								iv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
								iv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
								iv.setPadding(60, 0, 60, 0);
								v.findViewById(R.id.audio_play_btn).setVisibility(View.GONE);


								// If the extension maps to a drawable that does not exist, the
								// trace is printed and the method returns, which leaves the
								// preview image unchanged.
								try {
									iv.setImageDrawable(getResources().getDrawable(FileUtility.getChatImageFromExtension(message.mfile.name)));
								} catch (Resources.NotFoundException e) {
									e.printStackTrace();
									return;
								}
							}
						} else {
							// The plain text layout renders the decoded body as HTML rather than
							// as raw text.
							v = findViewById(R.id.without_attach_layout);
							findViewById(R.id.with_file_attach_layout).setVisibility(View.GONE);
							findViewById(R.id.with_image_attachment).setVisibility(View.GONE);
							String mMessage = "";
							v.setVisibility(View.VISIBLE);

							mMessage = Utility.decodeTags(message.toString());
							TextView tvFileName = findViewById(R.id.txt_file_name);
							((TextView) v.findViewById(R.id.msg_txt)).setText(KUtility.INSTANCE.fromHtml(mMessage));

							((TextView) v.findViewById(R.id.time_txt)).setText(TimeUtility.formatMessegeTime(message.dateTime));
						}
						break;

					// Type 1 shows the important-message layout. ackStatus 3 and 2 each pick an
					// acknowledgement icon, and other statuses keep the icon from the layout.
					case 1:
						findViewById(R.id.right_bubble_main_layout).setVisibility(View.GONE);
						findViewById(R.id.important_layout).setVisibility(View.VISIBLE);
						String msgLog = Utility.decodeTags(message.toString());
						ImageView ivAck = findViewById(R.id.acknowledge);
						if (message.ackStatus == 3){
							ivAck.setImageDrawable(activityRef.get().getResources().getDrawable(R.drawable.delivered));
						}
						else if (message.ackStatus == 2) {
							if(conversation.isGroup){
								ivAck.setImageDrawable(activityRef.get().getResources().getDrawable(R.drawable.sent));
							}
							else{
								ivAck.setImageDrawable(activityRef.get().getResources().getDrawable(R.drawable.sent));
							}
						}


						TextView tvMsgImportant = findViewById(R.id.txt_msg);
						TextView tvFileNameImportant = findViewById(R.id.txt_file_name);
						// Types 2 and 16 show the attachment name with a clip icon, and a tap
						// anywhere on the important layout opens message.mLink in an external
						// viewer.
						if(message.type == 2 || message.type == 16){
							tvFileNameImportant.setText(message.mfile.name);
							tvFileNameImportant.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attach, 0, 0, 0);
							tvFileNameImportant.setVisibility(View.VISIBLE);
							findViewById(R.id.important_layout).setOnClickListener(new View.OnClickListener() {


								@Override
								public void onClick(View v) {
									openLink(message.mLink);
								}

							});

							tvMsgImportant.setText(KUtility.INSTANCE.fromHtml(msgLog));
						}
						else{
							tvMsgImportant.setText(KUtility.INSTANCE.fromHtml(msgLog));
							tvFileNameImportant.setVisibility(View.GONE);
							// For other types, Linkify.ALL makes web addresses, email addresses
							// and phone numbers in the text tappable.
							Linkify.addLinks(tvMsgImportant, Linkify.ALL);
						}

						((TextView) findViewById(R.id.important_time_txt)).setText(TimeUtility.formatMessegeTime(message.dateTime));

						break;
					// Same rendering as case 3, except that the delete notice is always hidden
					// whatever the ack count is.
					case 5:
						findViewById(R.id.right_bubble_main_layout).setVisibility(View.VISIBLE);
						findViewById(R.id.important_layout).setVisibility(View.GONE);
						findViewById(R.id.txt_next_delete).setVisibility(View.GONE);
						if (message.bubbleUIFileType == 9 || message.bubbleUIFileType == 18) {
							v = findViewById(R.id.with_image_attachment);
							findViewById(R.id.with_file_attach_layout).setVisibility(View.GONE);
							findViewById(R.id.without_attach_layout).setVisibility(View.GONE);
							v.setVisibility(View.VISIBLE);
							CustomImageView iv = v.findViewById(R.id.attachment_preview);
							Drawable placeholderDrawable = new BitmapDrawable(activityRef.get().getResources(), Cache.getAttachementPlaceHolder(activityRef.get()));
							String mMessage = "";
							iv.setVisibility(View.VISIBLE);
							v.findViewById(R.id.play_image).setVisibility(View.GONE);
							TextView tTime = v.findViewById(R.id.time_txt);
							tTime.setText(TimeUtility.formatMessegeTime(message.dateTime));

							mMessage = Utility.decodeTags(message.toString());
							if (message.type == 2) {
								((TextView) v.findViewById(R.id.msg_txt)).setText(mMessage);
							} else if (message.type == 16) {
								((TextView) v.findViewById(R.id.msg_txt)).setText("");
							}

							if (message.mfile.contentType != null && message.mfile.contentType.startsWith("video")) {
								if (message.mfile.docPreviewUrl.length() != 0) {
									v.findViewById(R.id.video_conversion_txt_view).setVisibility(View.GONE);
									v.findViewById(R.id.play_image).setVisibility(View.VISIBLE);
									iv.setImageDrawable(message.mfile.previewImage);
								} else {
									v.findViewById(R.id.video_conversion_txt_view).setVisibility(View.VISIBLE);
									v.findViewById(R.id.play_image).setVisibility(View.GONE);
									iv.setImageDrawable(message.mfile.previewImage);
								}
							} else {
								v.findViewById(R.id.play_image).setVisibility(View.GONE);
								v.findViewById(R.id.video_conversion_txt_view).setVisibility(View.GONE);
								if (message.mfile.previewImage != null) {
									iv.setImageDrawable(message.mfile.previewImage);
								} else {
									iv.setImageDrawable(placeholderDrawable);
								}

							}

						} else if (message.bubbleUIFileType == 14 || message.bubbleUIFileType == 16) {
							v = findViewById(R.id.with_file_attach_layout);
							findViewById(R.id.with_image_attachment).setVisibility(View.GONE);
							findViewById(R.id.without_attach_layout).setVisibility(View.GONE);
							String mMessage = "";
							v.setVisibility(View.VISIBLE);

							mMessage = Utility.decodeTags(message.toString());
							if (message.type == 2) {
								((TextView) v.findViewById(R.id.msg_txt)).setText(mMessage);
							} else if (message.type == 16) {
								((TextView) v.findViewById(R.id.msg_txt)).setText("");
							}

							((TextView) v.findViewById(R.id.time_txt)).setText(TimeUtility.formatMessegeTime(message.dateTime));

							CustomImageView iv = v.findViewById(R.id.attachment_preview);

							//audio file type changes
							if (message.mfile != null && message.mfile.contentType != null && message.mfile.contentType.contains("audio")) {
								iv.setImageResource(R.drawable.small_wave);
								iv.getLayoutParams().height = UiUtility.dpToPx(activityRef.get(), 50);
								iv.getLayoutParams().width = UiUtility.dpToPx(activityRef.get(), 180);
								v.findViewById(R.id.audio_play_btn).setVisibility(View.VISIBLE);
								v.findViewById(R.id.file_layout).setVisibility(View.GONE);
								iv.setPadding(0, 0, 0, 0);

							} else {

								String fileSize = FileUtility.getFileSize(message.mfile.size);
								((TextView) v.findViewById(R.id.file_name_txt)).setText(message.mfile.name);
								((TextView) v.findViewById(R.id.file_size_txt)).setText("(" + fileSize + ")");
								v.findViewById(R.id.file_layout).setVisibility(View.VISIBLE);
								iv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
								iv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
								iv.setPadding(60, 0, 60, 0);
								v.findViewById(R.id.audio_play_btn).setVisibility(View.GONE);


								try {
									iv.setImageDrawable(getResources().getDrawable(FileUtility.getChatImageFromExtension(message.mfile.name)));
								} catch (Resources.NotFoundException e) {
									e.printStackTrace();
									return;
								}
							}
						} else {
							v = findViewById(R.id.without_attach_layout);
							findViewById(R.id.with_file_attach_layout).setVisibility(View.GONE);
							findViewById(R.id.with_image_attachment).setVisibility(View.GONE);
							String mMessage = "";
							v.setVisibility(View.VISIBLE);

							mMessage = Utility.decodeTags(message.toString());
							TextView tvFileName = findViewById(R.id.txt_file_name);
							((TextView) v.findViewById(R.id.msg_txt)).setText(KUtility.INSTANCE.fromHtml(mMessage));

							((TextView) v.findViewById(R.id.time_txt)).setText(TimeUtility.formatMessegeTime(message.dateTime));
						}
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Shows the large spinner and hides the list until cacheModified, which hides the spinner and
	 * shows the list on any transaction it receives.
	 */
	private void sendRequest() {
		findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
		findViewById(R.id.members_list).setVisibility(View.GONE);
		RequestUtility.sendGetMsgAckMembersRequest(conversationId, messageId, activityRef.get());
	}

	/**
	 * App type 6 uses the shared header helper. Every other type clears the toolbar's action views
	 * and sets the title text and color directly.
	 */
	private void updateHeaderBar() {
		Toolbar appBar = findViewById(R.id.headerBar);
		toolBar = new MAToolBar(activityRef.get(), appBar);
		String activityTitle = getString(R.string.str_ack_report);

		if (EngageApp.getAppType() == 6) {
			Utility.setOCHeaderBar(toolBar, activityTitle, activityRef.get());
		}
		else {
			toolBar.removeAllActionViews();
			toolBar.setActivityName(activityTitle, activityRef.get(), true);
			toolBar.setTitleTextColor(R.color.header_bar_title_txt_color);
		}
	}

	/**
	 * Turns ackLists into a sectioned list. Labels depend on which lists are non-empty and choose
	 * singular or plural wording. Example: 3 acknowledged and 1 not gives the plural read label
	 * and the singular not-read label, and two sections: the read list sorted newest first and the
	 * other sorted by name. When both lists are empty, no section is added and an empty adapter is
	 * set. A null list, such as one the server reply left out, throws inside the try block and the
	 * list is not set.
	 */
	private void buildColleaguesListView() {
		Log.d(logTag, "buildColleaguesListView() - BEGIN");
		// Empty until a report has been built locally or has arrived from the server. handleUI
		// calls this method again once a reply has been processed.
		if (ackLists != null && ackLists.size() > 0) {
			membersListView = findViewById(R.id.members_list);
			try {
				String[] label = new String[0];

				if (ackLists.get(0).size() > 0 && ackLists.get(1).size() > 0) {
					label = new String[] { getReadIt(ackLists.get(0)), getNotReadIt(ackLists.get(1)) };
				} else if (ackLists.get(0).size() > 0 && ackLists.get(1).size() == 0) {
					label = new String[] { getReadIt(ackLists.get(0)) };
				} else if (ackLists.get(0).size() == 0 && ackLists.get(1).size() > 0) {
					label = new String[] { getNotReadIt(ackLists.get(1)) };
				}

				final String[] copyLabel = label;
				int tc = 1;
				sectionedAdapter = new SectionedAdapter() {
					// Reuses the holder stored in the view's tag when a header view is recycled.
					// index follows the order in which sections were added, so copyLabel and the
					// sections must stay aligned. The caption is the label followed by that
					// section's row count, for example the read label then " (3)".
					protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent, Integer count) {
						View v;
						HeaderHolder holder;
						if (convertView == null) {
							holder = new HeaderHolder();
							v = getLayoutInflater().inflate(R.layout.header_item, null);
							holder.label = (TextView) v.findViewById(R.id.headerTitle);
						} else {
							v = convertView;
							holder = (HeaderHolder) v.getTag();
						}
						// The tag is set on both paths so that a freshly inflated header carries
						// its holder the next time it is recycled.
						v.setTag(holder);

						holder.label.setPadding(10, 10, 0, 10);

						// The shared header layout has a select-all button, which this screen does
						// not use.
						v.findViewById(R.id.select_all_btn).setVisibility(View.GONE);
						Section section = sections.get(index);

						if (copyLabel[index].equals(getResources().getString(R.string.have_read_it)) || copyLabel[index].equals(getResources().getString(R.string.has_read_it))) {
							caption = copyLabel[index] + " (" + section.getAdapter().getCount() + ")";
						} else {
							caption = copyLabel[index] + " (" + section.getAdapter().getCount() + ")";
						}

						// The caption with its count is written both to the section and to the
						// visible label.
						section.setCaption(caption);

						holder.label.setText(caption);
						v.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.WRAP_CONTENT, ListView.LayoutParams.WRAP_CONTENT));
						v.setVisibility(View.VISIBLE);
						return v;
					}
				};

				MessageAckMembersSubListAdapter adapter1;
				// Each list is sorted in place before it is wrapped. The adapter keeps the same
				// list object, so it shows the sorted order.
				if (ackLists.get(0).size() > 0 && ackLists.get(1).size() > 0) {
					sortAckMemberByTime(ackLists.get(0));
					adapter1 = new MessageAckMembersSubListAdapter(activityRef.get(), activityRef.get(), ackLists.get(0), sectionedAdapter);
					sectionedAdapter.addSection(" " + label[0], adapter1, tc);

					sortAckMemberByName(ackLists.get(1));
					MessageAckMembersSubListAdapter adapter2 = new MessageAckMembersSubListAdapter(activityRef.get(), activityRef.get(), ackLists.get(1), sectionedAdapter);
					sectionedAdapter.addSection(" " + label[1], adapter2, 2);
				} else if (ackLists.get(0).size() > 0 && ackLists.get(1).size() == 0) {
					sortAckMemberByTime(ackLists.get(0));
					adapter1 = new MessageAckMembersSubListAdapter(activityRef.get(), activityRef.get(), ackLists.get(0), sectionedAdapter);
					sectionedAdapter.addSection(" " + label[0], adapter1, tc);
				} else if (ackLists.get(0).size() == 0 && ackLists.get(1).size() > 0) {
					sortAckMemberByName(ackLists.get(1));
					adapter1 = new MessageAckMembersSubListAdapter(activityRef.get(), activityRef.get(), ackLists.get(1), sectionedAdapter);
					// When only members who have not acknowledged exist, label has one element, so
					// label[0] holds the not-read text here.
					sectionedAdapter.addSection(" " + label[0], adapter1, tc);
				}

				findViewById(R.id.members_list).setVisibility(View.VISIBLE);
				membersListView.setAdapter(sectionedAdapter);
				// The activity is the item listener, but row taps are handled by each row's own
				// click listener.
				membersListView.setOnItemClickListener(activityRef.get());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called from onMAMCreate only for acknowledgement type 3. It resolves the conversation with
	 * the same cache order as loadConversationAndMessage and reuses the message if that method
	 * already found it. A group in which every member has acknowledged is built from the member
	 * list. A one-to-one chat with a non-zero count is built from the other member. Everything
	 * else goes to the server. Rows built here carry time 0, so getView shows the sent text
	 * instead of a read time.
	 */
	private void loadAckReport() {
		conversation = MAConversationCache.getInstance().getConversation(conversationId);

		if (conversation == null) {
			conversation = MAConversationCache.getInstance().getConversationFromMaster(conversationId);
		}

		if (conversation == null) {
			conversation = MATeamsCache.getProject(conversationId);
		}

		if (conversation != null) {
			if (message == null) {
				message = (EngageMMessage) conversation.getMessageById(messageId);
			}

			if (message != null) {
				if (conversation.isGroup && message.messageAckCount == conversation.memberTotalCount) {
					loadTeamMembers();
				} else if (!conversation.isGroup && message.messageAckCount != 0) {
					// One-to-one chat: the other member is the only one who can acknowledge
					if (conversation.members != null && !conversation.members.isEmpty() && conversation.members.size() >= 2) {
						MMember member = conversation.members.get(0);
						if(  ((MModel) member.user).id.equals(Engage.felixId)){
							 member = conversation.members.get(1);
						}
						EngageUser user = ((EngageUser) member.user);

						// Initials are passed as a single space and the time as 0. The constructor
						// takes imageUrl before initials and name.
						AckModel ackModel = new AckModel(user.id, user.imageUrl, " ", user.name, 0);
						ArrayList<AckModel> acknowledgeUsers = new ArrayList<>();
						acknowledgeUsers.add(ackModel);
						ackLists.add(acknowledgeUsers);
						ackLists.add(new ArrayList<>());
					}
				} else {
					sendRequest();
				}
			}
		}
	}

	/**
	 * Puts every member except the signed-in user into the acknowledged list, paired with an empty
	 * not-acknowledged list. When the conversation has no members, it asks for the team members
	 * instead. A reply handled as type 268 in cacheModified then makes handleUI build the same
	 * pair from conversation.members.
	 */
	private void loadTeamMembers() {
		if (conversation.members != null && !conversation.members.isEmpty()) {
			ArrayList<MMember> members = new ArrayList<MMember>(conversation.members);

			ArrayList<AckModel> acknowledgeUsers = new ArrayList<>();
			for (int i = 0; i < members.size(); i++) {
				if( !( (MModel) members.get(i).user).id.equals(Engage.felixId)) {
					EngageUser user = ((EngageUser) members.get(i).user);
					AckModel ackModel = new AckModel(user.id, user.imageUrl, " ", user.name, 0);
					acknowledgeUsers.add(ackModel);
				}
			}

			ackLists.add(acknowledgeUsers);
			ackLists.add(new ArrayList<>());
		} else {
			findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
			findViewById(R.id.members_list).setVisibility(View.GONE);
			RequestUtility.sendOCGetTeamMembersRequest(activityRef.get(), activityRef.get(), conversation, Cache.responseHandler);
		}
	}

	/**
	 * Sets isActivityPerformed before finishing. A result is set only when hasData is true;
	 * otherwise the screen ends with whatever result was set before, which is RESULT_CANCELED if
	 * none was. The exit transition runs after finish.
	 */
	private void finishWithResult(boolean hasData, int result, Intent data) {
		isActivityPerformed = true;

		if (hasData) {
			setResult(result, data);
		}

		finish();
		UiUtility.endActivityTransition(activityRef.get());
	}


	/**
	 * Opens the URL with an ACTION_VIEW intent, so any app that can show it may handle it.
	 */
	private void openLink(String url) {
		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}


	/**
	 * One row of the report. updateAt 0 means no time is known, and getView then shows the sent
	 * text for acknowledgement types 1, 3 and 5. A non-zero value is shown as the read time.
	 */
	public static class AckModel{
		public String id;
		public String name;
		public String imageUrl;
		public String initials;
		public long updateAt;

		public AckModel(String id, String imageUrl, String initials, String name, long time) {
			this.id = id;
			this.name = name;
			this.initials = initials;
			this.imageUrl = imageUrl;
			this.updateAt = time;
		}
	}


	/**
	 * Runs the superclass handling first, then always hides the spinner and shows the list.
	 * Successful transactions that are not yet handled are posted to the handler as message 2, so
	 * the list is built on the UI thread in handleUI. Type 268 carries its type in arg1, and type
	 * 280 first replaces ackLists with the server lists. On errors, type 268 shows the no-report
	 * dialog. For type 280, status MSG_DELETED finishes with result code 10 and the error text,
	 * INVALID_MESSAGE shows the dialog, and any other status is ignored.
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		Log.d(logTag, "cacheModified() - BEGIN ");
		MResponse response = super.cacheModified(transaction);
		Log.d(logTag, "cacheModified() - transaction.mResponse.isHandled " + transaction.mResponse.isHandled);

		findViewById(R.id.progress_large).setVisibility(View.GONE);
		findViewById(R.id.members_list).setVisibility(View.VISIBLE);

		if (!transaction.mResponse.isHandled) {
			if (!transaction.mResponse.isError) {
				Message msg;

				switch (transaction.requestType) {
					case 268:
						msg = mHandler.obtainMessage(2, transaction.requestType, 3);
						mHandler.sendMessage(msg);
						break;
					case 280:
						// A fresh list replaces any pair built earlier, so indexes 0 and 1 hold
						// the server data.
						ackLists = new ArrayList<ArrayList<AckModel>>();

						HashMap<String, ArrayList<AckModel>> hashMapData = (HashMap<String, ArrayList<AckModel>>) response.response.get("data");
						Log.d(logTag, "cacheModified() - data "+hashMapData);
						ackLists.add(hashMapData.get("acknowledge_users"));
						ackLists.add(hashMapData.get("not_acknowledge_users"));
						// Keeps the counts that loadConversationAndMessage and loadAckReport
						// compare in line with this report. Example: 4 acknowledged and 2 not give
						// messageAckCount 4 and memberTotalCount 6.
						if (message != null && !ackLists.isEmpty()){
							message.messageAckCount = ackLists.get(0).size();
							if(conversation!=null) {
								conversation.memberTotalCount = message.messageAckCount + ackLists.get(1).size();
							}
						}

						msg = mHandler.obtainMessage(2);
						mHandler.sendMessage(msg);
						break;
					default:

				}
			}
			else if (response.response!= null && response.response.get("error") != null) {
				switch (transaction.requestType) {
					case 268:
						showErrorDialog(getString(R.string.str_no_ack_report));
						break;
					case 280:

						// Joining with "" turns a missing status into the string "null", which
						// matches neither checked value and so falls through to the final break.
						String errorStatus = "" + ((HashMap<String, Object>) response.response.get("error")).get("status");
						if (errorStatus != null && errorStatus.trim().length() != 0) {
							if (errorStatus.equals("MSG_DELETED")) {
								finishWithResult(true, 10, new Intent().putExtra("error", response.errorString));
								break;
							}else if (errorStatus.equals("INVALID_MESSAGE")) {
								showErrorDialog(getString(R.string.str_no_ack_report));
								break;
							}
						}
						break;
					default:
						break;
				}
			}
		}
		return response;
	}


	/**
	 * This overload builds the intent for the compose screen. onMAMCreate uses the no-argument
	 * Activity.getIntent() to read its own launch extras.
	 */
	protected Intent getIntent(Context aCtx) {
		Intent intent = new Intent(aCtx, MAComposeScreen.class);
		return intent;
	}

	/**
	 * More than one member gets the plural wording; one member, or an empty list, gets the
	 * singular.
	 */
	public String getNotReadIt(ArrayList<AckModel> notReadItList) {
		if (notReadItList.size() > 1) {
			return getResources().getString(R.string.have_not_read_it_yet);
		} else {
			return getResources().getString(R.string.has_not_read_it_yet);
		}

	}

	/**
	 * Same rule as getNotReadIt: a size over 1 is plural, anything else singular.
	 */
	public String getReadIt(ArrayList<AckModel> lists) {
		if (lists.size() > 1){
			return getResources().getString(R.string.have_read_it);
		}else {
			return getResources().getString(R.string.has_read_it);
		}


	}

	/**
	 * Message 2 comes from cacheModified. For arg1 268 it builds the acknowledged list from
	 * conversation.members, leaving out the signed-in user, and shows the error dialog without
	 * building anything when there are no members. Messages from obtainMessage(2) have arg1 0, so
	 * the type 280 reply goes straight to building the list.
	 */
	@Override
	public void handleUI(Message msg) {
		switch (msg.what) {
			case 2:
				if(msg.arg1 == 268){
					if (conversation.members.isEmpty() || conversation.members.size() == 0) {
						showErrorDialog(getString(R.string.str_no_ack_report));
						return;
					}
					ArrayList<MMember> members = new ArrayList<MMember>(conversation.members);

					ArrayList<AckModel> acknowledgeUsers = new ArrayList<>();
					for (int i = 0; i < members.size(); i++) {
						if( !(((MModel) members.get(i).user).id.equals(Engage.felixId))){
							EngageUser user = ((EngageUser) members.get(i).user);
							AckModel ackModel = new AckModel(user.id, user.imageUrl, " ", user.name,0);
							acknowledgeUsers.add(ackModel);
						}
					}
					ackLists.add(acknowledgeUsers);
					ackLists.add(new ArrayList<>());
				}
					buildColleaguesListView();
				break;
			default:
				break;
		}
	}
	/**
	 * Tapping either header logo closes the screen without setting a result.
	 */
	@Override
	public void onClick(View view) {
		isActivityPerformed = true;
		int id = view.getId();
		if (id == R.id.activity_title_logo || id == R.id.app_header_logo) {
			finishWithResult(false, RESULT_OK, null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Back is consumed here, so the screen always closes through finishWithResult and its exit
	 * transition.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(false, RESULT_OK, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The order matters: the layout and activityRef must exist before updateHeaderBar and
	 * loadConversationAndMessage use them. The message must be loaded before deciding between the
	 * local report and the server request. The immediate buildColleaguesListView call shows a list
	 * only when loadAckReport filled ackLists locally. Server paths build it later in handleUI.
	 * Without extras the screen finishes at once.
	 */
	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.ack_members_list_layout);
		activityRef = new SoftReference<MessageAckMembersList>(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			messageId = bundle.getString("msgId");
			conversationId = bundle.getString("convId");

			updateHeaderBar();
			loadConversationAndMessage();
			// A message not found in any cache, or one with any type other than 3, goes to the
			// server.
			if(message != null && message.messageAckType == 3){
				loadAckReport();
			}
			else{
				sendRequest();
			}
			buildColleaguesListView();
		} else {
			isActivityPerformed = true;
			finish();
		}
		TextAwesome ack_important_icon = findViewById(R.id.ack_important_icon);
		// The icon view draws glyphs from an icon font, so the font resource must be applied for
		// it to show as an icon.
		ack_important_icon.setTypeface(ResourcesCompat.getFont(activityRef.get(), R.font.fa_solid_900));
	}

	@Override
	public void onMAMDestroy() {
		super.onMAMDestroy();
	}

	@Override
	public void onMAMPause() {
		super.onMAMPause();
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();
	}

	/**
	 * Home finishes directly, without the result handling or exit transition used by
	 * finishWithResult.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			isActivityPerformed = true;
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Rows for one section. It keeps the given list object itself, so a sort done before it was
	 * created shows in its rows. The context is held through a soft reference.
	 */
	public class MessageAckMembersSubListAdapter extends BaseAdapter {
		private ArrayList<AckModel> data;
		private SoftReference<Context> contextRef;
		private View convertView = null;

		public MessageAckMembersSubListAdapter(Activity a, Context context, ArrayList<AckModel> d, SectionedAdapter sectedAdapter) {
			contextRef = new SoftReference<Context>(context);
			data = d;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * With a single view type, a recycled row always has the member item layout.
		 */
		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		/**
		 * Reuses convertView2 when the list supplies one and inflates the member layout otherwise.
		 * When the row has a time, ack types 1, 3 and 5 show the read label, a line break and the
		 * time, and other types show only the time. When the time is 0, those types show the sent
		 * text and others hide the time. A null message leaves the name empty and adds no photo or
		 * click handling.
		 */
		@Override
		public View getView(int position, View convertView2, ViewGroup parent) {
			Log.d(logTag, "getView() - BIGIN ");
			convertView = convertView2;

			AckModel acknowledgeUser = (AckModel) getItem(position);
			if (convertView2 == null) {
				LayoutInflater inflator = (LayoutInflater) contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflator.inflate(R.layout.msg_ack_member_item_layout, parent, false);
				// A null item on a freshly inflated row returns the blank layout.
				if (acknowledgeUser == null) {
					return convertView;
				}
			} else {
				convertView = convertView2;
			}

			SimpleDraweeView img = convertView.findViewById(R.id.rprofile_img);
			TextView txtName = convertView.findViewById(R.id.name);
			TextView tvTime = convertView.findViewById(R.id.time);
			TextView tvInitial = convertView.findViewById(R.id.initials);

			String userName = "";
			if ( (acknowledgeUser != null) && (message != null)) {
				userName = acknowledgeUser.name;
				if (acknowledgeUser.updateAt != 0) {
					tvTime.setVisibility(View.VISIBLE);
					if (message.messageAckType == 1 || message.messageAckType == 5 || message.messageAckType == 3) {
						tvTime.setText(contextRef.get().getString(R.string.str_read) + " \n" + TimeUtility.getAckFormatTime(acknowledgeUser.updateAt));
					} else {
						tvTime.setText(TimeUtility.getAckFormatTime(acknowledgeUser.updateAt));
					}
				} else {
					if (message.messageAckType == 1 || message.messageAckType == 5 || message.messageAckType == 3) {
						tvTime.setText(contextRef.get().getString(R.string.str_sent_msg));
						tvTime.setVisibility(View.VISIBLE);
					} else {
						tvTime.setVisibility(View.GONE);
					}
				}

				processView(img, acknowledgeUser);
				// The row's model goes in the tag so the click listener reads the model of the row
				// that was tapped.
				convertView.setTag(acknowledgeUser);

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// show compose screen
						AckModel ocUser = (AckModel) view.getTag();
						showComposeScreen(ocUser);
					}
				});
			}

			txtName.setText(userName);
			// The name view carries the initials in its tag.
			if (acknowledgeUser != null)
				txtName.setTag(acknowledgeUser.initials);

			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		/**
		 * Item ids are positions, not member ids, so they are not stable.
		 */
		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		/**
		 * Photo shape 2 turns on circular rounding when the hierarchy already has rounding params.
		 * With an image URL and either no cached colleague or one without the default photo, a
		 * cached colleague supplies the URL and a name-based placeholder, and takes the row's
		 * name. With no cached colleague, the row's own URL and name are used. An empty URL gives
		 * Uri.EMPTY, so only the placeholder shows. Spaces in the URL become %20 before it is
		 * parsed.
		 */
		public void processView(SimpleDraweeView photoView,Object data) {
			if (photoView != null) {

				AckModel ocUser = (AckModel) data;
				String url;
				MAColleaguesCache.getInstance();
				EngageUser connection = MAColleaguesCache.getColleague(ocUser.id);
				if(Utility.getPhotoShape(activityRef.get()) == 2){
					RoundingParams params=photoView.getHierarchy().getRoundingParams();
					if(params!=null){
						params.setRoundAsCircle(true);
						photoView.getHierarchy().setRoundingParams(params);
					}

				}

				if (ocUser.imageUrl != null && (connection == null || !connection.hasDefaultPhoto)) {
					photoView.setVisibility(View.VISIBLE);
					url = ocUser.imageUrl;
					if (connection != null) {
						connection.name = ocUser.name;
						url = connection.imageUrl;
						photoView.getHierarchy().setPlaceholderImage(Cache.getInstance().getDefaultDrawableFromUserName(contextRef.get(), connection));
					} else {
						photoView.getHierarchy().setPlaceholderImage(Cache.getInstance().getDefaultDrawableFromMessageSenderName(contextRef.get(), ocUser.name));
					}
					if (url == null || url.length() == 0) {
						photoView.setImageURI(Uri.EMPTY);
					} else {
						photoView.setImageURI(Uri.parse(url.replaceAll(" ", "%20")));
					}
				} else {
					photoView.setVisibility(View.VISIBLE);
					photoView.getHierarchy().setPlaceholderImage(Cache.getInstance().getDefaultDrawableFromUserName(contextRef.get(), connection));
					photoView.setImageURI(Uri.EMPTY);
				}
			}
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}
	}

	/**
	 * Opens the compose screen for the tapped member with request code 100. If the colleague is
	 * cached with a conversation id, that id is added so the existing chat can be used. The
	 * notification flag is added only when this screen's conversation is not marked stale.
	 */
	public void showComposeScreen(AckModel ocUser) {
		Log.d(logTag, "showComposeScreen() : BEGIN");
		isActivityPerformed = true;
		Intent intent = getIntent(activityRef.get());
		intent.putExtra("isNewConversation", false);
		intent.putExtra("fromInfo", false);
		intent.putExtra("colleague_felix_id", ocUser.id);

		MAColleaguesCache.getInstance();
		EngageUser colleague = MAColleaguesCache.getColleague(ocUser.id);
		if (colleague!= null ) {
			if (colleague.conversationId != null) {
				intent.putExtra("conv_id", colleague.conversationId);
			}
		}
		if (conversation != null && !conversation.isDataStale) {
			intent.putExtra("FROM_NOTIFICATION", true);
		}

		startActivityForResult(intent, 100);
		UiUtility.startActivityTransition(activityRef.get());
		Log.d(logTag, "showComposeScreen() : END");
	}

	/**
	 * Compares names in lower case, so "alice" and "Alice" sort together. A null name throws, and
	 * sortAckMemberByName catches that.
	 */
	public class AckModelNameComparer implements Comparator<AckModel> {
		@Override
		public int compare(AckModel firstObject, AckModel secondObject) {
			return firstObject.name.toLowerCase().compareTo(secondObject.name.toLowerCase());
		}
	}

	/**
	 * An exception while sorting is printed, and the list keeps whatever order it is left in.
	 */
	public void sortAckMemberByName(ArrayList<AckModel> ackMembersList) {
		try {

			Collections.sort(ackMembersList, new AckModelNameComparer());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Larger updateAt comes first, so times 200, 100 and 0 sort in that order, putting rows
	 * without a time last.
	 */
	public class AckModelTimeComparer implements Comparator<AckModel> {
		@Override
		public int compare(AckModel firstObject, AckModel secondObject) {
			if (firstObject.updateAt == secondObject.updateAt) {
				return 0;
			} else if (firstObject.updateAt > secondObject.updateAt) {
				return -1;
			}
			return 1;
		}
	}

	/**
	 * Used for the acknowledged section only. Exceptions are printed, and the list is shown in
	 * whatever order it is left in.
	 */
	public void sortAckMemberByTime(ArrayList<AckModel> ackMembersList) {
		try {

			Collections.sort(ackMembersList, new AckModelTimeComparer());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
