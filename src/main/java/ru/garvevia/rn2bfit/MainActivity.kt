/*
 * Hosts the React Native root component and connects Yandex and Telegram native sign-in to their
 * turbo modules. onCreate gives each module a callback that starts its login on the UI thread.
 * Yandex results return through an activity-result launcher and are settled in
 * yandexAuthResultHandler. Telegram results return as a new intent. onPause and onResume use two
 * flags to report a cancel when the user comes back from Telegram without a login response.
 */
package ru.garvevia.rn2bfit

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint.fabricEnabled
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.swmansion.rnscreens.fragment.restoration.RNScreensFragmentFactory
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthResult
import com.yandex.authsdk.YandexAuthSdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.telegram.login.TelegramLogin

class MainActivity : ReactActivity() {

    /**
     * Set when Telegram login starts and cleared when a response intent arrives or a cancel is
     * reported.
     */
    private var telegramLoginPending = false
    /**
     * Set once the activity pauses while a Telegram login is pending.
     */
    private var telegramLoginLeftApp = false

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "rn2bfit"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, fabricEnabled)

    override fun onCreate(savedInstanceState: Bundle?) {

        val sdk = YandexAuthSdk.create(YandexAuthOptions(this))
        // The launcher is registered inside onCreate, before the activity is started, as the
        // Activity Result API requires.
        val yandexLauncher = registerForActivityResult(sdk.contract) { result ->
            lifecycleScope.launch {
                yandexAuthResultHandler(result)
            }
        }
        // The module keeps the SDK for the JWT exchange and calls this callback to open the Yandex
        // login screen.
        NativeYandexAuthSDKTurboModule.initSDK(sdk) {
            runOnUiThread {
                yandexLauncher.launch(YandexAuthLoginOptions())
            }
        }

        NativeTelegramAuthSDKTurboModule.initSDK {
            runOnUiThread {
                // Both flags are reset before launching, so a stale pause from an earlier attempt
                // cannot cancel this one.
                telegramLoginPending = true
                telegramLoginLeftApp = false
                TelegramLogin.startLogin(this)
            }
        }

        // The factory is set before super.onCreate so that fragments restored from
        // savedInstanceState are created through it.
        supportFragmentManager.fragmentFactory = RNScreensFragmentFactory()
        super.onCreate(savedInstanceState)

        WindowCompat.enableEdgeToEdge(window)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.navigationBarColor = Color.WHITE
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        val data = intent.data ?: return
        // Intents with no data, or with any other host, are ignored and leave the pending flags
        // unchanged.
        if (data.host != "appYOUR_APP_ID-login.tg.dev") return

        // Android pauses the activity before delivering a new intent, so clearing the flags here
        // stops the following onResume from reporting a cancel.
        telegramLoginPending = false
        telegramLoginLeftApp = false
        try {
            TelegramLogin.handleLoginResponse(
                data,
                { loginData ->
                    NativeTelegramAuthSDKTurboModule.resolveWithIdToken(loginData.idToken)
                },
                { error ->
                    NativeTelegramAuthSDKTurboModule.rejectWithError(error.message)
                },
            )
        } catch (e: Exception) {
            // An exception thrown by the parser rejects the promise, with a fixed message when the
            // exception has none.
            NativeTelegramAuthSDKTurboModule.rejectWithError(e.message ?: "Telegram login failed")
        }
    }

    override fun onPause() {
        super.onPause()
        if (telegramLoginPending) telegramLoginLeftApp = true
    }

    override fun onResume() {
        super.onResume()
        // The activity was left and resumed with no login intent clearing the flags, so the user
        // is taken to have abandoned Telegram.
        if (telegramLoginPending && telegramLoginLeftApp) {
            telegramLoginPending = false
            telegramLoginLeftApp = false
            NativeTelegramAuthSDKTurboModule.rejectAsCancelled()
        }
    }

    /**
     * lifecycleScope runs on the main thread. getJwt runs on the IO dispatcher, and the promise is
     * resolved back on the main thread.
     */
    private suspend fun yandexAuthResultHandler(result: YandexAuthResult) = when (result) {
        is YandexAuthResult.Success -> NativeYandexAuthSDKTurboModule.resolveWithJwt(
            withContext(Dispatchers.IO) { NativeYandexAuthSDKTurboModule.sdk.getJwt(result.token) })
        is YandexAuthResult.Failure ->
            NativeYandexAuthSDKTurboModule.rejectWithError(result.exception.message ?: "Yandex login failed")
        YandexAuthResult.Cancelled -> NativeYandexAuthSDKTurboModule.rejectAsCancelled()
    }
}
