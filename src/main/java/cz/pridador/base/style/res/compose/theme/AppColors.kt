/*
 * Defines the app's theme colour contract: flat slots for greys, brand, blue, red and green tones,
 * plus nested groups for lines, cards, buttons, prices, discount codes, text, header and search.
 * DefaultAppColors implements it, and ColorPalette.LocalColors hands it to composables.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

interface AppColors {
    val gray0: Color
    val gray1: Color
    val gray2: Color
    val gray3: Color
    val gray4: Color
    val gray5: Color
    val gray6: Color
    val gray7: Color
    val gray8: Color
    val gray9: Color
    val brandPrimary: Color
    val blue300: Color
    val blue500: Color
    val red500: Color
    val green500: Color
    val green700: Color
    val line: LineColors
    val card: CardColors
    val button: ButtonColors
    val price: PriceColors
    val discountCode: DiscountCodeColors
    val text: TextColorScheme
    val header: HeaderColors
    val search: IconColorScheme
    val gift: Color
    val availabilityInStock: Color
}
