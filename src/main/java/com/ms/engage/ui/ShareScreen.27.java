package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import ms.imfusion.model.MModel;

/**
 * Class Desc : This Class creates share screen with available options.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier{

	private RelativeLayout guestInfoLayout;
	private boolean guestInfoEnabled;
	Post post;
	private AutoCompleteTextView activeAutoComplete;
	private boolean ccEnabledForPost;
	private HashTagChooserFragment hashTagFragment;
	private WeakReference<ShareScreen> activityRef;
	Project selectedProject;
	private RelativeLayout ccLayout;
	String projectId;
	MentionMultiAutoCompleteTextView messageInput;
	private String draftText;
	public MAToolBar headerBar;
	private boolean hasPendingUpload;
	TextView hintText;
	TextView headerTextView;
	private AutoCompleteTextView autoCompleteView;
	String shareType;
	private MentionPickerAdapter mentionAdapter;
	boolean descriptionNotEmpty;
	private Bundle postSettings = null;
	boolean isDmMode = false;
	boolean ccEnabledForUpdate = false;
	private boolean showVisibilityOption;
	String postId;
	Boolean feedSendSuccess;
	Boolean isDiscardFlag;
	Boolean isDraft2;
	String iconName;
	int iconColor;
	int alertTextColor;
	private boolean isAwardSelected;
	boolean isTeamMode;
	Boolean isSendEnabled;
	boolean isSpecialTeam;
	private boolean hasGuestEnabledTeam;
	boolean isGuestInfoApplicable;
	ArrayList<String> selectedProjectIds;
	private final int requestCode;

	@Override
	public void handleUI(Message msg) {

		if(msg.what == 1) {
			switch(msg.arg1) {
				case 340:
				case 680:
				case 537:
					ProgressDialogHandler.dismiss(activityRef.get(), "0");
					// Here arg2 == 4 is the failure path and msg.obj carries the error text to
					// toast. The approval cases below instead act only on arg2 == 3.
					if (msg.arg2 != 4) {
						if(isDiscardFlag || feedSendSuccess || isDraft2){
							if (msg.obj != null) {
								headerBar.hideProgressLoaderInUI();
								post = (Post) msg.obj;
								// The fetched post is added to the draft cache and its id kept, so
								// the preview, history and review steps all use it.
								Cache.draftPost.add(post);
								postId = ((MModel) post).id;

								// isDraft2 is checked before isDiscardFlag, so a fetched draft
								// opens its preview even when discard is also set. The preview
								// result comes back under request code 2022.
								if (isDraft2) {
									String url = "https://" + Engage.domain + "." + Engage.url + "/user/posts/" + postId + "/mobile_post_preview";
									Intent si = new Intent(activityRef.get(), MAWebView.class);
									si.putExtra("url", url);
									si.putExtra("title", getString(R.string.view_txt));
									si.putExtra("showHeaderBar", true);
									isActivityPerformed = true;
									startActivityForResult(si, 2022);
								} else if (isDiscardFlag) {
									showReviewPostHistory();
								} else {
									requestPostReview();
								}

							}

						}else{
							// Any result other than a discard, a successful send or a draft closes
							// the screen.
							resetAndFinish();
						}
					} else {
						Object obj = msg.obj;
						if (obj != null && !((String) obj).isEmpty()) {
							MAToast.makeText(activityRef.get(), (String) msg.obj, 1);
						}
					}
					break;
				case 112:
					if (msg.arg2 != 4) {
						ProgressDialogHandler.dismiss(activityRef.get(), "0");
						openCoworkerPicker(Boolean.FALSE);
					} else {
						MAToast.makeText(activityRef.get(), (String) msg.obj, 1);
					}
					break;
				case 386:
					if (msg.arg2 != 4) {

						try {
							if (post != null) {
								// The icon is stored as "<class>:#RRGGBB", keeping only the low 24
								// bits of the colour. For example, 0xFF3366CC becomes "#3366CC".
								// Any exception here is swallowed, so the dialog is still
								// dismissed and the screen still finishes.
								post.iconProperties =
										Utility.getIconClass(iconName.split(" "))
												+ ":" + String.format("#%06X", (0xFFFFFF & iconColor));
							}

						} catch (Exception ignored) {
						}

						ProgressDialogHandler.dismiss(activityRef.get(), "2");
						isActivityPerformed = true;
						finish();
					} else {
						MAToast.makeText(activityRef.get(), (String) msg.obj, 1);
					}
					break;
				case 566:
					if (msg.arg2 != 4) {
						if (msg.obj != null) {
							HashMap<String, String> postObj = (HashMap<String, String>) msg.obj;
							final String descrip = "" + postObj.get("description");
							if (postObj.containsKey("")) {
								String mTitle = "" + postObj.get("title");
								EditText compose_title = (EditText) findViewById(R.id.compose_title);
								compose_title.setText(mTitle);
								compose_title.setSelection(compose_title.length());
								MAThemeUtil.INSTANCE.setEdittextCursorDrawable(compose_title);
							}
							// Descriptions that start with this root div are loaded as templates.
							// If that fails, the error is only printed and the input is left as it
							// was.
							if (descrip.startsWith("<div data-reactroot=")) {
								try {
									loadTemplateContent(descrip);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								messageInput.fromHtml(Utility.decodeTags(descrip));
							}
							messageInput.setRichTextEnabled(true);
							messageInput.setSelection(messageInput.length());

							headerBar.hideProgressLoaderInUI();
							// The send button state depends on this flag, so set it before
							// updating the button.
							descriptionNotEmpty = !(descrip.isEmpty());

							updateSendButtonState();
							updateRemainingChars();
						}
					} else {
						MAToast.makeText(activityRef.get(), (String) msg.obj, 1);
						resetAndFinish();
					}
					ProgressDialogHandler.dismiss(activityRef.get(), "2");
					break;

				case 568:
					if(msg.arg2 != 4) {
						if(msg.obj != null) {
							HashMap<String, String> postObj = (HashMap<String, String>) msg.obj;
							final String descrip = ""+postObj.get("description");

							String mTitle = ""+postObj.get("title");
							EditText compose_title = (EditText) findViewById(R.id.compose_title);
							compose_title.setText(mTitle);
							compose_title.setSelection(compose_title.length());
							MAThemeUtil.INSTANCE.setEdittextCursorDrawable(compose_title);
							messageInput.fromHtml(Utility.decodeTags(descrip));
							messageInput.setRichTextEnabled(true);
							messageInput.setSelection(messageInput.length());

							headerBar.hideProgressLoaderInUI();

							setAttachmentItems(post.attachments);
							renderAttachments();

							descriptionNotEmpty = !(descrip.isEmpty());
							updateSendButtonState();
						}
					} else {
						MAToast.makeText(activityRef.get(), (String) msg.obj, 1);
						resetAndFinish();
					}
					ProgressDialogHandler.dismiss(activityRef.get(), "2");
					break;

				case 523:
					ProgressDialogHandler.dismiss(activityRef.get(), "2");
					// Only arg2 == 3 is handled. A success flag submits the recognition. Otherwise
					// a "REJECTED" status shows a message dialog and any other status shows an
					// approval dialog. The text defaults to "" when "message" is absent, and
					// nothing is shown when "status" is absent.
					if (msg.arg2 == 3) {
						HashMap<String, Object> obj = ((HashMap<String, Object>) msg.obj);
						if (obj.containsKey("success")) {
							if ((Boolean) obj.get("success")) {
								submitRecognition(true);
							} else {
								String status = "";
								if (obj.containsKey("status")) {
									if (obj.containsKey("message")) {
										status = (String) obj.get("message");
									}
									if (((String) obj.get("status")).equals("REJECTED")) {
										showMessageDialog(status);
									} else {
										showApprovalDialog(status);
									}
								}
							}
						}
					}
					break;

				case 524:
					ProgressDialogHandler.dismiss(activityRef.get(), "2");

					if (msg.arg2 == 3) {
						MAToast.makeText(activityRef.get(), getString(R.string.str_approval_sent_successfully), 0);
						finish();
					}
					break;

				case 527:
					if (msg.arg2 == 3) {
						HashMap<String, String> messageObj = ((HashMap<String, String>) msg.obj);
						if (messageObj.containsKey("message")) {
							String infoMessage = messageObj.get("message");
							if (infoMessage != null && !infoMessage.isEmpty()) {
								MAToast.makeText(activityRef.get(), infoMessage, 0);
							}
						}
					}
					break;

				case 290:
					// A null or false result resets the mention list to all searched colleagues
					// and teams and turns filtering off. A true result only refreshes the team and
					// people dropdown.
					if (msg.obj == null || !((Boolean) msg.obj)) {
						if(mentionAdapter == null) {
							// Without a mention adapter, the whole handler returns here.
							return;
						}
						// make contactFilteringON to
						// false.
						if (mentionAdapter.contactFilter != null) {
							mentionAdapter.contactFilter.isFilteringON = false;
						}
						ArrayList<MentionModel> usersModelsOverall = MentionMultiAutoCompleteTextView.getAllMentionModel(MAColleaguesCache.searchColleaguesList,
								new Vector<>(MATeamsCache.searchProjectsList), activityRef.get());
						mentionAdapter.setContactList(usersModelsOverall);
					} else {
						((TeamPeopleSelector) autoCompleteView.getAdapter()).updateSearchResult();
						autoCompleteView.showDropDown();
					}
					break;

				case 611:
					if(mentionAdapter == null) {
						return;
					}
					// make contactFilteringON to
					// false.
					if (mentionAdapter.contactFilter != null) {
						mentionAdapter.contactFilter.isFilteringON = false;
					}
					ArrayList<MentionModel> usersModels = MentionMultiAutoCompleteTextView.getHashTagModel(Cache.searchHashtagList);
					mentionAdapter.setContactList(usersModels);
					break;

				case 539:
					final Fragment wikiFragment = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
					final Fragment blogFragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
					// Refresh priority: a focused wiki autocomplete first, then the blog settings
					// fragment (its own field if focused, otherwise its cc field), then the
					// focused autoCompleteView, and last activeAutoComplete. When the popup is
					// already showing, the handler returns without calling showDropDown again.
					if (wikiFragment != null && ((CreateWikiFragment) wikiFragment).getAutoComplete() != null
							&& ((CreateWikiFragment) wikiFragment).getAutoComplete().isFocused()) {

						((CreateWikiFragment) wikiFragment).getAdapter().updateSearchResult();
						try {
							if (((CreateWikiFragment) wikiFragment).getAutoComplete().isPopupShowing())
								return;
							((CreateWikiFragment) wikiFragment).getAutoComplete().showDropDown();
						} catch (Exception ignored) {
						}

					} else if (blogFragment != null && ((BlogSettingFragment) blogFragment).getAutoComplete() != null) {
						if (((BlogSettingFragment) blogFragment).getAutoComplete().isFocused()) {
							((BlogSettingFragment) blogFragment).getAdapter().updateSearchResult();
							try {
								if (((BlogSettingFragment) blogFragment).getAutoComplete().isPopupShowing())
									return;
								((BlogSettingFragment) blogFragment).getAutoComplete().showDropDown();
							} catch (Exception ignored) {
							}
						} else {
							((TeamPeopleSelector) ((BlogSettingFragment) blogFragment).getCcAutoComplete().getAdapter()).updateSearchResult();
							try {
								if (((BlogSettingFragment) blogFragment).getCcAutoComplete().isPopupShowing())
									return;
								((BlogSettingFragment) blogFragment).getCcAutoComplete().showDropDown();
							} catch (Exception ignored) {
							}
						}
					} else if (autoCompleteView.isFocused() && autoCompleteView.getAdapter() != null) {
						((TeamPeopleSelector) autoCompleteView.getAdapter()).updateSearchResult();
						autoCompleteView.showDropDown();
					} else if (activeAutoComplete.getAdapter()!=null) {
						((TeamPeopleSelector) activeAutoComplete.getAdapter()).updateSearchResult();
						activeAutoComplete.showDropDown();
					}
					break;

				case 422:
					if (headerBar != null) {
						headerBar.hideProgressLoaderInUI();
					}
					findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
					break;

				case 549:
					handleSettingsResponse();
					break;

				default:
					if (msg.arg2 == 679) {
						Fragment fragment = getSupportFragmentManager().findFragmentByTag("ReviewPostHistoryFragment");
						// Review history data is applied only while that fragment has a view.
						if (fragment != null && fragment instanceof ReviewPostHistoryFragment) {
							if (fragment.getView() != null) {
								((ReviewPostHistoryFragment) fragment).setData((ArrayList) msg.obj);
							}
						}
					}
					break;
			} 
		} else if(msg.what == 2) {
			switch(msg.arg1) {
				case 614:
				case 615:
					// The hashtag list is refreshed only while its fragment is visible.
					if (hashTagFragment != null && hashTagFragment.isVisible()) {
						hashTagFragment.setData();
					}
					break;
				case -216: {
					String filePath = (String) msg.obj;
					final Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
					// A null path clears the featured image. An unsupported file only shows a
					// toast. For a supported file, publish is disabled before the upload starts.
					// It is disabled through the fragment on 15.2 servers and through the header
					// button otherwise. Case -217 clears the image and enables publish again.
					if (filePath != null) {
						if (FileUtility.isFileSupportedToUploadForProfile(filePath)) {
							if (fragment != null) {
								if (Utility.isServerVersion15_2(activityRef.get())) {
									((BlogSettingFragment) fragment).disablePublishBtn();
								} else {
									disableView(headerBar.getActionBtnTextByTag(R.string.str_publish));
								}
								BlogSettingFragment blogSettingFragment = (BlogSettingFragment) fragment;
								blogSettingFragment.setFeaturedImage(filePath);
								blogSettingFragment.uploadFile(filePath);
							}
						} else {
							Utility.showHeaderToast(activityRef.get(), getString(R.string.file_not_supported), 0);
						}
					} else if (fragment != null) {
						((BlogSettingFragment) fragment).setEmptyFeaturedImage();
					}
					break;
				}
				case -217: {
					final Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
					if (fragment != null) {
						((BlogSettingFragment) fragment).setEmptyFeaturedImage();
					}
					// Without the fragment, the header publish button is enabled even on 15.2
					// servers.
					if(Utility.isServerVersion15_2(activityRef.get()) && fragment != null) {
						((BlogSettingFragment) fragment).enablePublishBtn();
					} else {
						enableView(headerBar.getActionBtnTextByTag(R.string.str_publish));
					}
					break;
				}
			}
		}
	}

	/**
	 * Looks up the chosen team and updates the recipient area, the cc button and the guest users info for it.
	 */
	void updateProjectSelection(String teamId) {
		// Reset first so the flag reflects only the current selection, not an earlier one.
		hasGuestEnabledTeam = false;
		// Teams missing from the main cache are looked up in the search results instead. The same
		// fallback is used for each id in the loop below.
		if ((selectedProject = MATeamsCache.getProject(teamId)) == null) {
			selectedProject = MATeamsCache.getProjectFromSearchList(teamId);
		}
		Project project = selectedProject;
		boolean showOption = true;
		String guestInfo;
		if (project != null) {
			if (project.hasGuestUsers && !Engage.isGuestUser && guestInfoEnabled) {
				guestInfo = String.format(getString(R.string.str_has_guest_users), selectedProject.name);
			} else {
				guestInfo = "";
			}
			if (selectedProject.isGuestEnabled) {
				hasGuestEnabledTeam = true;
			}
			if (selectedProject.teamType == 3) {
				isSpecialTeam = true;
			}
		} else {
			guestInfo = "";
		}
		ArrayList<String> teamIds = selectedProjectIds;
		// With more than one team selected, the guest notice lists every team with guest users,
		// joined by ", " (for example "A, B"). This replaces the single-team text. If no team
		// qualifies, the single-team text is kept. hasGuestEnabledTeam becomes true if any
		// selected team is guest enabled.
		if (teamIds != null && teamIds.size() > 1) {
			ArrayList<String> guestTeamNames = new ArrayList<>();
			for (String id : selectedProjectIds) {
				Project team = MATeamsCache.getProject(id);
				if (team == null) {
					team = MATeamsCache.getProjectFromSearchList(id);
				}
				if (team != null) {
					if (team.hasGuestUsers && !Engage.isGuestUser && guestInfoEnabled) {
						guestTeamNames.add(team.name);
					}
					if (team.isGuestEnabled) {
						hasGuestEnabledTeam = true;
					}
				}
			}
			if (guestTeamNames.size() != 0) {
				guestInfo = String.format(getString(R.string.str_has_guest_users), TextUtils.join(", ", guestTeamNames));
			}
		}
		if (selectedProject != null) {
			int viewTag = Utility.getViewTag(messageInput);
			int writePostTag = R.string.str_write_a_post;
			if (viewTag == writePostTag) {
				((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.share_with_format, ":"));
			} else {
				findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
				findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);
			}
			refreshRecipientChips();
			if (autoCompleteView != null) {
				initAutoCompleteView(autoCompleteView);
			}
			int shareUpdateTag = R.string.share_an_update;
			if (viewTag != shareUpdateTag && viewTag != R.string.str_ask_a_question) {
				findViewById(R.id.plus_icon).setVisibility(View.GONE);
			} else {
				((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.share_with_format, ":"));
			}
			// Views other than write-a-post and post-an-idea set up the settings icon and
			// visibility option. Those two views set up the cc button instead.
			if (viewTag != writePostTag && viewTag != R.string.post_an_idea) {
				if (viewTag == R.string.str_create_a_poll) {
					findViewById(R.id.plus_icon).setVisibility(View.GONE);
				} else if (hasGuestEnabledTeam && !Engage.isGuestUser) {
					isGuestInfoApplicable = true;
					if (viewTag == shareUpdateTag || viewTag == R.string.str_ask_a_question) {
						findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
						if (viewTag == shareUpdateTag) {
							headerBar.removeAllActionViews();
							headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_share),
									activityRef.get());
						}
					}
				} else {
					if (viewTag == shareUpdateTag && headerBar.getActionBtnTextByTag(R.string.fa_cog) == null) {
						findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
					}
					isGuestInfoApplicable = true;
					if (!selectedProject.hasGuestUsers || Engage.isGuestUser || !guestInfoEnabled) {
						if (Engage.isGuestUser) {
							showVisibilityOption = false;
						} else {
							int askQuestionTag = R.string.str_ask_a_question;
							getString(askQuestionTag);
							// A non-guest user gets the visibility option only when shareType is
							// share-an-update or ask-a-question and none of the selected teams
							// shows the guest notice.
							if (!shareType.equals(getString(shareUpdateTag)) && !shareType.equals(getString(askQuestionTag))) {
								showOption = false;
							}
							showVisibilityOption = showOption;
						}
					} else {
						showVisibilityOption = showOption;
					}
				}
			} else {
				guestInfoLayout.setVisibility(View.GONE);
				updateVisibilityLabel("");
				projectId = selectedProject.id;
				if (viewTag == writePostTag) {
					// The cc button is hidden for secret teams and for guest users. It is shown
					// only when cc is enabled for this kind of post and the cc layout is not
					// already open.
					if (selectedProject.isSecret || Engage.isGuestUser) {
						findViewById(R.id.cc_btn).setVisibility(View.GONE);
					} else if (ccEnabledForPost && ccLayout.getVisibility() != View.VISIBLE) {
						findViewById(R.id.cc_btn).setVisibility(View.VISIBLE);
					}
				} else if ((viewTag == shareUpdateTag || viewTag == R.string.str_ask_a_question) && ccEnabledForUpdate
						&& ccLayout.getVisibility() != View.VISIBLE) {
					findViewById(R.id.cc_btn).setVisibility(View.VISIBLE);
				}
				if (Engage.isGuestUser) {
					// Guest users never keep post settings.
					postSettings = null;
				}
			}
			// The guest notice needs non-empty text, a non-guest user, the feature enabled, an
			// applicable view, and no direct-message mode. Any other case hides it.
			if (!guestInfo.isEmpty() && !Engage.isGuestUser && guestInfoEnabled && isGuestInfoApplicable && !isDmMode) {
				((TextView) guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(guestInfo);
				guestInfoLayout.setVisibility(View.VISIBLE);
			} else {
				guestInfoLayout.setVisibility(View.GONE);
			}
		} else {
			// Reached when the team is in neither cache.
			findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
			findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);
			ChipGroup chipGroup = (ChipGroup) findViewById(R.id.inputChipGroup);
			// keep only the last child of the group and remove every chip before it
			while (chipGroup.getChildCount() > 1) {
				chipGroup.removeViewAt(0);
			}
			guestInfoLayout.setVisibility(View.GONE);
		}
		// An empty or missing selection always hides the guest notice, whatever was decided above.
		ArrayList<String> ids = selectedProjectIds;
		if (ids == null || ids.size() == 0) {
			guestInfoLayout.setVisibility(View.GONE);
		}
	}

}
