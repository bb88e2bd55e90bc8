package cz.pridador.base.widget.state.compose

import cz.pridador.base.widget.state.compose.model.data.ActionItem

/**
 * Holds the action items that a screen's toolbar shows.
 */
interface ToolbarActionItemsOwner {
    val toolbarActionItems: List<ActionItem>
}
