/*
 * Appends the fragment's string resource and then the suffix to the caller's builder, changing it
 * in place.
 */
package com.ms.engage.ui;

public final class StringResourceAppender {
    public static void appendString(CreateTeamFragment fragment, int resourceId, StringBuilder baseStr, String suffix) {
        baseStr.append(fragment.getString(resourceId));
        baseStr.append(suffix);
    }
}
