/*
 * Defines the MVI intents the user-data screen sends: refresh, dismiss, close, and item clicks
 * that carry a navigation reference.
 */
package cz.pridador.base.debug.viewmodel.userdata

import cz.pridador.base.utils.mvi.MviIntent
import app.navigation.resolve.NavigationReference

sealed class UserDataAction : MviIntent {
    object Refresh : UserDataAction()
    object Dismiss : UserDataAction()
    data class OnItemClicked(
        val navigationReference: NavigationReference
    ) : UserDataAction()

    object Close : UserDataAction()
}
