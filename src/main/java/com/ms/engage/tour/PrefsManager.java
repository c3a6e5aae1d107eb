/*
 * Reads and writes one int per id under the key "status_" plus the id, in the private preferences
 * file material_showcaseview_prefs. Finished is stored as -1, so the status holds either a step
 * index, the never-started default or -1.
 */
package com.ms.engage.tour;

import android.content.Context;
import android.content.SharedPreferences;

import com.ms.engage.utils.Constants;

/**
 * Remembers, per showcase or tour id, how far it got: never started (Constants.SEQUENCE_NEVER_STARTED),
 * the index of the step reached, or finished.
 */
public class PrefsManager {

    public static final int SEQUENCE_FINISHED = -1;
    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String STATUS = "status_";

    private final SharedPreferences prefs;
    private final String showcaseID;

    public PrefsManager(Context context, String showcaseID) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.showcaseID = showcaseID;
    }

    public int getSequenceStatus() {
        return prefs.getInt(STATUS + showcaseID, Constants.SEQUENCE_NEVER_STARTED);
    }

    public void setSequenceStatus(int status) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs.edit().putInt(STATUS + showcaseID, status).apply();
    }

    public boolean hasFired() {
        return getSequenceStatus() == SEQUENCE_FINISHED;
    }

    public void setFired() {
        setSequenceStatus(SEQUENCE_FINISHED);
    }
}
