/*
 * Implements IconColorScheme with fixed palette colours: Gray0 for the background,
 * BrandPrimaryLight for the main icon and Gray5 for the additional icon.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color
import cz.pridador.base.style.res.compose.theme.ColorPalette.Gray0
import cz.pridador.base.style.res.compose.theme.ColorPalette.BrandPrimaryLight
import cz.pridador.base.style.res.compose.theme.ColorPalette.Gray5

object IconColors : IconColorScheme {

    override val background: Color get() = backgroundColor
    override val mainIcon: Color get() = mainIconColor
    override val additionalIcon: Color get() = additionalIconColor

    /**
     * The getters above have no backing fields, so declaring these after them causes no
     * initialisation-order problem.
     */
    private val backgroundColor = Gray0
    private val mainIconColor = BrandPrimaryLight
    private val additionalIconColor = Gray5

}
