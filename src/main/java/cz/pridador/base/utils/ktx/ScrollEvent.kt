/*
 * Immutable value with two counts and a direction flag, defaulting to zeros and downward.
 */
package cz.pridador.base.utils.ktx

data class ScrollEvent(
        val total: Int = 0,
        val diff: Int = 0,
        val isScrollingDown: Boolean = true
)
