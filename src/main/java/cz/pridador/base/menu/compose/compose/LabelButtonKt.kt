/*
 * Renders a label-style menu entry as a clickable title and description with no card, passing the
 * item to the optional callback.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.menu.compose.compose.panel.PanelMenuTitleWithDescription
import cz.pridador.base.menu.model.data.MenuItem

@Composable
fun LabelButton(labelButton: MenuItem.LabelButton, onClick: ((MenuItem.LabelButton) -> Unit)?) {
    Box(propagateMinConstraints = false,
        modifier = Modifier
            .padding(
                start = 12.dp, end = 12.dp, bottom = 12.dp
            )
            .clickable {
                onClick?.invoke(labelButton)
            }
            .padding(4.dp),
    ) {
        PanelMenuTitleWithDescription(
            labelButton.title,
            labelButton.description
        )
    }
}
