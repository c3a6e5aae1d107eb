// Small stand-in for the rich-text editor library (com.chinalwb.are fork): handles the tags that
// android.text.Html leaves to a tag handler, numbered lists and the font sizes marked by
// com.chinalwb.are.android.inner.Html.
package com.chinalwb.are.render;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;

import com.chinalwb.are.spans.ListNumberSpan;

import org.xml.sax.XMLReader;

import java.util.Arrays;

public class AreTagHandler implements Html.TagHandler {

    /** Followed by the size in dp, e.g. "aresize32". */
    public static final String SIZE_TAG = "aresize";

    private static class Mark {
        final String tag;

        Mark(String tag) {
            this.tag = tag;
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        tag = tag.toLowerCase();
        if (!tag.equals("ol") && !tag.startsWith(SIZE_TAG)) {
            return;
        }
        int len = output.length();
        if (opening) {
            output.setSpan(new Mark(tag), len, len, Spanned.SPAN_MARK_MARK);
            return;
        }
        Mark mark = null;
        for (Mark m : output.getSpans(0, len, Mark.class)) {
            if (m.tag.equals(tag) && (mark == null || output.getSpanStart(m) >= output.getSpanStart(mark))) {
                mark = m;
            }
        }
        if (mark == null) {
            return;
        }
        int start = output.getSpanStart(mark);
        output.removeSpan(mark);
        if (tag.equals("ol")) {
            // The platform made a bullet span for every li; the list numbers them instead.
            BulletSpan[] bullets = output.getSpans(start, len, BulletSpan.class);
            Arrays.sort(bullets, (a, b) -> output.getSpanStart(a) - output.getSpanStart(b));
            for (int i = 0; i < bullets.length; i++) {
                int s = output.getSpanStart(bullets[i]);
                int e = output.getSpanEnd(bullets[i]);
                int flags = output.getSpanFlags(bullets[i]);
                output.removeSpan(bullets[i]);
                output.setSpan(new ListNumberSpan(i + 1), s, e, flags);
            }
        } else if (start < len) {
            int size = Integer.parseInt(tag.substring(SIZE_TAG.length()));
            output.setSpan(new AbsoluteSizeSpan(size, true), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
