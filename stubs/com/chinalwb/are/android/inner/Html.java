// Small stand-in for the rich-text editor library (com.chinalwb.are fork): HTML to spans and back,
// handing on to android.text.Html for the parsing and the escaping.
package com.chinalwb.are.android.inner;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.chinalwb.are.render.AreTagHandler;
import com.chinalwb.are.spans.AreBackgroundColorSpan;
import com.chinalwb.are.spans.ListNumberSpan;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Html {

    /** Set by callers before fromHtml. */
    public static Context sContext;

    private static final Pattern SPAN_TAG = Pattern.compile("<(/?)span\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern FONT_SIZE = Pattern.compile("font-size:\\s*(\\d+)", Pattern.CASE_INSENSITIVE);

    /**
     * android.text.Html.fromHtml, plus font sizes (span style font-size, which the platform
     * ignores) and numbered lists (ol) for a tagHandler that is an AreTagHandler.
     */
    public static Spanned fromHtml(String source, int flags, android.text.Html.ImageGetter imageGetter,
                                   android.text.Html.TagHandler tagHandler) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                android.text.Html.fromHtml(markFontSizes(source), flags, imageGetter, tagHandler));
        // The editor's background style works on its own span class.
        for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int spanFlags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new AreBackgroundColorSpan(span.getBackgroundColor()), start, end, spanFlags);
        }
        return text;
    }

    /** The text without its trailing blank lines and white space. */
    public static CharSequence noTrailingwhiteLines(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    /** Adds a size tag inside every span that sets font-size, for AreTagHandler. */
    private static String markFontSizes(String html) {
        Matcher m = SPAN_TAG.matcher(html);
        StringBuffer out = new StringBuffer();
        Deque<String> closers = new ArrayDeque<>();
        while (m.find()) {
            String replacement = m.group();
            if (m.group(1).isEmpty()) {
                Matcher size = FONT_SIZE.matcher(m.group(2));
                String tag = size.find() ? AreTagHandler.SIZE_TAG + size.group(1) : null;
                replacement += tag == null ? "" : "<" + tag + ">";
                closers.push(tag == null ? "" : "</" + tag + ">");
            } else if (!closers.isEmpty()) {
                replacement = closers.pop() + replacement;
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * One paragraph per line: list items go in ul/ol, aligned lines in p with text-align, and
     * other lines are ended by br.
     */
    public static String toHtml(Spanned text) {
        StringBuilder out = new StringBuilder();
        String openList = null;
        int len = text.length();
        int p = 0;
        while (true) {
            int nl = TextUtils.indexOf(text, '\n', p);
            int end = nl < 0 ? len : nl;
            String list = listTag(text, p);
            if (!TextUtils.equals(list, openList)) {
                if (openList != null) {
                    out.append("</").append(openList).append('>');
                }
                if (list != null) {
                    out.append('<').append(list).append('>');
                }
                openList = list;
            }
            String align = alignment(text, p, end);
            String block = list != null ? "li" : align != null ? "p" : null;
            if (block != null) {
                out.append('<').append(block);
                if (align != null) {
                    out.append(" style=\"text-align:").append(align).append(";\"");
                }
                out.append('>');
            }
            withinParagraph(out, text, p, end);
            if (block != null) {
                out.append("</").append(block).append('>');
            } else if (nl >= 0) {
                out.append("<br>");
            }
            if (nl < 0) {
                break;
            }
            p = nl + 1;
        }
        if (openList != null) {
            out.append("</").append(openList).append('>');
        }
        return out.toString();
    }

    private static String listTag(Spanned text, int p) {
        for (LeadingMarginSpan span : text.getSpans(p, p, LeadingMarginSpan.class)) {
            if (text.getSpanStart(span) == p) {
                if (span instanceof ListNumberSpan) {
                    return "ol";
                }
                if (span instanceof BulletSpan) {
                    return "ul";
                }
            }
        }
        return null;
    }

    private static String alignment(Spanned text, int start, int end) {
        Layout.Alignment alignment = null;
        for (AlignmentSpan span : text.getSpans(start, end, AlignmentSpan.class)) {
            // An empty paragraph takes no alignment from the paragraph ending where it starts.
            if (text.getSpanEnd(span) > start) {
                alignment = span.getAlignment();
            }
        }
        return alignment == Layout.Alignment.ALIGN_CENTER ? "center"
                : alignment == Layout.Alignment.ALIGN_OPPOSITE ? "end" : null;
    }

    private static void withinParagraph(StringBuilder out, Spanned text, int start, int end) {
        for (int i = start; i < end; ) {
            int next = text.nextSpanTransition(i, end, CharacterStyle.class);
            StringBuilder close = new StringBuilder();
            for (CharacterStyle span : text.getSpans(i, next, CharacterStyle.class)) {
                if (text.getSpanStart(span) == text.getSpanEnd(span)
                        || (text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) != 0) {
                    continue;
                }
                if (span instanceof StyleSpan) {
                    int style = ((StyleSpan) span).getStyle();
                    if ((style & Typeface.BOLD) != 0) {
                        wrap(out, close, "<b>", "b");
                    }
                    if ((style & Typeface.ITALIC) != 0) {
                        wrap(out, close, "<i>", "i");
                    }
                } else if (span instanceof UnderlineSpan) {
                    wrap(out, close, "<u>", "u");
                } else if (span instanceof URLSpan) {
                    wrap(out, close, "<a href=\"" + android.text.Html.escapeHtml(((URLSpan) span).getURL()) + "\">", "a");
                } else if (span instanceof ForegroundColorSpan) {
                    wrap(out, close, css("color", color(((ForegroundColorSpan) span).getForegroundColor())), "span");
                } else if (span instanceof BackgroundColorSpan) {
                    wrap(out, close, css("background-color", color(((BackgroundColorSpan) span).getBackgroundColor())), "span");
                } else if (span instanceof AbsoluteSizeSpan) {
                    wrap(out, close, css("font-size", ((AbsoluteSizeSpan) span).getSize() + "px"), "span");
                }
            }
            out.append(android.text.Html.escapeHtml(text.subSequence(i, next)));
            out.append(close);
            i = next;
        }
    }

    private static void wrap(StringBuilder out, StringBuilder close, String open, String tag) {
        out.append(open);
        close.insert(0, "</" + tag + ">");
    }

    private static String css(String property, String value) {
        return "<span style=\"" + property + ":" + value + ";\">";
    }

    private static String color(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
