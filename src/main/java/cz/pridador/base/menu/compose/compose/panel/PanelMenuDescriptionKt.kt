/*
 * Renders an optional description, resolving the string resource against the current context. A
 * null description emits nothing at all.
 */
package cz.pridador.base.menu.compose.compose.panel

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import cz.pridador.base.style.res.compose.theme.ColorPalette.GrayPrimary
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve

@Composable
fun PanelMenuDescription(
    description: StringResource?,
    highlighted: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    description?.let {
        Text(
            text = it.resolve(LocalContext.current),
            style = if (highlighted) descriptionStyle
            else descriptionStyle.copy(color = LocalColors.current.gray5.copy(alpha = 0.8f)),
            maxLines = maxLines,
        )
    }
}

/**
 * Shared file-level style that sets only a color; other text attributes come from Text's defaults.
 */
private val descriptionStyle = TextStyle(
    color = GrayPrimary.copy(alpha = 0.8f),
)
