/*
 * Renders a menu button as a card filled with the shared panel content, and hands the button item
 * itself to the optional click callback.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.runtime.Composable
import cz.pridador.base.menu.compose.compose.panel.PanelMenuContent
import cz.pridador.base.menu.model.data.MenuItem

@Composable
fun Button(button: MenuItem.Button, index: Int, onClick: ((MenuItem.Button) -> Unit)? = null) {
    // A null onClick still gives a clickable card whose click does nothing; only button.enabled
    // disables it.
    MenuCard(onClick = {
        onClick?.invoke(button)
    }, enabled = button.enabled) {
        PanelMenuContent(
            button.iconResId,
            button.iconColorResId,
            button.enabled,
            button.isIconGoneForNull,
            button.title,
            button.description,
            index
        )
    }
}
