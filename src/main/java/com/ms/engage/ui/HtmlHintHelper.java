/*
 * Appends the text to the caller's builder, then parses the whole accumulated builder as HTML
 * through the utility and sets the result as the hint of the input layout.
 */
package com.ms.engage.ui;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.utils.KUtility;

public final class HtmlHintHelper {
    public static void setHintFromHtml(StringBuilder stringBuilder,
                                       String text, KUtility kUtility, TextInputLayout textInputLayout) {
        stringBuilder.append(text);
        textInputLayout.setHint(kUtility.fromHtml(stringBuilder.toString()));
    }
}
