/*
 * Subtracts an expected length from a string's actual length, so "hello" against 3 gives 2.
 */
package com.ms.engage.communication

object StringLengthUtils {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun lengthDifference(
        value: String,
        label: String,
        expectedLength: Int,
    ): Int {
        val actualLength = value.length
        return actualLength - expectedLength
    }
}
