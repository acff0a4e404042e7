/*
 * Bridges the JavaScript signIn call to a start callback supplied by the activity. The companion
 * holds at most one pending promise so the activity can settle it. Each settle method clears the
 * promise, so a promise is settled only once.
 */
package ru.garvevia.rn2bfit

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

class NativeTelegramAuthSDKTurboModule(reactContext: ReactApplicationContext) : NativeTelegramAuthSDKTurboModuleSpec(reactContext) {

    companion object {
        const val NAME = "NativeTelegramAuthSDKTurboModule"
        var signInFun: (() -> Unit)? = null
        var promise: Promise? = null

        fun initSDK(signInFun: () -> Unit) {
            this.signInFun = signInFun
        }

        fun resolveWithIdToken(idToken: String) {
            promise?.resolve(idToken)
            promise = null
        }

        fun rejectWithError(message: String) {
            promise?.reject("TELEGRAM_LOGIN_FAILED", message)
            promise = null
        }

        fun rejectAsCancelled() {
            promise?.reject("CANCELED")
            promise = null
        }
    }

    override fun getName(): String = NAME

    @ReactMethod
    override fun signIn(promise: Promise) {
        // Any earlier unsettled promise is rejected as cancelled before the new one replaces it.
        rejectAsCancelled()
        NativeTelegramAuthSDKTurboModule.promise = promise
        // If initSDK has not run, nothing starts and the promise stays pending.
        signInFun?.invoke()
    }
}
