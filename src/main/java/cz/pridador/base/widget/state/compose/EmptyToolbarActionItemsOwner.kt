/*
 * Supplies a toolbar action items owner whose list of action items is always empty.
 */
package cz.pridador.base.widget.state.compose

import cz.pridador.base.widget.state.compose.model.data.ActionItem

internal class EmptyToolbarActionItemsOwner : ToolbarActionItemsOwner {
    override val toolbarActionItems: List<ActionItem> = emptyList()
}
