/*
 * Click listener shared by eight screens and adapters. The constructor stores a target, a payload
 * and a kind, and onClick casts both by kind. Kind 0 toggles a document in DocsCache.tempSelection
 * and its row checkbox inline. Every other kind passes the target, payload and clicked view to a
 * static handler on the target's type. Kinds 1 to 6 have their own cases, and any other value
 * reaches SetPasscodeScreen.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.model.CompanyInfoModel;

import java.util.HashMap;

public final class MultiActionClickListener6 implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Second object the handler needs, whose type depends on kind: a view holder, model, dialog,
     * EditText, user id string or Post.
     */
    public final Object payload;

    public MultiActionClickListener6(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // A target or payload that does not match its kind throws ClassCastException on click, not
        // when the listener is built.
        switch (this.kind) {
            case 0:
                AdvancedDocument doc = (AdvancedDocument) this.target;
                NewAdvancedDocsRecyclerAdapter.DocViewHolder holder = (NewAdvancedDocsRecyclerAdapter.DocViewHolder) this.payload;
                // toggle the document in the temporary selection
                boolean containsKey = DocsCache.tempSelection.containsKey(doc.id);
                CheckBox box = holder.selectCheckBox;
                // tempSelection is keyed by document id. A document already present is removed and
                // unchecked, and one absent is added and checked, so two clicks return the row to
                // where it started.
                if (!containsKey) {
                    box.setChecked(true);
                    ((HashMap) DocsCache.tempSelection).put(doc.id, doc);
                } else {
                    box.setChecked(false);
                    DocsCache.tempSelection.remove(doc.id);
                }
                break;
            case 1:
                CompanyInfoHandler handler = (CompanyInfoHandler) this.target;
                CompanyInfoModel model = (CompanyInfoModel) this.payload;
                CompanyInfoHandler.onCompanyInfoClick(handler, model, view);
                break;
            case 2:
                BaseNotesFragment fragment = (BaseNotesFragment) this.target;
                AppCompatDialog dialog = (AppCompatDialog) this.payload;
                BaseNotesFragment.onNoteDialogClick(fragment, dialog, view);
                break;
            case 3:
                ColleagueWallFragment wallFragment = (ColleagueWallFragment) this.target;
                EditText editText = (EditText) this.payload;
                ColleagueWallFragment.onInputClick(wallFragment, editText, view);
                break;
            case 4:
                FeedsListRecyclerAdapter adapter = (FeedsListRecyclerAdapter) this.target;
                String userId = (String) this.payload;
                FeedsListRecyclerAdapter.onProfileClick(adapter, userId, view);
                break;
            case 5:
                NewReaderPostDetailActivity activity = (NewReaderPostDetailActivity) this.target;
                AppCompatDialog dialog2 = (AppCompatDialog) this.payload;
                NewReaderPostDetailActivity.handleDialogClick(activity, dialog2, view);
                break;
            case 6:
                ProjectPostAdapterNew adapterNew = (ProjectPostAdapterNew) this.target;
                Post post = (Post) this.payload;
                ProjectPostAdapterNew.onPostClick(adapterNew, post, view);
                break;
            default:
                SetPasscodeScreen screen = (SetPasscodeScreen) this.target;
                Dialog dialog3 = (Dialog) this.payload;
                SetPasscodeScreen.onTouchIdSkipClick(screen, dialog3, view);
                break;
        }
    }
}
