/*
 * Commands here start the login activity from an optional login URI and a login type, all through
 * startLogin.
 */
package cz.pridador.base.identity.login.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.identity.login.activity.LoginActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the login screen; with a [requestCode] its result comes back to the activity under it.
 */
class LoginCommand(
    private val loginUri: String?,
    private val requestCode: Int?,
    private val loginType: LoginType,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startLogin(LoginActivity.getStartActivityIntent(target, loginUri, loginType), requestCode)
    }
}

/**
 * Shared by the login commands here. A null requestCode means no result is expected, so
 * startActivity is used; any code, zero included, goes through startActivityForResult.
 */
internal fun FragmentActivity.startLogin(intent: Intent, requestCode: Int?) {
    if (requestCode != null) startActivityForResult(intent, requestCode) else startActivity(intent)
}
