// Stand-in for the Telegram login SDK.
package org.telegram.login

import android.app.Activity
import android.content.Intent
import android.net.Uri

class LoginData(val idToken: String)

class LoginError(val message: String)

object TelegramLogin {
    private var query = ""

    fun init(clientId: String, redirectUri: String) {
        query = "client_id=${Uri.encode(clientId)}&redirect_uri=${Uri.encode(redirectUri)}"
    }

    fun startLogin(activity: Activity) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://oauth.telegram.org/auth?$query")))

    fun handleLoginResponse(uri: Uri, onSuccess: (LoginData) -> Unit, onError: (LoginError) -> Unit) {
        uri.getQueryParameter("id_token")?.let { return onSuccess(LoginData(it)) }
        uri.getQueryParameter("error")?.let { return onError(LoginError(it)) }
        throw IllegalArgumentException("No id_token or error in $uri")
    }
}
