package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Fallback for LocalColors when no provider is set. Each value is a fixed light palette colour.
 */
object DefaultAppColors : AppColors {
    override val Gray0: Color = ColorPalette.Gray0
    override val Gray1: Color = ColorPalette.Gray1
    override val Gray2: Color = ColorPalette.Gray2
    override val Gray3: Color = ColorPalette.Gray3
    override val Gray4: Color = ColorPalette.Gray4
    override val Gray5: Color = ColorPalette.Gray5
    override val Gray6: Color = ColorPalette.Gray6
    override val Gray7: Color = ColorPalette.Gray7
    override val Gray8: Color = ColorPalette.Gray8
    override val Gray9: Color = ColorPalette.Gray9
    override val BrandPrimary: Color = ColorPalette.BrandPrimary
    override val Blue300: Color = ColorPalette.Blue300
    override val Blue500: Color = ColorPalette.Blue500
    override val Red500: Color = ColorPalette.Red500
    override val Green500: Color = ColorPalette.Green500
    override val Green700: Color = ColorPalette.Green700

    override val Line: LineColors = DefaultLineColors
    override val Card: CardColors = DefaultCardColors
    override val Button: ButtonColors = DefaultButtonColors
    override val Price: PriceColors = PriceColorsDefault
    /**
     * These types are inferred as the objects themselves. Kotlin accepts that as a covariant
     * override, and callers going through AppColors still see the interface types.
     */
    override val DiscountCode = DefaultDiscountCodeColors
    override val Text = TextColorsDefault
    override val Header = DefaultHeaderColors
    override val Search = ColoredIconColorsDefault
    /**
     * Gift shares Red500, and AvailabilityInStock shares Green500 with the Green500 slot.
     */
    override val Gift: Color = ColorPalette.Red500
    override val AvailabilityInStock: Color = ColorPalette.Green500
}
