package com.ms.engage.ui.todos;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DialogClickListener implements View.OnClickListener
{
    public final AppCompatDialog dialog;
    public final int             action;

    public DialogClickListener(AppCompatDialog dialog, int action)
    {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            case 0:
                ToDoListActivity.dismissDialogListener(dialog, v);
                break;
            default:
                // Only this branch checks the dialog for null; the 0 branch passes it on as is.
                if (dialog != null)
                {
                    dialog.dismiss();
                }
                break;
        }
    }
}
