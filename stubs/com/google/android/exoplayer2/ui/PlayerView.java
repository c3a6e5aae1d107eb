// Stand-in for ExoPlayer 2.10/2.11's ui.PlayerView (library not available). A plain FrameLayout:
// it renders no video and inflates no controller layout, so any controls must be child views in
// the layout. It keeps its player and reports controller visibility to its listener.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private PlayerControlView.VisibilityListener controllerVisibilityListener;
    private boolean controllerShown;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void showController() {
        if (!controllerShown) {
            controllerShown = true;
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChange(VISIBLE);
            }
        }
    }

    /** There is no controller to hide, so the timeout is not used. */
    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
    }

    /** There is no controller to hide, so touches never hide it. */
    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
    }

    /** There is no artwork view, so the drawable is not shown. */
    public void setDefaultArtwork(Drawable defaultArtwork) {
    }

    /** No controller handles media keys. */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return false;
    }
}
