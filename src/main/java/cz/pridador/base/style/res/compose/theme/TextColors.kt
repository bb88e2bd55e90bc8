/*
 * Implements TextColorScheme with fixed palette colours: grays from Gray8 down to Gray5 for
 * primary, secondary and additional text, BrandPrimary and BrandPrimaryLight for the colourful
 * pair, and Blue500 for links. Each override is a getter over a private field.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color
import cz.pridador.base.style.res.compose.theme.ColorPalette.Gray8
import cz.pridador.base.style.res.compose.theme.ColorPalette.Gray6
import cz.pridador.base.style.res.compose.theme.ColorPalette.Gray5
import cz.pridador.base.style.res.compose.theme.ColorPalette.BrandPrimary
import cz.pridador.base.style.res.compose.theme.ColorPalette.BrandPrimaryLight
import cz.pridador.base.style.res.compose.theme.ColorPalette.Blue500

object TextColors : TextColorScheme {

    override val primary: Color get() = primaryColor
    override val secondary: Color get() = secondaryColor
    override val additional: Color get() = additionalColor
    override val colorfulPrimary: Color get() = colorfulPrimaryColor
    override val colorfulSecondary: Color get() = colorfulSecondaryColor
    override val link: Color get() = linkColor

    /**
     * Gray6 is shared with PriceColors2.scratch, and Gray5 and BrandPrimaryLight are shared with
     * IconColors, so changing one of these palette entries changes all of them.
     */
    private val primaryColor = Gray8
    private val secondaryColor = Gray6
    private val additionalColor = Gray5
    private val colorfulPrimaryColor = BrandPrimary
    private val colorfulSecondaryColor = BrandPrimaryLight
    private val linkColor = Blue500

}
