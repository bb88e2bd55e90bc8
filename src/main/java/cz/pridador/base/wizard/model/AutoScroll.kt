/*
 * Pairs an auto-scroll flag with a page index, defaulting to off and zero.
 */
package cz.pridador.base.wizard.model

data class AutoScroll(
    val autoScrollEnabled: Boolean = false,
    val autoScrollPageIndex: Int = 0,
)
