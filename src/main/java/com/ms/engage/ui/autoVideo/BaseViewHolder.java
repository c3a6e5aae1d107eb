package com.ms.engage.ui.autoVideo;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that binds itself from the adapter's item object, in the screen context.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /** The screen the list is in. */
    protected Activity context;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBind(BaseViewHolder holder, Object data, int position);
}
