/*
 * Appends a string resource to the caller's builder and returns all of the builder's text.
 */
package com.ms.engage.communication;

import android.content.Context;

public final class StringResourceAppender {

    public static String appendResourceString(final Context context, final int id, final StringBuilder builder) {
        // The builder is changed in place, so the caller sees the appended text too.
        builder.append(context.getString(id));
        return builder.toString();
    }

}
