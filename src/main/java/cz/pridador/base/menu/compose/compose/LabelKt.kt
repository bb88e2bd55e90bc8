/*
 * Shows a plain menu label as a title with 12 dp horizontal padding.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.menu.compose.compose.panel.PanelMenuTitle
import cz.pridador.base.menu.model.data.MenuItem

@Composable
fun Label(label: MenuItem.Label) {
    // A null text emits nothing at all, so the label takes up no space.
    label.text?.let {
        PanelMenuTitle(
            it,
            Modifier.padding(
                horizontal = 12.dp
            )
        )
    }
}
