package cz.pridador.base.widget.state.compose.model.data

/**
 * Holds action items, separated into action items and overflow items.
 * Used to determine which items should be presented in action bar
 * and which in overflow menu.
 *
 * @property actionItems action bar content
 * @property overflowItems overflow menu content
 */
data class ActionMenu(
    val actionItems: List<ActionItem>,
    val overflowItems: List<ActionItem>,
)
