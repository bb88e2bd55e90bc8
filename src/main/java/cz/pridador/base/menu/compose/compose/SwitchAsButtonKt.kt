/*
 * Draws a switch menu entry inside a MenuCard as one row: an icon, a title, and a switch. Any tap
 * on the card sends the item to the optional callback. The switch only shows isChecked, so the
 * state seen on screen changes only when the caller supplies an updated item.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.compose.compose.panel.PanelMenuIcon
import cz.pridador.base.menu.compose.compose.panel.PanelMenuTitle
import cz.pridador.base.style.res.compose.theme.AppSwitchDefaults

@Composable
fun SwitchAsButton(
    button: MenuItem.SwitchAsButton,
    onClick: ((MenuItem.SwitchAsButton) -> Unit)?
) {
    MenuCard(onClick = {
        onClick?.invoke(button)
    }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            PanelMenuIcon(
                icon = button.iconResId,
                iconTint = button.iconColorResId,
                isSelected = true,
                keepSpace = button.isIconGoneForNull,
            )
            // A weight of 1f makes the title fill the leftover width, which pushes the switch to
            // the row's end.
            PanelMenuTitle(
                title = button.title,
                modifier = Modifier.weight(1f)
            )
            // With onCheckedChange null the switch takes no input of its own, so taps go to the
            // card instead.
            Switch(checked = button.isChecked, onCheckedChange = null, colors = AppSwitchDefaults.colors())
        }
    }
}
