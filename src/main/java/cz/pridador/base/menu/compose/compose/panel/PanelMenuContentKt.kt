/*
 * Lays out one panel menu row: an icon slot on the left, then a title stacked above an optional
 * description, all centered vertically in the row. A single isSelected flag drives both the icon
 * tint and the text highlighting.
 */
package cz.pridador.base.menu.compose.compose.panel

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.StringResource

@Composable
fun PanelMenuContent(
    icon: Int?,
    iconTint: Int?,
    isSelected: Boolean,
    keepSpace: Boolean,
    title: FormattedText?,
    description: StringResource?,
    maxLines: Int,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        PanelMenuIcon(
            icon = icon,
            iconTint = iconTint,
            isSelected = isSelected,
            keepSpace = keepSpace
        )

        // isSelected is passed on as highlighted; maxLines reaches only the description, never the
        // title.
        PanelMenuTitleWithDescription(
            title = title,
            description = description,
            highlighted = isSelected,
            maxLines = maxLines
        )
    }
}
