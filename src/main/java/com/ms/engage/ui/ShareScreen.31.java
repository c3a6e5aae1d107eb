package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Post;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.TextAwesome;
import java.lang.ref.WeakReference;
import ms.imfusion.comm.ICacheModifiedListener;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

    private static final String TYPE_USER_FLAG = "2";

    String wikiTitle, iconName;

    int iconColor;

    private PopupWindow popupWindow;

    String postId;

    private WeakReference<ShareScreen> screenRef;

    private final int requestCode;
    Post post;
    boolean isDraftPost;
    boolean hasPendingFeed = false;
    private Boolean isPublicShare;
    Boolean isDiscardFlag;
    Boolean isDraft2;
    Boolean feedSendSuccess;

    private Bundle savedState=null;
    private boolean hasRecipientGroups;


    public void updateProgressUI(String file_path, int progress) {
        LinearLayout container_layout = findViewById(R.id.container_layout);
        Utility.handleAttachmentUploadProgressUI(file_path, progress, container_layout,
                screenRef.get());
    }

    public void updatedWikiHeader() {
        ((TextView) findViewById(R.id.wikiTitle)).setText(wikiTitle);
        TextAwesome wikiIcon = findViewById(R.id.wikiIcon);
        if (iconName.startsWith("fa ")) {
            wikiIcon.setFont("");
        } else if (iconName.startsWith("fab")) {
            wikiIcon.setFont("fab");
        } else {
            wikiIcon.init();
        }
        if (iconName.contains(" ")) {
            Utility.getStringResourceByName(screenRef.get(),iconName,wikiIcon);
        }
        else
            wikiIcon.setText(Utility.getStringResourceByName(screenRef.get(),iconName));
        // Shape 2 gets the circle background. Both drawables must inflate as GradientDrawable for
        // the cast below.
        wikiIcon.setBackgroundResource(Utility.getPhotoShape(screenRef.get()) == 2 ?
                R.drawable.gray_circle1 : R.drawable.gray_round_couner);
        ((GradientDrawable) wikiIcon.getBackground()).setColorFilter(
                iconColor, PorterDuff.Mode.SRC_IN);

        findViewById(R.id.wikiHeader).setVisibility(View.VISIBLE);
    }

    class ActionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Each action row's tag must be an Integer holding its label's string resource id. A
            // null tag throws when unboxed, so every row needs one.
            if ((int) view.getTag() == R.string.save_as_draft_and_close) {
                isPublicShare=true;
                if (isDraftPost && Utility.isServerVersion13_2(screenRef.get())){
                    validateAndSubmit();
                    // validateAndSubmit may leave a feed send pending. The screen then stays open,
                    // and only closes here when nothing is pending.
                    if (!hasPendingFeed) {
                        savedState = null;
                        resetAndFinish();
                    }
                }
            }
            else if ((int) view.getTag() == R.string.delete_draft_close) {
                isPublicShare=true;
                // The discard request needs a non-empty id and a loaded post. Result 2020 and
                // finishing happen either way.
                if (isDraftPost && !postId.isEmpty() && post!=null) {
                    RequestUtility.sendPostDiscardDraftRequest((ICacheModifiedListener) screenRef.get(),postId);
                }
                setResult(2020);
                resetAndFinish();
            }
            else if ((int) view.getTag() == R.string.str_send_for_review) {
                // A post already in Cache.draftPost goes straight to review. Otherwise the draft
                // is submitted first.
                if (Cache.draftPost.contains(post)){
                    requestPostReview();
                } else if (isDraftPost && Utility.isServerVersion13_2(screenRef.get()) && !feedSendSuccess){
                    feedSendSuccess=true;
                    validateAndSubmit();
                }
            }
            else if ((int) view.getTag() == R.string.str_review_history) {
                if (Cache.draftPost.contains(post)){
                    showReviewPostHistory();
                }
                else if (!isDiscardFlag){
                    // Both flags are raised before submitting, so this path runs at most once.
                    isDiscardFlag=true;
                    feedSendSuccess=true;
                    validateAndSubmit();
                }
            }
            else if ((int) view.getTag() == R.string.view_txt) {
                isDraft2=true;
                validateAndSubmit();
            }
            // Reached for every tag, including unmatched ones, so the popup always closes.
            popupWindow.dismiss();
        }
    }
}
