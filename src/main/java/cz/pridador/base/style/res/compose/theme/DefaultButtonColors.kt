/*
 * Fills the button slots from ColorPalette constants.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

object DefaultButtonColors : ButtonColors {
    /**
     * Flat primary, secondary and delete reuse the background of their filled form.
     */
    override val primaryBackground: Color = ColorPalette.Green500
    override val primaryText: Color = ColorPalette.Gray0
    override val secondaryBackground: Color = ColorPalette.Blue500
    override val secondaryText: Color = ColorPalette.Gray0
    /**
     * Tertiary inverts the filled pattern, with a Gray0 background and Gray8 text, and
     * flatTertiary takes that text colour instead of the background.
     */
    override val tertiaryBackground: Color = ColorPalette.Gray0
    override val tertiaryText: Color = ColorPalette.Gray8
    override val deleteBackground: Color = ColorPalette.Red500
    override val deleteText: Color = ColorPalette.Gray0
    override val flatPrimary: Color = ColorPalette.Green500
    override val flatSecondary: Color = ColorPalette.Blue500
    override val flatTertiary: Color = ColorPalette.Gray8
    override val flatDelete: Color = ColorPalette.Red500
    /**
     * incDec shares Gray8 with tertiaryText, and incDecText uses the secondary blue.
     */
    override val incDec: Color = ColorPalette.Gray8
    override val incDecBackground: Color = ColorPalette.White
    override val incDecText: Color = ColorPalette.Blue500
}
