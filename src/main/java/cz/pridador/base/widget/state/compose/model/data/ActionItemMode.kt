package cz.pridador.base.widget.state.compose.model.data

/**
 * Defines where action items are presented.
 *
 * @property sortKey key to sort items by their mode
 */
enum class ActionItemMode(internal val sortKey: Int) {

    /** All the time presented in toolbar. */
    ALWAYS_SHOW(sortKey = 0),

    /** Presented in toolbar, if enough room. */
    IF_ROOM(sortKey = 1),

    /** Never presented in toolbar. */
    NEVER_SHOW(sortKey = 2)
}
