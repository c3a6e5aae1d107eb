/*
 * Holds one SharedPreferences for the private "pulse_pref" file, opened through the application
 * context by create() and by get() whenever a context is given.
 */
package com.ms.engage.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's main preferences file. */
object PulsePreferencesUtility {

    private const val PREF_NAME = "pulse_pref"

    private var preferences: SharedPreferences? = null

    fun create(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    operator fun get(context: Context?): SharedPreferences {
        if (context != null) create(context)
        // With a null context, get() returns the file opened last; if none has been opened yet, !!
        // throws.
        return preferences!!
    }
}
