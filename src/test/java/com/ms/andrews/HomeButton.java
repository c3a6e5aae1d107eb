package com.ms.andrews;

import android.app.Activity;

/** The user presses Home: the screen on top is paused and stopped, and the app goes to the background. */
public final class HomeButton {

    private HomeButton() {
    }

    public static void press() throws Exception {
        StartApp.stack.peekLast().pause().stop();
        StartApp.follow(null);
    }

    /** The user comes back to the app from the launcher's recent apps: the screen on top resumes. */
    public static Activity back() throws Exception {
        StartApp.stack.peekLast().restart().resume();
        return StartApp.follow(StartApp.stack.peekLast().get());
    }
}
