package com.google.android.exoplayer2;

/**
 * Player.EventListener's default callback bodies as static methods, for listeners such as
 * StreamingView that forward the callbacks they do not handle. Like the defaults, they do nothing.
 */
public final class t_2 {
    private t_2() {
    }

    public static void e(Player.EventListener listener, int reason) {
    }

    public static void g(Player.EventListener listener) {
    }

    public static void h(Player.EventListener listener, boolean shuffleModeEnabled) {
    }

    public static void i(Player.EventListener listener, Timeline timeline, Object manifest, int reason) {
    }
}
