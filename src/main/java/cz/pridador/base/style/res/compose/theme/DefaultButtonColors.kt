package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours are fixed palette values with no light/dark switching.
 */
object DefaultButtonColors : ButtonColors {
    override val PrimaryBackground: Color = ColorPalette.Green500
    /**
     * White text on every filled background except tertiary.
     */
    override val PrimaryText: Color = ColorPalette.Gray0
    override val SecondaryBackground: Color = ColorPalette.Blue500
    override val SecondaryText: Color = ColorPalette.Gray0
    /**
     * Tertiary reverses the scheme: a white background with Gray8 text.
     */
    override val TertiaryBackground: Color = ColorPalette.Gray0
    override val TertiaryText: Color = ColorPalette.Gray8
    override val DeleteBackground: Color = ColorPalette.Red500
    override val DeleteText: Color = ColorPalette.Gray0
    /**
     * Each flat colour matches its filled background, so flat and filled variants of one style
     * share a hue.
     */
    override val FlatPrimary: Color = ColorPalette.Green500
    override val FlatSecondary: Color = ColorPalette.Blue500
    override val FlatTertiary: Color = ColorPalette.Gray8
    override val FlatDelete: Color = ColorPalette.Red500
    override val IncDec: Color = ColorPalette.Gray8
    override val IncDecBackground: Color = ColorPalette.White
    override val IncDecText: Color = ColorPalette.Blue500
}
