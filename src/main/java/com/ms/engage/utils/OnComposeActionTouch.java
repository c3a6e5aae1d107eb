package com.ms.engage.utils;

/**
 * A screen with a compose button: the compose menu hides and shows the button and hands its
 * "More" entry to the screen.
 */
public interface OnComposeActionTouch {

	/** Shows the compose button again when the compose menu closes; screens without one keep this. */
	default void showComposeBtn() {
	}

	void hideComposeBtn();

	void onMoreClick();
}
