/*
 * Returns a weak reference's referent, throwing NullPointerException if the reference is null or
 * its referent has already been cleared.
 */
package com.ms.engage.ui

import java.lang.ref.WeakReference

object WeakReferenceUtils {

    @JvmStatic
    fun <T : Any> getReferentNonNull(reference: WeakReference<out T?>?): T {
        return reference!!.get()!!
    }
}
