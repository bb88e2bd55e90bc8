package cz.pridador.base.identity.login.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.identity.login.navigation.model.LoginType
import cz.pridador.base.identity.login.activity.LoginActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.IntentList

/**
 * Opens the login screen, which opens the separate [screens] once the user has signed in.
 */
class RouterLoginCommand(
    private val screens: IntentList,
    private val requestCode: Int?,
    private val loginType: LoginType,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startLogin(LoginActivity.getStartActivityIntentWithRedirect(target, loginType, screens = screens), requestCode)
    }
}
