// Stand-in for the React Native orientation module's com.github.yamill.orientation
// .OrientationPackage (shipped only in an npm package; React Native itself is a stand-in here).
package com.github.yamill.orientation;

import com.facebook.react.ReactPackage;

public class OrientationPackage implements ReactPackage {
}
