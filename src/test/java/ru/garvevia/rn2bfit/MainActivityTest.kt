/*
 * Robolectric tests of MainActivity's React setup and of both sign-in flows. The test class is
 * itself the Promise handed to signIn, and it keeps the last outcome in result: a rejection is
 * stored as its code, plus a space and the message when one is given. The telegram helper delivers
 * a redirect as a new intent, and the yandex helper returns a result to the activity that was
 * started for result.
 */
package ru.garvevia.rn2bfit

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.facebook.react.bridge.Promise
import com.swmansion.rnscreens.fragment.restoration.RNScreensFragmentFactory

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : Promise {
    /**
     * setup() runs create through resume, so onCreate has filled the delegate's module map before
     * the next line reads it.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val modules = activity.reactActivityDelegate.nativeModules
    private var result: Any? = null

    override fun resolve(value: Any?) { result = value }
    override fun reject(code: String) { result = code }
    override fun reject(code: String, message: String?) { result = "$code $message" }

    private fun telegram(query: String, host: String = "appYOUR_APP_ID-login.tg.dev"): Any? {
        result = null
        (modules["NativeTelegramAuthSDKTurboModule"] as NativeTelegramAuthSDKTurboModule).signIn(this)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://$host/?$query")))
        return result
    }

    private fun yandex(resultCode: Int, data: Intent): Any? {
        result = null
        (modules["NativeYandexAuthSDKTurboModule"] as NativeYandexAuthSDKTurboModule).signIn(this)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, resultCode, data)
        // Runs up to 100 rounds. Each round sleeps 10 ms while no result has arrived, then runs
        // pending main-looper tasks, so an outcome settled through posted work is still caught.
        repeat(100) { if (result == null) Thread.sleep(10); ShadowLooper.idleMainLooper() }
        return result
    }

    @Test
    fun start() {
        assertEquals("rn2bfit", activity.reactActivityDelegate.mainComponentName)
        assertTrue(activity.supportFragmentManager.fragmentFactory is RNScreensFragmentFactory)
    }

    @Test
    fun telegramSignIn() {
        assertEquals("abc", telegram("id_token=abc"))
        assertEquals(BuildConfig.TELEGRAM_CLIENT_ID, shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("client_id"))
        assertEquals("TELEGRAM_LOGIN_FAILED denied", telegram("error=denied"))
        assertTrue((telegram("") as String).startsWith("TELEGRAM_LOGIN_FAILED "))
        // A redirect to a different host must leave the promise unsettled.
        assertNull(telegram("id_token=abc", host = "other.example"))
        // The promise left pending by the ignored redirect above must be rejected as CANCELED once
        // the activity pauses and resumes.
        controller.pause().resume()
        assertEquals("CANCELED", result)
    }

    @Test
    fun yandexSignIn() {
        // The expected value is the stub SDK's getJwt of the token, so the module must resolve
        // with the JWT built from that token.
        assertEquals(NativeYandexAuthSDKTurboModule.sdk.getJwt("t"), yandex(Activity.RESULT_OK, Intent().putExtra("token", "t")))
        assertEquals("YANDEX_LOGIN_FAILED denied", yandex(Activity.RESULT_OK, Intent().putExtra("error", "denied")))
        assertEquals("CANCELED", yandex(Activity.RESULT_CANCELED, Intent()))
    }
}
