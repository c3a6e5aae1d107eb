// Stand-in for the React Native vector-icons module's com.oblador.vectoricons.VectorIconsPackage
// (shipped only in an npm package; React Native itself is a stand-in here).
package com.oblador.vectoricons;

import com.facebook.react.ReactPackage;

public class VectorIconsPackage implements ReactPackage {
}
