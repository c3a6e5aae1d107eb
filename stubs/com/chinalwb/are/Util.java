// Small stand-in for the rich-text editor library (com.chinalwb.are fork): helpers used by the
// editor's styles.
package com.chinalwb.are;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    private static final Pattern TAG = Pattern.compile("</?([a-zA-Z][a-zA-Z0-9]*)[^>]*>");

    /** True when the text holds a tag other than the p and br that wrap plain lines. */
    public static boolean isHtml(String text) {
        Matcher m = TAG.matcher(text);
        while (m.find()) {
            String name = m.group(1).toLowerCase();
            if (!name.equals("p") && !name.equals("br")) {
                return true;
            }
        }
        return false;
    }

    public static void log(String message) {
        Log.d("ARE", message);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Start of the paragraph holding offset. */
    public static int paragraphStart(CharSequence text, int offset) {
        return TextUtils.lastIndexOf(text, '\n', offset - 1) + 1;
    }

    /** End of the paragraph starting at start, after its newline if it has one. */
    public static int paragraphEnd(CharSequence text, int start) {
        int nl = TextUtils.indexOf(text, '\n', start);
        return nl < 0 ? text.length() : nl + 1;
    }
}
