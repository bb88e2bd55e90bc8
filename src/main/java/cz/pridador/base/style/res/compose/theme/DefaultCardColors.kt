/*
 * Gives card colours from the palette, telling states apart by background and border.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

object DefaultCardColors : CardColors {
    override val backgroundBasic: Color = ColorPalette.Gray0
    override val backgroundDisabled: Color = ColorPalette.Gray2
    override val borderBasic: Color = ColorPalette.Gray3
    /**
     * Disabled keeps the basic Gray3 border, so only the Gray2 background marks a disabled card,
     * while error and selected change the border instead.
     */
    override val borderDisabled: Color = ColorPalette.Gray3
    override val borderError: Color = ColorPalette.Red500
    override val borderSelected: Color = ColorPalette.Blue500
    override val textName: Color = ColorPalette.BrandPrimary
}
