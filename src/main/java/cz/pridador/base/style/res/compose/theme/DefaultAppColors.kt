/*
 * Supplies the AppColors set that LocalColors falls back to when no provider is present. Tone
 * slots point straight at ColorPalette constants, and each group slot points at a default group
 * object, so this object only wires references and computes nothing.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

object DefaultAppColors : AppColors {
    /**
     * Each grayN slot takes the light GrayN constant, not its Dark mirror.
     */
    override val gray0: Color = ColorPalette.Gray0
    override val gray1: Color = ColorPalette.Gray1
    override val gray2: Color = ColorPalette.Gray2
    override val gray3: Color = ColorPalette.Gray3
    override val gray4: Color = ColorPalette.Gray4
    override val gray5: Color = ColorPalette.Gray5
    override val gray6: Color = ColorPalette.Gray6
    override val gray7: Color = ColorPalette.Gray7
    override val gray8: Color = ColorPalette.Gray8
    override val gray9: Color = ColorPalette.Gray9
    override val brandPrimary: Color = ColorPalette.BrandPrimary
    override val blue300: Color = ColorPalette.Blue300
    override val blue500: Color = ColorPalette.Blue500
    override val red500: Color = ColorPalette.Red500
    override val green500: Color = ColorPalette.Green500
    override val green700: Color = ColorPalette.Green700

    override val line: LineColors = DefaultLineColors
    override val card: CardColors = DefaultCardColors
    override val button: ButtonColors = DefaultButtonColors
    override val price: PriceColors = PriceColors2
    /**
     * These four overrides omit a type, so Kotlin gives each one the assigned object's own type.
     * When read through DefaultAppColors, that type is narrower than the interface's.
     */
    override val discountCode = DefaultDiscountCodeColors
    override val text = TextColors
    override val header = DefaultHeaderColors
    override val search = IconColors
    /**
     * Gift shares Red500, and AvailabilityInStock shares Green500 with the green500 slot.
     */
    override val gift: Color = ColorPalette.Red500
    override val availabilityInStock: Color = ColorPalette.Green500
}
