/*
 * Holds the raw colour constants and the two theme entry points built on them. Named tones are
 * literals. Dark, disabled and transparent variants are derived from earlier constants, either by
 * direct reference or by copying with alpha 0.5. Object initializers run top to bottom, so each
 * source sits above its variants. Colors feeds a Material light theme. LocalColors is a static
 * composition local that defaults to DefaultAppColors: reads with no provider get the defaults,
 * and changing a provided value recomposes the whole subtree under that provider.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.material.lightColors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object ColorPalette {
    val Black = Color(0xFF000000)
    val White = Color(0xFFFFFFFF)
    val WhiteBackground = Color(0xFFFFFFFF)
    val Gray0 = Color(0xFFFFFFFF)
    val Gray1 = Color(0xFFF8F8F8)
    val Gray2 = Color(0xFFF4F5F5)
    val Gray3 = Color(0xFFE0E0E0)
    val Gray4 = Color(0xFFC6C6C6)
    val Gray5 = Color(0xFFA4A4A4)
    val Gray6 = Color(0xFF505050)
    val Gray7 = Color(0xFF383838)
    val Gray8 = Color(0xFF212121)
    val Gray9 = Color(0xFF000000)

    /**
     * Dark greys mirror the light scale: GrayNDark is Gray(9-N), so Gray0Dark is Gray9 and
     * Gray9Dark is Gray0. This reverses the order while keeping the index.
     */
    val Gray0Dark = Gray9
    val Gray1Dark = Gray8
    val Gray2Dark = Gray7
    val Gray3Dark = Gray6
    val Gray4Dark = Gray5
    val Gray5Dark = Gray4
    val Gray6Dark = Gray3
    val Gray7Dark = Gray2
    val Gray8Dark = Gray1
    val Gray9Dark = Gray0

    val BrandPrimary = Color(0xFF00275B)
    val BrandPrimaryLight = Color(0xFF1653A4)
    val Blue300 = Color(0xFFBFDAEE)
    val Blue500 = Color(0xFF0094E7)
    val BrandPrimaryDark = Color(0xFF84A4CF)
    val BrandPrimaryLightDark = Color(0xFF007ACC)
    val Blue300Dark = Color(0xFF486078)
    val Blue500Dark = Color(0xFF007ACC)
    val Red500 = Color(0xFFE9242E)
    val Red500Dark = Color(0xFFF24141)
    val Green500 = Color(0xFFA1C900)
    val Green100 = Color(0xFFF2FDE5)
    val Green700 = Color(0xFF84B517)
    val Green500Dark = Color(0xFFA1C900)
    val Green100Dark = Color(0xFF223C04)
    val Green700Dark = Color(0xFFBBDC73)

    val GrayPrimary = Color(0xFF262F38)
    val GrayPrimaryLight = Color(0xFF4F5B68)
    /**
     * Disabled variants take the source colour and set its alpha to 0.5 through copy, leaving red,
     * green and blue unchanged.
     */
    val GrayPrimaryDisabled = GrayPrimary.copy(alpha = 0.5f)

    val RedLight = Color(0xFFFFEEEE)
    val RedPrimary = Color(0xFFC91F28)
    val RedPrimaryDisabled = Red500.copy(alpha = 0.5f)
    val RedPremium = Color(0xFFAF1528)

    val OrangeLight = Color(0xFFFFF3EC)
    val OrangePrimary = Color(0xFFFD7528)
    val OrangePrimaryLight = Color(0xFFF29400)

    val BrownLight = Color(0xFFFAF6F2)
    val BrownPrimary = Color(0xFF764510)
    val BrownPrimaryLight = Color(0xFF916A3F)

    val GoldPrimary = Color(0xFFB7A265)
    val YellowLight = Color(0xFFFFF9D7)
    val YellowDiscount = Color(0xFFFDF988)
    val YellowPrimary = Color(0xFFFFD538)

    val GreenLight = Color(0xFFF2FDE5)
    val GreenSecondary = Color(0xFF84B517)
    val GreenPrimary = Color(0xFFA1C900)
    val GreenPrimaryDark = Color(0xFF5C7E10)
    val GreenPrimaryDisabled = GreenPrimary.copy(alpha = 0.5f)

    val BlueLight = Color(0xFFECF5FE)
    val BlueSecondaryDisabled = Blue500.copy(alpha = 0.5f)
    val BlueGradientTop = Color(0xFF0F4996)
    val BluePrimary = Color(0xFF00275B)
    val BluePrimaryLight = Color(0xFF1653A4)

    val Transparent = Color.Transparent
    val WhiteTransparent = White.copy(alpha = 0.5f)
    /**
     * These are built through the mirrored dark aliases. Gray5Dark is Gray4, Gray4Dark is Gray5
     * and Gray3Dark is Gray6, so each GrayNTransparent ends up as GrayN at half alpha.
     */
    val Gray4Transparent = Gray5Dark.copy(alpha = 0.5f)
    val Gray5Transparent = Gray4Dark.copy(alpha = 0.5f)
    val Gray6Transparent = Gray3Dark.copy(alpha = 0.5f)

    /**
     * Both are aliases of the blue primary pair, so any edit to BluePrimary or BluePrimaryLight
     * carries over to them.
     */
    val AlzaGradientDark = BluePrimary
    val AlzaGradientLight = BluePrimaryLight

    // Int literals without an alpha byte, so these are fully transparent
    val TransparentGray1 = Color(0xF5F5F5)
    val TransparentGray2 = Color(0xE8E8E8)
    val TransparentGray3 = Color(0xE0E0E0)
    val TransparentGray4 = Color(0xC6C6C6)
    val TransparentGray5 = Color(0xA4A4A4)
    val TransparentGray6 = Color(0x535252)

    val Border = Color(0x33000000)


    /**
     * Material light palette. Primary and secondary come from the blue family, background and
     * surface are White, and the three on-colours given are Black. Any colour not passed keeps its
     * lightColors default.
     */
    val Colors = lightColors(
        primary = BluePrimary,
        secondary = Blue500,
        background = White,
        surface = White,
        onPrimary = Black,
        onBackground = Black,
        onSurface = Black
    )

    // compose colors
    val LocalColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { DefaultAppColors }
}
