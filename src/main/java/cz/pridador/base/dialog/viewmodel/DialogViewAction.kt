/*
 * Intents for a dialog view model. Idle carries no data, and OnViewInitialized carries a possibly
 * null AppAction.
 */
package cz.pridador.base.dialog.viewmodel

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.MviIntent

sealed class DialogViewAction : MviIntent {

    object Idle : DialogViewAction()

    data class OnViewInitialized(
        val action: AppAction?
    ) : DialogViewAction()
}
