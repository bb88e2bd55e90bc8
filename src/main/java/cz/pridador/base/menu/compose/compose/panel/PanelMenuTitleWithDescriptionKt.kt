/*
 * Stacks a panel menu title above its description, left-aligned and vertically centered. One
 * highlighted flag is forwarded to both, so they dim together.
 */
package cz.pridador.base.menu.compose.compose.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.resource.StringResource

@Composable
fun PanelMenuTitleWithDescription(
    title: FormattedText?,
    description: StringResource?,
    highlighted: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The title gets no line limit here. Only the description uses maxLines, whose default of
        // Int.MAX_VALUE means no limit.
        PanelMenuTitle(
            title = title,
            highlighted = highlighted
        )

        PanelMenuDescription(
            description = description,
            highlighted = highlighted,
            maxLines = maxLines
        )
    }
}
