package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * The app-wide colour set read through ColorPalette.LocalColors. Nested groups bundle the colours
 * for one kind of component.
 */
interface AppColors {
    val Gray0: Color
    val Gray1: Color
    val Gray2: Color
    val Gray3: Color
    val Gray4: Color
    val Gray5: Color
    val Gray6: Color
    val Gray7: Color
    val Gray8: Color
    val Gray9: Color
    val BrandPrimary: Color
    val Blue300: Color
    val Blue500: Color
    val Red500: Color
    val Green500: Color
    val Green700: Color
    val Line: LineColors
    val Card: CardColors
    val Button: ButtonColors
    val Price: PriceColors
    val DiscountCode: DiscountCodeColors
    val Text: TextColors
    val Header: HeaderColors
    val Search: ColoredIconColors
    val Gift: Color
    val AvailabilityInStock: Color
}
