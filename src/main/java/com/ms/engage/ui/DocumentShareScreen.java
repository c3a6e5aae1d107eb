/*
 * Runs a screen for sharing a document, folder or media gallery item with colleagues or a team,
 * choosing a permission, and copying internal or public links. onMAMCreate creates the weak self
 * reference and then init, which reads the intent extras to find the item in the caches, fills the
 * header and sends requests for the public link and the access roles. Results come back through
 * cacheModified, which posts handler messages (what 1, arg1 the request type, arg2 3 on success or
 * 4 on error) that handleUI turns into access-list or link updates. Picker results arrive in
 * onMAMActivityResult and fill the id lists that the share button later sends.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.model.DocumentRole;
import com.ms.engage.model.MediaGalleryItem;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.TextDrawable;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;

public class DocumentShareScreen extends EngageBaseActivity
{	
    /**
     * Team ids from the project picker (request code 225); replaced whole by each picker result,
     * and only the first id is sent when sharing.
     */
    private ArrayList<String> projectIds =  new ArrayList<>();
    /**
     * Colleague ids from the colleague picker (request code 1); passed back to the picker as the
     * current selection and split by fillShareIds when sharing.
     */
    private ArrayList<String> colleagueIds =  new ArrayList<>();
    /**
     * Set in init from DocsCache when the intent has fromDoc; stays null for media items, and most
     * branches pick document first and mediaItem otherwise.
     */
    private AdvancedDocument document;
    /**
     * Recipient field: shows the comma-joined names of the selected ids, and a click on it opens
     * the picker for the current share mode.
     */
    private TextView toEditText;
    /**
     * Created in onMAMCreate before init runs; every context and click listener in this class
     * comes from activityRef.get().
     */
    private WeakReference<DocumentShareScreen> activityRef;
    /**
     * Set once in init; only when true is the public link fetched for a document.
     */
    private boolean isVersionSupported;
    private MediaGalleryItem mediaItem;
    /**
     * Created lazily by the first refreshAccessList call.
     */
    private AccessMemberAdapter accessAdapter;
    private EmptyRecyclerView accessList;
    /**
     * Backing list for the access adapter; refilled from Cache.tempDocRoles on a 378 result and
     * cleared on any error message.
     */
    private final ArrayList<DocumentRole> docRoles = new ArrayList<>();
    private MAToolBar toolBar;

    /**
     * Resolves the selected ids to names through the caches and shows them joined by ", "; ids
     * found in no cache are skipped, so two found colleagues named A and B plus one unknown id
     * show "A, B", and an empty list clears the field.
     */
    private void updateSelectedNames(boolean forCollegues) {
        ArrayList<String> nameList = new ArrayList<>();
        String commaSeparatedStr;
        if (!forCollegues) {
            for (String projectId : projectIds) {
                MConversation project = MATeamsCache.getInstance().getProject(projectId);
                if (project == null) {
                    // Falls back to the search list when the team is not in the main team cache.
                    project = MATeamsCache.getInstance().getProjectFromSearchList(projectId);
                }
                if (project != null) {
                    nameList.add(project.name);
                }
            }
        } else {
           for (String colleauguId : colleagueIds) {
               EngageUser user = MAColleaguesCache.getInstance().master.get(colleauguId);
                if (user != null) {
                    nameList.add(user.name);
                }
            }
        }
        commaSeparatedStr = TextUtils.join(", ", nameList);
        if (toEditText != null) {
            toEditText.setText(commaSeparatedStr);
        }

    }
	
	/*
    Show or hide the external link option depending on whether public sharing is allowed
     */
    private void updateExternalLinkVisibility(){
        // A document with public sharing enabled or a publicable media item shows the external
        // link row; the click listener is attached only in this branch, so the row reacts only
        // once it has been made visible here.
        if ((document!=null && document.isPublicShareEnabled)||(mediaItem!=null && mediaItem.isPublicable)) {
            findViewById(R.id.share_external_link).setVisibility(View.VISIBLE);
            findViewById(R.id.divider2).setVisibility(View.VISIBLE);
            findViewById(R.id.share_external_link).setOnClickListener(activityRef.get());
        } else {
            findViewById(R.id.share_external_link).setVisibility(View.GONE);
            findViewById(R.id.divider2).setVisibility(View.GONE);
        }
    }

    /**
     * Preselects the entry that matches the current permission label, with editor (position 1) as
     * the default for any unmatched text.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(),R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getString(R.string.select_permission));
        builder.setIcon(0);
        final TextView permissionText = findViewById(R.id.permission_txt);
        String permissionStr = permissionText.getText().toString();
        int checkedPosition;
        // These positions must follow the entry order of R.array.file_permission, because the
        // chosen index alone decides the label written back below.
        if(permissionStr.equalsIgnoreCase(getString(R.string.str_owner))) {
            checkedPosition = 0;
        } else if(permissionStr.equalsIgnoreCase(getString(R.string.str_editor))) {
            checkedPosition = 1;
        } else if(permissionStr.equalsIgnoreCase(getString(R.string.str_viewer))) {
            checkedPosition = 2;
        } else if(permissionStr.equalsIgnoreCase(getString(R.string.str_viewer_no_download))) {
            checkedPosition = 3;
        }else {
            checkedPosition = 1;
        }
        // Picking an entry only changes the label; getPermissionValue reads that label when the
        // share is sent.
        builder.setSingleChoiceItems(R.array.file_permission, checkedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    permissionText.setText(getString(R.string.str_owner));
                } else if (item == 1) {
                    permissionText.setText(getString(R.string.str_editor));
                } else if (item == 2) {
                    permissionText.setText(getString(R.string.str_viewer));
                } else if (item == 3) {
                    permissionText.setText(getString(R.string.str_viewer_no_download));
                }
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        UiUtility.showThemeAlertDialog(alert, activityRef.get(), getString(R.string.select_permission));
    }

    /**
     * Lets the user switch between colleague and team mode; the chosen label is what onClick later
     * checks to decide which picker to open and which request to build.
     */
    private void showShareWithDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(),R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getString(R.string.select_colleague_team));
        builder.setIcon(0);
        final TextView shareWithText = findViewById(R.id.share_with_txt);
        String shareWith = shareWithText.getText().toString();
        int checkedPosition;
        // Both the team label and any unmatched text select position 1, so team is the default
        // choice.
        if(shareWith.equalsIgnoreCase(getString(R.string.str_colleagues))) {
            checkedPosition = 0;
        } else if(shareWith.equalsIgnoreCase(getString(R.string.team_txt))) {
            checkedPosition = 1;
        } else {
            checkedPosition = 1;
        }
        builder.setSingleChoiceItems(R.array.file_share_with, checkedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Switching mode clears both id lists and the recipient field, so ids picked in
                // the other mode are never sent.
                if (item == 0) {
                    shareWithText.setText(getString(R.string.str_colleagues));
                    projectIds.clear();
                    colleagueIds.clear();
                    toEditText.setHint(R.string.select_colleagues_share);
                    toEditText.setText("");
                    // Colleague shares carry a permission, so its row and dividers are shown
                    // again.
                    findViewById(R.id.permission).setVisibility(View.VISIBLE);
                    findViewById(R.id.permission_txt_view).setVisibility(View.VISIBLE);
                    findViewById(R.id.divider).setVisibility(View.VISIBLE);
                    findViewById(R.id.divider1).setVisibility(View.VISIBLE);
                    dialog.dismiss();
                } else if (item == 1) {
                    shareWithText.setText(getString(R.string.team_txt));
                    toEditText.setHint(R.string.select_teams_share);
                    colleagueIds.clear();
                    projectIds.clear();
                    toEditText.setText("");
                    // Team shares send no permission value, so the permission row is hidden.
                    findViewById(R.id.permission).setVisibility(View.GONE);
                    findViewById(R.id.permission_txt_view).setVisibility(View.GONE);
                    findViewById(R.id.divider).setVisibility(View.GONE);
                    findViewById(R.id.divider1).setVisibility(View.GONE);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        AlertDialog alert = builder.create();
        UiUtility.showThemeAlertDialog(alert, activityRef.get(), getString(R.string.select_colleague_team));
    }

    /**
     * Wires the toolbar and click listeners, resets the id lists, finds the item from the intent
     * and starts the server requests; activityRef must already be set because every step uses it.
     */
    private void init() {
        Toolbar headerBar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(activityRef.get(), headerBar);
        toolBar.setLastActionTextBtn(R.id.action_btn, getString(R.string.str_share), activityRef.get());

        findViewById(R.id.share_with).setOnClickListener(activityRef.get());
        findViewById(R.id.permission).setOnClickListener(activityRef.get());
        findViewById(R.id.share_internal_link).setOnClickListener(activityRef.get());

        toEditText = findViewById(R.id.to_edit_text);
        toEditText.setOnClickListener(activityRef.get());

        accessList = findViewById(R.id.who_has_access_list);
        UiUtility.setRecyclerDecoration(accessList, R.id.empty_access_member, activityRef.get(), null);

        projectIds.clear();
        colleagueIds.clear();

        // A comparison result above -1 marks the stored version as at least 12.9, which enables
        // the public link request below.
        if(AppVersionChecker.compareVersions(PulsePreferencesUtility.INSTANCE, activityRef.get(),"mangoapps_current_version", "0.0","12.9") > -1){
            isVersionSupported = true;
        } else {
            isVersionSupported = false;
        }

        // fromDoc is tested first, so an intent with both flags is treated as a document share.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("fromDoc")) {
                String id = bundle.getString("id");
                String title = getString(R.string.str_share_file);

                // The id is looked up in the master document list first and then in the search
                // list.
                document = DocsCache.masterDocsList.get(id);
                if (document == null) {
                    document = (AdvancedDocument) DocsCache.searchDocsList.getElement(id);
                }

                if (document != null && document.isFolder) {
                    title = getString(R.string.share_folder);
                }
                toolBar.setActivityName(title, activityRef.get(), true);
            }else if(bundle.getBoolean("fromMediaGallery")){
                String id = bundle.getString("id");
                mediaItem = Cache.mediaGalleryMasterList.get(id);
                String title = getString(R.string.str_share);
                toolBar.setActivityName(title, activityRef.get(), true);
            }

        }

        final TextView docName = findViewById(R.id.file_name_view);
        final TextView permissionStatus = findViewById(R.id.play_image);
        final SimpleDraweeView docImage = findViewById(R.id.profile_img);
        final TextAwesome folderIcon = findViewById(R.id.folder_img);
        // Document branch: fills the header, asks for the public link when supported, and asks for
        // the access roles.
        if(document!= null){
            findViewById(R.id.doc_title_layout).setVisibility(View.VISIBLE);
            updateExternalLinkVisibility();

            if(isVersionSupported) {
                RequestUtility.getDocumentPublicLinkRequest(activityRef.get(), activityRef.get(), document.id, document.isFolder);
            }


            docName.setText(document.name);
            if (document.isFolder) {
                TextDrawable folderDrawable;
                // The folder glyph is drawn at half the icon size; for example 40dp converting to
                // 120 px gives a text size of 60.
                int fontSize=UiUtility.dpToPx(activityRef.get(), 40.0f);
                folderDrawable = TextDrawable.createDrawableWithoutBold(activityRef.get(), "fal_fa_folder", ((double) fontSize)/2, ContextCompat.getColor(activityRef.get(), R.color.folder_color),
                        fontSize, ContextCompat.getColor(activityRef.get(), R.color.white), Utility.getPhotoShape(activityRef.get()), false);
                docImage.getHierarchy().setPlaceholderImage(folderDrawable);
                // An empty URI leaves only the folder placeholder visible.
                docImage.setImageURI(Uri.EMPTY);
            } else {
                String docPreviewUrl = "";

                if (document.docPreviewUrl != null) {
                    // Spaces become %20 so Uri.parse gets a usable URL; a preview path "a b.png"
                    // becomes "a%20b.png".
                    docPreviewUrl =  document.docPreviewUrl.replaceAll(" ", "%20");
                }

                // The preview image is used when there is a preview URL and the name has an image
                // extension, or when the content type is video even without a URL; other files get
                // the coloured extension icon.
                if ((docPreviewUrl!= null && !docPreviewUrl.isEmpty() && FileUtility.isImageExtension(document.name)) ||
                        (document.contentType!= null && (document.contentType.startsWith("video")))) {

                    docImage.setVisibility(View.VISIBLE);
                    folderIcon.setVisibility(View.GONE);

                    // photo shape 2 shows the preview as a circle
                    if (Utility.getPhotoShape(activityRef.get()) == 2) {
                        RoundingParams roundingParams = docImage.getHierarchy().getRoundingParams();

                        if (roundingParams != null) {
                            roundingParams.setRoundAsCircle(true);
                            docImage.getHierarchy().setRoundingParams(roundingParams);
                        }
                    }

                // The extension icon is the placeholder under the preview; if loading throws, the
                // same placeholder is set with an empty URI instead.
                try {
                    int drawableID = FileUtility.getImageForExtension(document.name);
                    docImage.getHierarchy().setPlaceholderImage(activityRef.get().getResources().getDrawable(drawableID));
                    docImage.setImageURI(Uri.parse(docPreviewUrl.replaceAll(" ", "%20")));
                }catch (Exception e){
                    int drawableID = FileUtility.getImageForExtension(document.name);
                    docImage.getHierarchy().setPlaceholderImage(activityRef.get().getResources().getDrawable(drawableID));
                    docImage.setImageURI(Uri.EMPTY);
                }

                // Videos get the overlay view with the solid icon font; other files hide it.
                if (document.contentType!= null && (document.contentType.startsWith("video"))) {
                    permissionStatus.setVisibility(View.VISIBLE);
                    permissionStatus.setTypeface(ResourcesCompat.getFont(activityRef.get(), R.font.fa_solid_900));
                } else {
                    permissionStatus.setVisibility(View.GONE);
                }
                } else {
                    docImage.setVisibility(View.GONE);
                    folderIcon.setVisibility(View.VISIBLE);

                    // Index 0 of the result is passed to setText and index 1 is the background
                    // colour of the icon shape.
                    int[] icon_text = FileUtility.getFontAwesomeTextExtension(FileUtility.getExtentionOfFile(document.name));
                    GradientDrawable shape;
                    // photo shape 1 uses a rounded rectangle, otherwise an oval
                    boolean isRoundedRectShap = Utility.getPhotoShape(activityRef.get()) == 1;

                    if (isRoundedRectShap) {
                        shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.RECTANGLE);
                        shape.setCornerRadius(10f);
                        shape.setColor(icon_text[1]);
                    } else {
                        shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.OVAL);
                        shape.setColor(icon_text[1]);
                    }
                    folderIcon.setBackground(shape);
                    folderIcon.setText(icon_text[0]);
                    folderIcon.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.white));
                }
            }

            // The parent line shows the parent folder name, or the files label when none is found.
            String folderName = getParentFolderName();

            ((TextView) findViewById(R.id.file_parent_name_view)).setText(folderName);
            // The progress bar stays visible until handleUI gets the 378 result or an error
            // message.
            RequestUtility.getDocumentAccessRoles(activityRef.get(), document.id, activityRef.get(), document.isFolder);
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }else if(mediaItem!=null){
            // Related actions are fetched only when the media item has no user role yet.
            if(mediaItem.userRole== null || mediaItem.userRole.isEmpty()){
                RequestUtility.getMediaGalleryItemRelatedActionsRequest(activityRef.get(),activityRef.get(),mediaItem);
            }
            findViewById(R.id.doc_title_layout).setVisibility(View.VISIBLE);
            updateExternalLinkVisibility();
            docName.setText(mediaItem.name);
            ((TextView) findViewById(R.id.file_parent_name_view)).setText(mediaItem.type);
            String docPreviewUrl = mediaItem.previewUrl;
            if (docPreviewUrl != null) {
                docPreviewUrl =  docPreviewUrl.replaceAll(" ", "%20");
            }

            if (docPreviewUrl!= null && !docPreviewUrl.isEmpty()) {
                try {
                    docImage.setImageURI(Uri.parse(docPreviewUrl.replaceAll(" ", "%20")));
                } catch (Exception e) {
                    docImage.setImageURI(Uri.EMPTY);
                }
            } else {
                docImage.setImageURI(Uri.EMPTY);
            }

            // Media items always ask for access roles with the folder flag false.
            RequestUtility.getDocumentAccessRoles(activityRef.get(), mediaItem.id, activityRef.get(), false);
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }  else {
            // With neither a document nor a media item, the empty access list is shown right away
            // and no request is sent.
            refreshAccessList();
        }

        toEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KUtility.INSTANCE.showKeyboard(toEditText);
                }
            }
        });

        // Returns false so the touch still reaches the click listener that opens the picker.
        toEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KUtility.INSTANCE.showKeyboard(toEditText);
                return false;
            }
        });

        toEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The IME next action is turned into a space key press; returning true consumes
                // every editor action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    toEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_SPACE));
                }
                return true;
            }
        });

    }

    /**
     * The first call only creates and attaches the adapter with docRoles; later calls pass the
     * list to setData.
     */
    private void refreshAccessList() {
        if (accessAdapter == null) {
            accessAdapter = new AccessMemberAdapter(activityRef.get(), docRoles);
            accessList.setAdapter(accessAdapter);
            return;
        }

        accessAdapter.setData(docRoles);
    }

    /**
     * Prefers the document's public link, so mediaItem must be non-null whenever document is null;
     * the toast shows only if copytext returns true.
     */
    private void copyPublicLink(){
        String publicLink = document!=null ? document.publicLink : mediaItem.publicLink;

        if (Utility.copytext(publicLink,activityRef.get())){
            MAToast.makeText(activityRef.get(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Fills slots 1 and 2 of the share input: users with an id above 0 go to slot 1 by id, the
     * rest go to slot 2 by email, each joined by ":" with the trailing colon removed. Users 12 and
     * 40 plus one with id -3 give "12:40" and that user's email. Ids not found in the colleague
     * cache are left out, and user ids must parse as integers.
     */
    private void fillShareIds(String[] stringInput) {
        StringBuilder nonNegativeIds = new StringBuilder();
        StringBuilder negativeIds = new StringBuilder();
        for(int i = 0; i < colleagueIds.size(); i++) {
            EngageUser user = MAColleaguesCache.getInstance().master.get(colleagueIds.get(i));
            if(user != null) {
                if(Integer.parseInt(user.id) > 0) {
                    nonNegativeIds.append(user.id);
                    nonNegativeIds.append(":");
                } else {
                    negativeIds.append(user.emailId);
                    negativeIds.append(":");
                }
            }
        }
        String allUserIds = nonNegativeIds.toString();
        if(!allUserIds.isEmpty()) {
            allUserIds = nonNegativeIds.substring(0, nonNegativeIds.length() - 1);
        }

        String allUserEmails = negativeIds.toString();
        if(!allUserEmails.isEmpty()) {
            allUserEmails = negativeIds.substring(0, negativeIds.length() - 1);
        }
        stringInput[1] = allUserIds;
        stringInput[2] = allUserEmails;
    }

    /**
     * parentDocName wins when not empty; otherwise a parent id other than "0" that is in the
     * master list gives its folder name; every other case, media items included, gets the files
     * label.
     */
    private String getParentFolderName() {
        String folderName = "";
        if (document != null) {
            folderName = getString(R.string.str_files);
            if (!document.parentDocName.isEmpty()) {
                folderName = document.parentDocName;
            } else if (!document.parentDocID.equalsIgnoreCase("0") && DocsCache.masterDocsList.get(document.parentDocID) != null) {
                folderName = UiUtility.getFolderName(DocsCache.masterDocsList.get(document.parentDocID), activityRef.get());
            }
            return folderName;
        }
        folderName = getString(R.string.str_files);
        return folderName;
    }

    /**
     * Sends the shown label as is, except that viewer-no-download is mapped to
     * Constants.VIEWER_NO_DOWNLOAD.
     */
    private String getPermissionValue(){
        String roleValue = ((TextView) findViewById(R.id.permission_txt)).getText().toString().trim();
        if (roleValue.equals(getString(R.string.str_viewer_no_download))){
            roleValue = Constants.VIEWER_NO_DOWNLOAD;
        }
        return roleValue;
    }

    /**
     * Request code 1 must match the case in onMAMActivityResult; the current ids go along as the
     * preselection, and Cache.selectedComposeUsers is cleared before launch.
     */
    private void openColleaguePicker(){
        Intent intent = new Intent(getApplicationContext(), AddCoworkerScreen.class);
        intent.putExtra("action", 1);
        intent.putExtra("list_type", 3);
        intent.putExtra("list_title", getString(R.string.select_colleagues));
        intent.putStringArrayListExtra("colleague_id_list", colleagueIds);
        intent.putExtra("canServerSearch", true);
        isActivityPerformed = true;
        Cache.selectedComposeUsers.clear();
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 225 must match the case in onMAMActivityResult, which replaces projectIds with
     * the returned list.
     */
    private void openProjectPicker(){
        isActivityPerformed = true;
        Intent intent = new Intent(getApplicationContext(),SelectProjects.class);
        intent.putExtra("action", 2);
        intent.putExtra("whichTeam","TEAM");
        if(projectIds != null) {
            intent.putExtra("projectId", projectIds);
        }
        Cache.selectedProjects.clear();
        startActivityForResult(intent,225);
    }

    /**
     * Only responses not handled by the base class are routed; request types other than those
     * listed pass through unchanged.
     */
    @Override
	public MResponse cacheModified(MTransaction trans) {
		MResponse resp = super.cacheModified(trans);
		Message msg;
		int requestType = trans.requestType;
		if (!resp.isHandled) {
			if (resp.isError) {
				switch(requestType) {
					case 378:
					case 381:
						// Errors post two messages: what -1 carries the error text to the base
						// handleUI, and what 1 with arg2 4 resets the access list.
						Message msg1 = mHandler.obtainMessage(-1, 0 , 0, resp.errorString);
						msg = mHandler.obtainMessage(1, requestType, 4);
						mHandler.sendMessage(msg1);
						mHandler.sendMessage(msg);
						break;
				}
			}else {
				switch(requestType) {
					case 378:
					case 446:
					case 447:
					case 381:
						// Success posts what 1 with the request type in arg1 and 3 in arg2.
						msg = mHandler.obtainMessage(1, requestType, 3);
						mHandler.sendMessage(msg);
						break;
				}
			}
		}
		return resp;
	}

	@Override
	public void handleUI(Message msg) {
        if(msg.what == 1) {
            // Any error message, whichever request type it came from, clears the roles, hides the
            // progress bar and shows the no-data text.
            if(msg.arg2 == 4){
                ((TextView) findViewById(R.id.empty_access_member)).setText(R.string.str_no_data_available);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                docRoles.clear();
                refreshAccessList();
						return;
            }
            switch(msg.arg1) {
                // Copies the roles from Cache.tempDocRoles into docRoles, replacing the old
                // entries, before refreshing the list.
                case 378: {
                    docRoles.clear();
                    docRoles.addAll(Cache.tempDocRoles);
                    refreshAccessList();
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.empty_access_member)).setText(R.string.str_no_data_available);
                    break;
                }
                // Ends the toolbar loader started by the external link click, then copies the
                // link.
                case 447:{
                    toolBar.hideProgressLoaderInUI();
                    copyPublicLink();
                    break;
                }
                // These results can change the public sharing flags, so the external link row is
                // re-evaluated.
                case 446:
                case 381:{
                    updateExternalLinkVisibility();
                    break;
                }
            }
        } else {
        	super.handleUI(msg);	
        }
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.share_with) {
			showShareWithDialog();
        } else if (v.getId() == R.id.permission) {
			showPermissionDialog();
        } else if (v.getId() == R.id.action_btn) {
            // The message is read before the recipient checks so both share modes can send it.
            String message = ((TextView) findViewById(R.id.message_text)).getText().toString().trim();
					
			if (toEditText == null) {
				return;
			}
            // Team layout: [0] "Team", [1] first team id, [2] message, [3] "FolderAndFiles", [4]
            // unset; colleague layout: [0] colleague label, [1] ids, [2] emails, [3] permission,
            // [4] message.
            String []strInput = new String[5];

            TextView shareWithText = findViewById(R.id.share_with_txt);
            String sharedWith = shareWithText.getText().toString();
            // The share mode is taken from the label set by showShareWithDialog.
            if (sharedWith.equalsIgnoreCase(getString(R.string.team_txt))) {
                if (projectIds.isEmpty()) {
                    MAToast.makeText(getApplicationContext(),getString(R.string.str_plz_select_team), Toast.LENGTH_LONG);
                    return;
                }
                strInput[0] = "Team";
                strInput[1] = projectIds.get(0);
                strInput[2] = message;
                strInput[3] = "FolderAndFiles";

                // The id comes from the document or else the media item, and only a document can
                // set the folder flag; the screen finishes right after sending, without waiting
                // for the result.
                RequestUtility.sendShareDocumentRequest(activityRef.get(), document!=null ? document.id : mediaItem.id, activityRef.get(),
                        strInput, document!=null && document.isFolder);
                isActivityPerformed = true;
                finish();
            } else {
                if(!colleagueIds.isEmpty()) {
                    strInput[0] = getString(R.string.colleague);
                    fillShareIds(strInput);

                    strInput[3] = getPermissionValue();
                    strInput[4] = message;

                    RequestUtility.sendShareDocumentRequest(activityRef.get(), document!=null ? document.id : mediaItem.id, activityRef.get(),
                            strInput, document!=null && document.isFolder);
                    isActivityPerformed = true;
                    finish();
                    return;
                }
                // Reached only in colleague mode with no colleagues selected.
                MAToast.makeText(getApplicationContext(), getString(R.string.please_select_atleast_one) + " " + getString(R.string.colleague),Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == R.id.to_edit_text) {
            // Opens the picker that matches the current share mode.
            TextView shareWithText = findViewById(R.id.share_with_txt);
            String sharedWith = shareWithText.getText().toString();
            if (sharedWith.equalsIgnoreCase(getString(R.string.team_txt))) {
                openProjectPicker();
            } else {
                openColleaguePicker();
            }
        } else if (v.getId() == R.id.share_internal_link){
            // Copies the internal link of the document, or of the media item when there is no
            // document.
            String internalLink = document != null ? document.mLink : mediaItem.mlink;
            if (!Utility.copytext(internalLink, activityRef.get())) return;

            MAToast.makeText(activityRef.get(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT);
        } else if (v.getId() == R.id.share_external_link){
            // A disabled item does nothing, an existing link is copied at once, and otherwise a
            // link is requested and the loader shown until the 447 result copies it.
            if(document!= null){
                if(!document.isPublicShareEnabled){
                    return;
                } else if (document.publicLink!= null){
                    copyPublicLink();
                    return;
                }else {
                    RequestUtility.createDocumentPublicLinkRequest(activityRef.get(), activityRef.get(), document.id, document.isFolder);

                }
            } else {
                if (mediaItem == null || !mediaItem.isPublicable){
                    return;
                } else if (mediaItem.publicLink != null) {
                    copyPublicLink();
                    return;
                } else {
                    RequestUtility.createDocumentPublicLinkRequest(activityRef.get(), activityRef.get(), mediaItem.id, false);
                }
            }
            toolBar.showProgressLoaderInUI();
        } else {
			super.onClick(v);
		}
	}
	
	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		// Must be set before init, which takes every context and listener from this reference.
		activityRef = new WeakReference<>(DocumentShareScreen.this);
		setContentView(R.layout.activity_file_share);
		
		init();
	}

	@Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);

        // A cancelled picker or one with no extras leaves the selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null || data.getExtras() == null) {
            return;
        }

        switch(requestCode) {
            case 1:
                // The returned list replaces the selection whole, and the field text is rebuilt
                // from it.
                colleagueIds = data.getExtras().getStringArrayList("data");
                updateSelectedNames(true);
                break;
            case 225:
                projectIds = data.getExtras().getStringArrayList("data");
                updateSelectedNames(false);
                break;
        }
    }


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen; every item returns true, so none reaches the base class.
        if (item.getItemId() == android.R.id.home) {
			isActivityPerformed = true;
			finish();
		}
		return true;
	}
}
