/*
 * Defines the intents the debug login screen sends: dismiss, retry, refresh, and a menu-item click
 * carrying its navigation target.
 */
package cz.pridador.base.debug.viewmodel.debuglogin

import cz.pridador.base.utils.mvi.MviIntent
import app.navigation.resolve.NavigationReference

sealed class DebugLoginViewAction : MviIntent {
    object Dismiss : DebugLoginViewAction()
    data class OnItemClicked(val navigationReference: NavigationReference) : DebugLoginViewAction()
    object Retry : DebugLoginViewAction()
    object Refresh : DebugLoginViewAction()
}
