package com.ms.engage.ui.feed;

import android.os.Handler;
import android.os.Message;

import com.ms.engage.widget.MAToolBar;

import ms.imfusion.comm.ICacheModifiedListener;

/**
 * Host activity of a feed list fragment: lends its cache listener, UI handler and header bar,
 * and handles the messages the fragment does not.
 */
public interface FeedListenerForBaseFragment {
    ICacheModifiedListener getICacheListener();

    Handler getHandler();

    MAToolBar getMAToolBar();

    void callSuperHandleUI(Message message);
}
