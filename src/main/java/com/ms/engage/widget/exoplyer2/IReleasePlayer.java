package com.ms.engage.widget.exoplyer2;

/**
 * A screen part that owns a media player, told by its activity when to let the player go and when
 * the configuration changed.
 */
public interface IReleasePlayer {
    void cleanUpPlayer();

    void cleanUpURL();

    void notifyAdapterForConfigChange();
}
