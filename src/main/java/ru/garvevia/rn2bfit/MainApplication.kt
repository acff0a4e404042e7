/*
 * Application class that gives React one package holding the Telegram and Yandex sign-in modules.
 * In onCreate, which runs before any activity starts, it sets up Telegram login with the client ID
 * and redirect URI from BuildConfig.
 */
package ru.garvevia.rn2bfit

import android.app.Application

import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

import org.telegram.login.TelegramLogin

class MainApplication : Application(), ReactApplication {

    override val reactNativeHost = object : ReactNativeHost() {
        override fun getPackages() = listOf(ReactPackage { reactContext ->
            listOf(NativeTelegramAuthSDKTurboModule(reactContext), NativeYandexAuthSDKTurboModule(reactContext))
        })
    }

    override fun onCreate() {
        super.onCreate()
        TelegramLogin.init(BuildConfig.TELEGRAM_CLIENT_ID, BuildConfig.TELEGRAM_REDIRECT_URI)
    }
}
