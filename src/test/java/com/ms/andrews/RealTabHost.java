package com.ms.andrews;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part for tab hosts: a TabHost and its tabs run as the phone runs them, so a tab whose
 * content is an activity starts it (see EmbeddedActivities). Robolectric's own TabHost stand-in
 * keeps the tabs but shows no content. Registered in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Tab {
    }
}
