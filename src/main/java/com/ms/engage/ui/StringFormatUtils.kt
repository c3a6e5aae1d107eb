/*
 * Formats a string from the first count arguments and checks that the result is not null, throwing
 * with message if it is.
 */
package com.ms.engage.ui

import kotlin.jvm.internal.Intrinsics

object StringFormatUtils {

    @JvmStatic
    fun formatTemplate(args: Array<Any?>, count: Int, format: String, message: String): String {
        // copyOf(count) trims or pads the array with nulls. With three args and count 2, only two
        // reach the format string. With count 4, a fourth null argument is added.
        val result = String.format(format, *args.copyOf(count))
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }
}
