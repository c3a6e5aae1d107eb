// Stand-in for React Native's com.facebook.react.ReactPackage (react-android not available; a JS
// host runtime). The stand-in manager runs no JS, so a package contributes nothing.
package com.facebook.react;

public interface ReactPackage {
}
