/*
 * Click listener for two adapters. Kind 0 passes a Feed to CompanyPostAdapterNew's static handler.
 * Any other kind opens the URL held in a message from a MessageListRecyclerView through a VIEW
 * intent. For a link to the app's own domain, the session id is added first as a request_token
 * query parameter.
 */
package com.ms.engage.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.R;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Engage;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import ms.imfusion.model.MModel;

public final class OpenUrlClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public OpenUrlClickListener(RecyclerView.Adapter adapter, MModel model, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.payload = model;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CompanyPostAdapterNew adapterNew = (CompanyPostAdapterNew) this.target;
                Feed feed = (Feed) this.payload;
                CompanyPostAdapterNew.onFeedActionClick(adapterNew, feed, view);
                break;
            default:
                MessageListRecyclerView recyclerView = (MessageListRecyclerView) this.target;
                EngageMMessage message = (EngageMMessage) this.payload;
                // The message text is decoded with decodeTags, and the domain check ignores case.
                // A URL with no authority yields null, which equalsIgnoreCase treats as no match.
                String url = Utility.decodeTags(message.toString());
                // the session token goes only to the app's own server
                boolean ownServer = Utility.getDomainUrl(recyclerView.context).equalsIgnoreCase(Uri.parse(url).getEncodedAuthority());
                String separator;
                if (url.contains("?")) {
                    separator = "&";
                } else {
                    separator = "?";
                }
                if (ownServer)
                    url = url + separator + "request_token=";
                // the session token is appended after logging so it never reaches the log
                Log.d(MessageListRecyclerView.TAG, "processLeftAvcView: " + url);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ownServer ? url + Engage.sessionId : url));
                // When no installed app can handle the intent, a short toast is built instead of
                // letting ActivityNotFoundException escape.
                try {
                    recyclerView.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MAToast.makeText(recyclerView.context, recyclerView.context.getString(R.string.url_app_not_available), Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
