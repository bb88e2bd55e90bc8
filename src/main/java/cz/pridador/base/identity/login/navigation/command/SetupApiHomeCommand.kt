package cz.pridador.base.identity.login.navigation.command

import androidx.fragment.app.FragmentActivity
import app.navigation2.AppNavigation
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the home screen through the start-up proxy once the user has signed in, as the logout does.
 */
class SetupApiHomeCommand(
    private val setupApiProvider: AppNavigation,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        setupApiProvider.homeProxy().execute(target)
    }
}
