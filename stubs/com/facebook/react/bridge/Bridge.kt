// Stand-in for React Native's bridge types.
package com.facebook.react.bridge

annotation class ReactMethod

interface Promise {
    fun resolve(value: Any?)
    fun reject(code: String)
    fun reject(code: String, message: String?)
}

interface NativeModule {
    fun getName(): String
}

/**
 * Takes no Context, unlike React Native's.
 */
class ReactApplicationContext

abstract class ReactContextBaseJavaModule(reactContext: ReactApplicationContext) : NativeModule
