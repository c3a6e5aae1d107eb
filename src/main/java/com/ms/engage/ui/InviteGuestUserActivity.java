/*
 * Screen for inviting guest users by email to a team or project. onMAMCreate reads teamType and
 * projectId from the launching intent and builds the toolbar. A click on the action button checks
 * the comma-separated addresses and opens a confirmation dialog with a generate-feed switch.
 * Confirming sends the request through RequestUtility and shows the toolbar loader. cacheModified
 * later hides the loader and either closes the screen on success or passes the error text to
 * handleUI, which shows it as a header toast.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ms.engage.R;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class InviteGuestUserActivity extends EngageBaseActivity
{
    String LOG_TAG = "InviteGuestUserActivity";

    /**
     * Static weak reference set in onMAMCreate. The toast, toolbar and dialog code use
     * _instance.get() as their context, so those calls expect the activity to still be alive.
     */
    public static WeakReference<InviteGuestUserActivity> _instance = null;
    private EditText emailIds;

    private String projectId;
    private int teamType;
    MAToolBar toolBar;
    /**
     * Flag sent with the invite as "Y" or "N". It starts as "N" and changes only when the dialog's
     * switch is toggled.
     */
    private String generateFeed = "N";

    @Override
    public MResponse cacheModified(MTransaction transaction)
    {
        // Hidden for every transaction that reaches this screen, before the base class handles the
        // response.
        if (null != toolBar)
            toolBar.hideProgressLoaderInUI();
        MResponse response = super.cacheModified(transaction);

        // Only request type 456 is acted on here, and responses the base class already handled are
        // skipped.
        if (!response.isHandled)
        {
            switch (transaction.requestType)
            {
                case 456:
                    if (response.isError)
                    {
                        // An error without message text shows nothing and leaves the screen open
                        // with the loader hidden.
                        if (null != response.errorString && !response.errorString.isEmpty())
                        {
                            Message message = mHandler.obtainMessage(-1, -162, 0, response.errorString);
                            mHandler.sendMessage(message);
                        }
                    }

                    else
                    {
                        isActivityPerformed = true;
                        finish();
                    }
                    break;

                default:
                    break;
            }
        }

        return response;
    }

    @Override
    public void handleUI(Message msg)
    {
        // cacheModified posts a refused invite's error text with what -1 and arg1 -162
        if (msg.what == -1 && msg.arg1 == -162)
            Utility.showHeaderToast(this, (String) msg.obj, Toast.LENGTH_LONG);
        else
            super.handleUI(msg);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState)
    {
        super.onMAMCreate(savedInstanceState);
        _instance = new WeakReference<>(this);
        setContentView(R.layout.activity_invite_guest_user);

        emailIds = findViewById(R.id.et_email_ids);

        Intent intent = getIntent();
        // Without extras the screen closes at once. setupToolBar runs only when extras exist, so
        // toolBar can stay null, which is why cacheModified checks it before use.
        if (null != intent && null != intent.getExtras())
        {
            Bundle extras = intent.getExtras();
            setupToolBar();
            // getInt yields 0 when teamType is absent, and projectId may be null. Both are passed
            // to the request as they are.
            teamType = extras.getInt("teamType");
            projectId = extras.getString("projectId");

            Log.d(LOG_TAG,"Team Type : "+teamType);
            Log.d(LOG_TAG,"Project ID : "+projectId);
        }
        else
        {
            closeScreen();
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.action_btn)
        {
            Utility.hideKeyboard(InviteGuestUserActivity.this);
            String emails = emailIds.getText().toString();
            // An empty field shows the prompt toast and sends nothing.
            if (emails.isEmpty())
            {
                MAToast.makeText(_instance.get(), getString(R.string.str_enter_colleagues), Toast.LENGTH_SHORT);
            }
            else
            {
                String[] mails = emails.split(",");
                boolean isValidEmail = false;
                ArrayList<String> arrTrimmedMails = new ArrayList<>();
                for (String mail : mails)
                {
                    isValidEmail = Utility.isValidEmail(mail.trim());
                    if (isValidEmail)
                        arrTrimmedMails.add(mail.trim());
                    else
                        break;
                }
                emails = TextUtils.join(",", arrTrimmedMails);
                if(isValidEmail)
                {
                    showInviteSuccessDialog(arrTrimmedMails.size(),emails);
                }
                else
                {
                    MAToast.makeText(_instance.get(), getString(R.string.str_enter_colleagues), Toast.LENGTH_SHORT);
                }
            }
        }
        else if (id == R.id.header_back_btn)
        {
            closeScreen();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's home arrow closes the screen the same way closeScreen does.
            case android.R.id.home:
                isActivityPerformed = true;
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Close the screen
     */
    private void closeScreen()
    {
        isActivityPerformed = true;
        finish();
    }

    /**
     * Dismiss dialog on click
     */
    private static void dismissDialog(AlertDialog customProgressDialog, View v)
    {
        customProgressDialog.dismiss();
    }

    /**
     * Call API to invite the entered guest users
     */
    private void inviteGuests(AlertDialog dialog, String emails, View v)
    {
        // The screen closes when cacheModified gets the successful response; an error keeps it open.
        dialog.dismiss();
        Log.d(LOG_TAG,"API");
        // Needs toolBar, which setupToolBar creates. cacheModified hides the loader again when the
        // response arrives.
        toolBar.showProgressLoaderInUI();
        // projectId, teamType and the current generateFeed value are read when Invite is pressed,
        // so toggling the switch before confirming changes what is sent.
        RequestUtility.inviteGuestUsers(this, emails, projectId, teamType,generateFeed);
    }

    /**
     * Setup Toolbar Layout
     */
    private void setupToolBar()
    {
        Toolbar mActionBarToolbar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(_instance.get(), mActionBarToolbar);

        toolBar.removeAllActionViews();

        toolBar.setTextButtonAction(R.string.label_invite, getString(R.string.label_invite), this);

        toolBar.setActivityName(getString(R.string.label_guest_users), _instance.get(), true);
    }

    private void showInviteSuccessDialog(int count,String emails)
    {
        View view = LayoutInflater.from(_instance.get()).inflate(R.layout.dialog_generate_feed_setting, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_instance.get());
        alertDialog.setView(view);

        // Title depends on the count: 1 uses the singular string, and 3 gives
        // str_new_members_added filled with "3".
        String message = count > 1 ? getString(R.string.str_new_members_added, count+"") : getString(R.string.str_new_member_added);

        AlertDialog dialog = alertDialog.create();
        dialog.show();

        ((TextView) view.findViewById(R.id.title)).setText(message);

        // Cancel only closes the dialog. Nothing is sent, and the email field keeps its text.
        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> dismissDialog(dialog, v));
        view.findViewById(R.id.dialog_invite_btn).setOnClickListener(v -> inviteGuests(dialog, emails, v));
        SwitchCompat switchCompat = view.findViewById(R.id.generate_feed_switch);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Maps the switch state to the flag sent with the invite: on gives "Y" and off
                // gives "N".
                generateFeed = isChecked ? "Y" : "N";
            }
        });
    }
}
