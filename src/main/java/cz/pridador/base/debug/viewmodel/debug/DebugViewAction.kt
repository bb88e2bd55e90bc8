/*
 * Intents the debug screen sends for processing: screen start, a menu button click and a refresh.
 */
package cz.pridador.base.debug.viewmodel.debug

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.MviIntent

/**
 * Debug view actions definitions
 */
sealed class DebugViewAction : MviIntent {

    object OnStart : DebugViewAction()
    /**
     * Carries the clicked button so handling knows which item was chosen.
     */
    data class OnItemClicked(val item: MenuItem.Button) : DebugViewAction()
    object OnRefresh : DebugViewAction()
}
