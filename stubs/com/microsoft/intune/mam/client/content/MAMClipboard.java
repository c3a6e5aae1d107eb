// Stand-in for the Intune MAM SDK's MAMClipboard (the SDK is not available here):
// hands each call on to the ClipboardManager.
package com.microsoft.intune.mam.client.content;

import android.content.ClipData;
import android.content.ClipboardManager;

public final class MAMClipboard {

    private MAMClipboard() {
    }

    public static ClipData getPrimaryClip(ClipboardManager clipboard) {
        return clipboard.getPrimaryClip();
    }

    public static void setPrimaryClip(ClipboardManager clipboard, ClipData clip) {
        clipboard.setPrimaryClip(clip);
    }

    public static CharSequence getText(ClipboardManager clipboard) {
        return clipboard.getText();
    }
}
