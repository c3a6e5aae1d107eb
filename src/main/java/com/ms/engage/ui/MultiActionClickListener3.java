/*
 * Serves as one click listener for several screens. The kind given at construction picks a static
 * handler, and the two Object fields are cast to the types that handler needs, so a wrong pairing
 * fails with ClassCastException at click time. Kinds 0 to 4 forward the click, and every other
 * kind reads text from a dialog and submits it as a new to-do item.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.ms.engage.R;
import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.Cache.ToDosCache;
import com.ms.engage.model.LearnModel;
import com.ms.engage.model.VaultTabModel;
import com.ms.engage.ui.learns.QuestionReviewActivity;
import com.ms.engage.ui.learns.adapters.LMSAdapter;
import com.ms.engage.ui.vault.VaultFolderAdapter;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

public final class MultiActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionClickListener3(Object first, Object second, int kind) {
        this.kind= kind;
        this.first= first;
        this.second= second;
    }

    @Override
    public final void onClick(View v){
        switch (this.kind){
            case 0:
                LoginView.onDomainCancelStatic((LoginView) first, (EditText) second, v);
                break;
            case 1:
                QuestionsAdapter.onOptionClick((QuestionsAdapter) first, (TextView) second, v);
                break;
            case 2:
                QuestionReviewActivity.onDeleteConfirmClick((AppCompatDialog) first, (QuestionReviewActivity) second, v);
                break;
            case 3:
                LMSAdapter.onChildClick((LearnModel) first, (LMSAdapter) second, v);
                break;
            case 4:
                VaultFolderAdapter.onFolderClick((VaultFolderAdapter) first, (VaultTabModel) second, v);
                break;
            default:
                final AppCompatDialog dialog = (AppCompatDialog) first;
                final BaseActivity baseActivity = (BaseActivity) second;
                int linkTxt = UiUtility.COPY_LINK;
                String value = ((EditText)dialog.findViewById(R.id.editText)).getText().toString();

                // An empty entry leaves the dialog open with an error on the field.
                if(value.isEmpty()) {
                    ((AppCompatEditText)dialog.findViewById(R.id.editText)).setError(baseActivity.getString(R.string.enter_text_here));
                    return;
                }

                // Without a network the click does nothing and the dialog stays open, with no
                // message shown.
                if(!Utility.isNetworkAvailable(baseActivity))
                    return;

                // Both the id string and the timestamp come from the current time in milliseconds.
                // The position is an extreme int, the smallest when newTodoAddPosition is 0 and
                // the largest otherwise, so it compares below or above every other int value.
                ToDoItem item = new ToDoItem(System.currentTimeMillis()+"", value, 0, ToDosCache.newTodoAddPosition == 0 ? Integer.MIN_VALUE : Integer.MAX_VALUE, System.currentTimeMillis(), false);
                item.underProcessing = true;

                RequestUtility.addToDo(item, (EngageBaseActivity) baseActivity);
                // The dialog closes only after the request has been handed off.
                dialog.dismiss();
                break;
        }}}
