// Stand-in for the Yandex sign-in SDK.
package com.yandex.authsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.util.Base64

class YandexAuthOptions(context: Context)

class YandexAuthLoginOptions

sealed class YandexAuthResult {
    class Success(val token: String) : YandexAuthResult()
    class Failure(val exception: Exception) : YandexAuthResult()
    object Cancelled : YandexAuthResult()
}

object YandexAuthSdk {
    /**
     * Ignores the options and returns this same object, where the Yandex SDK builds a new
     * instance.
     */
    fun create(options: YandexAuthOptions) = this

    val contract = object : ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {
        override fun createIntent(context: Context, input: YandexAuthLoginOptions) = Intent("com.yandex.authsdk.LOGIN")

        override fun parseResult(resultCode: Int, intent: Intent?) = when {
            resultCode != Activity.RESULT_OK -> YandexAuthResult.Cancelled
            intent?.hasExtra("token") == true -> YandexAuthResult.Success(intent.getStringExtra("token")!!)
            else -> YandexAuthResult.Failure(Exception(intent?.getStringExtra("error")))
        }
    }

    // Unsigned ({"alg":"none"}): Yandex isn't asked.
    fun getJwt(token: String) = "eyJhbGciOiJub25lIn0." +
        Base64.getUrlEncoder().withoutPadding().encodeToString("""{"token":"$token"}""".toByteArray()) + "."
}
