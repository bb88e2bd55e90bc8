/*
 * Styles the header with a BrandPrimary background and one Gray0 shared by text, icons and page
 * title, each set separately.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

object DefaultHeaderColors: HeaderColors {
    override val background: Color = ColorPalette.BrandPrimary
    override val text: Color = ColorPalette.Gray0
    override val icons: Color = ColorPalette.Gray0
    override val pageTitle: Color = ColorPalette.Gray0
}
