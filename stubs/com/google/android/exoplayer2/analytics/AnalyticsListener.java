// Stand-in for ExoPlayer 2.10/2.11's analytics.AnalyticsListener (library not available). All its
// callbacks are optional in the library, and the stand-in player sends none.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
}
