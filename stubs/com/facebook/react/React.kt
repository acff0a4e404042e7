// Stand-in for React Native's host types.
package com.facebook.react

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

fun interface ReactPackage {
    fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

/**
 * Takes no Application, unlike React Native's ReactNativeHost, whose constructor requires one.
 */
abstract class ReactNativeHost {
    abstract fun getPackages(): List<ReactPackage>
}

interface ReactApplication {
    val reactNativeHost: ReactNativeHost
}

open class ReactActivityDelegate(private val activity: ReactActivity, val mainComponentName: String) {
    lateinit var nativeModules: Map<String, NativeModule>

    fun onCreate() {
        nativeModules = (activity.application as ReactApplication).reactNativeHost.getPackages()
            .flatMap { it.createNativeModules(ReactApplicationContext()) }.associateBy { it.getName() }
    }
}
