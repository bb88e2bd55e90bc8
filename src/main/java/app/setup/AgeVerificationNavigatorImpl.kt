/*
 * Builds the age verification command by wrapping the app action and request code in an
 * OpenForResultCommand. The request code lets the caller match the returned result.
 */
package app.setup

import app.verification.AgeVerificationNavigator
import cz.pridador.base.setup.web.navigation.command.OpenForResultCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

internal class AgeVerificationNavigatorImpl : AgeVerificationNavigator {

    override fun ageVerificationForResultCommand(appAction: AppAction, requestCode: Int): NavCommand {
        return OpenForResultCommand(appAction, requestCode)
    }
}
