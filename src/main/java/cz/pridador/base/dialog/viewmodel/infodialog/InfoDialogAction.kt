/*
 * Defines the intents an info dialog can send as a sealed MviIntent hierarchy, so a when over them
 * can be exhaustive.
 */
package cz.pridador.base.dialog.viewmodel.infodialog

import cz.pridador.base.utils.mvi.MviIntent
import app.navigation.resolve.NavigationReference

sealed class InfoDialogAction : MviIntent {
    data class OnNavClicked(val navigationReference: NavigationReference) : InfoDialogAction()
    object OnBackPressed : InfoDialogAction()
    object OnDismissed : InfoDialogAction()
}
