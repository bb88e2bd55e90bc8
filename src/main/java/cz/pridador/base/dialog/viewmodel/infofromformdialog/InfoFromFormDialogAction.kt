/*
 * Defines the intents of the info dialog built from a Form, as a sealed MviIntent hierarchy for
 * exhaustive matching.
 */
package cz.pridador.base.dialog.viewmodel.infofromformdialog

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent

sealed class InfoFromFormDialogAction : MviIntent {
    data class OnViewInitialized(val form: Form) : InfoFromFormDialogAction()
    /**
     * The AppAction is nullable, so a handler must also cope with a confirm that carries no
     * action.
     */
    data class OnConfirmClicked(val action: AppAction?) : InfoFromFormDialogAction()
    object OnBackPressed : InfoFromFormDialogAction()
    object OnDismissed : InfoFromFormDialogAction()
}
