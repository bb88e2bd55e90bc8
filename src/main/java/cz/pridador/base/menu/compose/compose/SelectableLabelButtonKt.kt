/*
 * Draws one selectable menu entry as a full-width row of at least 48dp height, holding an icon and
 * a title with description. A tap passes the whole item to the optional callback. Selection is
 * shown only by a blue outline drawn when button.isSelected is true.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.menu.compose.compose.panel.PanelMenuIcon
import cz.pridador.base.menu.compose.compose.panel.PanelMenuTitleWithDescription

@Composable
fun SelectableLabelButton(
    button: MenuItem.SelectableLabelButton,
    onClick: ((MenuItem.SelectableLabelButton) -> Unit)?
) {
    // The same shape is used for clipping and for the border, so the touch ripple and the outline
    // share the 4dp corners.
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .padding(horizontal = 12.dp)
            .clip(shape)
            .clickable {
                // With a null callback the row still reacts to touch but reports nothing.
                onClick?.invoke(button)
            }.then(
                if (button.isSelected) {
                    Modifier.border(
                        width = 2.dp,
                        brush = SolidColor(LocalColors.current.blue500),
                        shape = shape
                    )
                } else {
                    // An empty Modifier adds nothing to the chain when the item is not selected.
                    Modifier
                }
            )
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(Modifier.padding(vertical = 8.dp)) {
            // The icon always gets isSelected = true, whatever button.isSelected holds, so only
            // the border changes with selection.
            PanelMenuIcon(
                icon = button.iconResId,
                iconTint = button.iconColorResId,
                isSelected = true,
                keepSpace = true,
            )
            PanelMenuTitleWithDescription(title = button.title, description = button.description)
        }
    }
}
