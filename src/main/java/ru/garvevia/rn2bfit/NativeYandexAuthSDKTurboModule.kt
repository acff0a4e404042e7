/*
 * Bridges JavaScript's signIn to the Yandex SDK through static state that every instance shares.
 * initSDK stores the SDK and a function that starts login. The login result is reported through
 * resolveWithJwt, rejectWithError or rejectAsCancelled, and each of these settles the single
 * pending promise and then clears it, so later reports do nothing.
 */
package ru.garvevia.rn2bfit

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.yandex.authsdk.YandexAuthSdk

class NativeYandexAuthSDKTurboModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), TurboModule {

    companion object {
        const val NAME = "NativeYandexAuthSDKTurboModule"
        lateinit var sdk: YandexAuthSdk
        var signInFun: (() -> Unit)? = null
        var promise: Promise? = null

        fun initSDK(sdk: YandexAuthSdk, signInFun: () -> Unit) {
            this.sdk = sdk
            this.signInFun = signInFun
        }

        fun resolveWithJwt(jwt: String) {
            promise?.resolve(jwt)
            promise = null
        }

        fun rejectWithError(message: String) {
            promise?.reject("YANDEX_LOGIN_FAILED", message)
            promise = null
        }

        fun rejectAsCancelled() {
            promise?.reject("CANCELED")
            promise = null
        }
    }

    override fun getName(): String = NAME

    @ReactMethod
    fun signIn(promise: Promise) {
        // Rejects any earlier promise that is still unsettled with CANCELED, so that promise does
        // not hang once the new one replaces it.
        rejectAsCancelled()
        NativeYandexAuthSDKTurboModule.promise = promise
        // Before initSDK has run, this does nothing, and the promise stays pending.
        signInFun?.invoke()
    }
}
