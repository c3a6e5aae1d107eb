package com.ms.engage.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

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
                int timerCounter = MessageListRecyclerView.timerCounter;
                boolean contains;
                Uri uri;
                Intent intent;
                StringBuilder stringBuilder;
                String str;
                String str2;
                str = Utility.decodeTags(message.toString());
                contains = str.contains("?");
                str2 = MessageListRecyclerView.TAG;
                stringBuilder = new StringBuilder();
                stringBuilder = stringBuilder.append(str);
                if (contains) {
                    str = "&";
                } else {
                    str = "?";
                }
                str = stringBuilder.append(str).append("request_token=").toString();
                // the session token is appended after logging so it never reaches the log
                Log.d(str2, "processLeftAvcView: " + str);
                str = str + Engage.sessionId;
                uri = Uri.parse(str);
                intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    recyclerView.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MAToast.makeText(recyclerView.context, recyclerView.context.getString(R.string.url_app_not_available), 0);
                }
                break;
        }
    }
}
