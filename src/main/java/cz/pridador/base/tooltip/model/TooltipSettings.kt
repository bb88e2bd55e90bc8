/*
 * Holds the keys of the tooltips the user has confirmed.
 */
package cz.pridador.base.tooltip.model

data class TooltipSettings(
    val tooltipsUserHasConfirmed: Set<String>
)
