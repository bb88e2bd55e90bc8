/*
 * Groups optional menu callbacks: a retry action plus one click handler per MenuItem kind, each
 * typed to that kind and null unless supplied.
 */
package cz.pridador.base.menu.compose.model

import cz.pridador.base.menu.model.data.MenuItem

data class Actions(
    val onRetryClick: (() -> Unit)? = null,
    val onButtonClick: ((MenuItem.Button) -> Unit)? = null,
    val onSwitchClick: ((MenuItem.Switch) -> Unit)? = null,
    val onSwitchAsButtonClick: ((MenuItem.SwitchAsButton) -> Unit)? = null,
    val onLabelButtonClick: ((MenuItem.LabelButton) -> Unit)? = null,
    val onSelectableLabelButtonClick: ((MenuItem.SelectableLabelButton) -> Unit)? = null,
)
