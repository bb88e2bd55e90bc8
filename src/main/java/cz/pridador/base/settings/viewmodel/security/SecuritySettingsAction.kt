/*
 * Lists the intents the security settings screen sends: the screen opening, a switch being
 * clicked, and the result of the authorization that a click can request.
 */
package cz.pridador.base.settings.viewmodel.security

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.MviIntent

sealed class SecuritySettingsAction : MviIntent {

    object OnScreenOpened : SecuritySettingsAction()

    data class OnSwitchClicked(
        val switch: MenuItem.Switch,
        val authRequestCode: Int,
    ) : SecuritySettingsAction()

    data class OnAuthorizationCompleted(
        val authResult: FinishCommand2.ResultCode,
    ) : SecuritySettingsAction()
}
