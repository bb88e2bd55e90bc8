package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Every foreground is white on the BrandPrimary background.
 */
object DefaultHeaderColors: HeaderColors {
    override val Background: Color = ColorPalette.BrandPrimary
    override val Text: Color = ColorPalette.Gray0
    override val Icons: Color = ColorPalette.Gray0
    override val PageTitle: Color = ColorPalette.Gray0
}
