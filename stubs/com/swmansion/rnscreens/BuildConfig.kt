// Stand-in for react-native-screens' generated BuildConfig.
package com.swmansion.rnscreens

object BuildConfig {
    const val LIBRARY_PACKAGE_NAME = "com.swmansion.rnscreens"
}
