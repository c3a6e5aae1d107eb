// Stand-in for ExoPlayer 2.10/2.11's upstream.DataSource (library not available). The stand-in
// player reads no data; the app only passes factories to media sources.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
