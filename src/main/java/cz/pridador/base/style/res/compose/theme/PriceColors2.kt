/*
 * Implements PriceColors with Red500 for price and Gray6 for scratch, each override reading a
 * private palette field on access.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color
import cz.pridador.base.style.res.compose.theme.ColorPalette.Red500
import cz.pridador.base.style.res.compose.theme.ColorPalette.Gray6

object PriceColors2 : PriceColors {
    override val price: Color get() = priceColor
    override val scratch: Color get() = scratchColor

    private val priceColor = Red500
    private val scratchColor = Gray6
}
