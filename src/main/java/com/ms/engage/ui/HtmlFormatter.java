/*
 * Appends String.format output and a suffix to the caller's builder, changing it in place, then
 * renders the builder's full text as HTML through KUtility.
 */
package com.ms.engage.ui;

import android.text.Spanned;

import com.ms.engage.utils.KUtility;

public final class HtmlFormatter {
    public static Spanned formatHtml(String format, Object[] formatArgs, StringBuilder baseStr, String suffix, KUtility fromHtmlHelper) {
        String str = String.format(format, formatArgs);
        baseStr.append(str);
        baseStr.append(suffix);

        return fromHtmlHelper.fromHtml(baseStr.toString());
    }
}
