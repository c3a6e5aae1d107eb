package com.ms.engage.reactactivity;

import com.facebook.react.ReactPackage;

/**
 * The app's own React Native package, added to the calendar's React instance beside the main,
 * orientation and vector-icons packages.
 */
public class RoosterReactPackage implements ReactPackage {
}
