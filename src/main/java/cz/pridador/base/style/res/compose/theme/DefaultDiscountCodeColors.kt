/*
 * Sets discount code colours: a Gray8 description on a Green100 background.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

object DefaultDiscountCodeColors : DiscountCodeColors {
    override val description: Color = ColorPalette.Gray8
    override val background: Color = ColorPalette.Green100
}
