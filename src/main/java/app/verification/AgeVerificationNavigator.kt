package app.verification

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Age verification navigation commands.
 */
interface AgeVerificationNavigator {

    /**
     * Go to age verification screen and return result.
     *
     * @param requestCode code which identifies request.
     */
    fun ageVerificationForResultCommand(appAction: AppAction, requestCode: Int): NavCommand
}
