package cz.pridador.base.widget.state.compose

import cz.pridador.base.widget.state.compose.model.data.ActionItem

/**
 * Holds the action items a screen shows in its toolbar.
 */
interface ToolbarActionItemsOwner {
    val toolbarActionItems: List<ActionItem>
}
