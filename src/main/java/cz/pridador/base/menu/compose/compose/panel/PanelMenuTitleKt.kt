/*
 * Shows an optional formatted title in the theme's subtitle1 typography. It uses the palette gray
 * when highlighted and the theme gray5 otherwise. A null title emits nothing.
 */
package cz.pridador.base.menu.compose.compose.panel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pridador.base.style.res.compose.theme.ColorPalette.GrayPrimary
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.theme.ThemeTokens
import cz.pridador.base.text.compose.FormattedTextWithAction
import cz.pridador.base.text.util.FormattedText

@Composable
fun PanelMenuTitle(
    title: FormattedText?,
    modifier: Modifier = Modifier,
    highlighted: Boolean = true,
) {
    val typography = ThemeTokens.typography.subtitle1.copy(
        color = GrayPrimary
    )
    // Derived from typography, so it keeps subtitle1's size and weight and changes only the color.
    val grayTypography = typography.copy(color = LocalColors.current.gray5)
    title?.let {
        // The caller's modifier is applied only when a title exists; with a null title it has no
        // effect.
        FormattedTextWithAction(
            formattedTextResource = title,
            modifier = modifier,
            style = if (highlighted) typography else grayTypography,
        )
    }
}
