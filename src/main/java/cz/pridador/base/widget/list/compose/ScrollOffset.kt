/*
 * Holds a list scroll position: first visible item index plus its offset, both zero by default.
 */
package cz.pridador.base.widget.list.compose

data class ScrollOffset(
    val firstVisibleItemIndex: Int = 0,
    val firstVisibleItemScrollOffset: Int = 0
)
