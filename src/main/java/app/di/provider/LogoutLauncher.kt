/*
 * Handles a logout request by starting the logout activity from the application context.
 */
package app.di.provider

import android.content.Context
import cz.pridador.base.identity.login.activity.LogoutActivity
import app.login.api.LoginApiProvider

class LogoutLauncher(
    private val applicationContext: Context
) : LoginApiProvider {
    override fun logout() {
        applicationContext.startActivity(LogoutActivity.getStartActivityIntent(applicationContext))
    }
}
