/*
 * Provides line colours: default and dotted share Gray3, while alternative uses Gray1.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

object DefaultLineColors : LineColors {
    override val default: Color = ColorPalette.Gray3
    override val alternative: Color = ColorPalette.Gray1
    override val dotted: Color = ColorPalette.Gray3
}
