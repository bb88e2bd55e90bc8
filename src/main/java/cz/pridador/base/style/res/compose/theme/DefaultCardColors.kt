package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Basic and disabled borders are both Gray3, so a disabled card differs from a basic one only by
 * its Gray2 background.
 */
object DefaultCardColors : CardColors {
    override val BackgroundBasic: Color = ColorPalette.Gray0
    override val BackgroundDisabled: Color = ColorPalette.Gray2
    override val BorderBasic: Color = ColorPalette.Gray3
    override val BorderDisabled: Color = ColorPalette.Gray3
    override val BorderError: Color = ColorPalette.Red500
    override val BorderSelected: Color = ColorPalette.Blue500
    override val TextName: Color = ColorPalette.BrandPrimary
}
