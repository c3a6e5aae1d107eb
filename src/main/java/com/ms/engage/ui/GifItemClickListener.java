/*
 * Grid tap handler: it sets the parent screen's isItemClick flag, then passes the adapter item at
 * the tapped position to GifGridfragment.onGifSelected for this fragment.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.widget.recycler.RecyclerItemClickListener;

class GifItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final GifGridfragment host;

    GifItemClickListener(GifGridfragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, int position) {
        host.getParentScreen().isItemClick = true;
        GifGridfragment.onGifSelected(host, host.adapter.getItem(position));
    }
}
