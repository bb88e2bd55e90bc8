/*
 * Renders a MenuItem.Switch as a padded white card, with the title and a Material switch in one
 * row and the description beneath them. Tapping the card and toggling the switch both pass the
 * same unchanged item to onClick, so the caller decides the new state. The switch only ever shows
 * switch.isChecked.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.compose.compose.panel.PanelMenuDescription
import cz.pridador.base.menu.compose.compose.panel.PanelMenuTitle
import cz.pridador.base.style.res.compose.theme.AppSwitchDefaults
import cz.pridador.base.style.res.compose.theme.ColorPalette.White

@Composable
public fun Switch(
    switch: MenuItem.Switch,
    onClick: ((MenuItem.Switch) -> Unit)?,
) {
    Box(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            .background(White)
            .clickable { onClick?.invoke(switch) }
    ) {
        Column(modifier = Modifier.padding(4.dp)) {
            Row {
                PanelMenuTitle(
                    title = switch.title,
                    modifier = Modifier.weight(1f)
                )
                androidx.compose.material.Switch(
                    checked = switch.isChecked,
                    onCheckedChange = { onClick?.invoke(switch) },
                    colors = AppSwitchDefaults.colors()
                )
            }
            PanelMenuDescription(description = switch.description)
        }
    }
}
