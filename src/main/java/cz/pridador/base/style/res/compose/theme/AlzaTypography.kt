/*
 * Defines shared text and button size constants, a four-weight font family built from bundled font
 * resources, and the Material Typography that uses that family by default and sets custom
 * subtitle1, body1 and button styles.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.R

val AlzaFontBodySize = 14.sp
val AlzaFontSubtitleSize = 16.sp
val AlzaTopAppBarFontSize = 20.sp

/**
 * Button heights, text sizes and description sizes are read as constructor defaults by
 * Buttons.Small, Normal and Large in the model package.
 */
val AlzaButtonSmallDefaultHeight = 32.dp
val AlzaButtonNormalDefaultHeight = 42.dp
val AlzaButtonLargeDefaultHeight = 60.dp

val AlzaButtonSmallDefaultTextSize = 14.sp
val AlzaButtonNormalDefaultTextSize = 14.sp
val AlzaButtonLargeDefaultTextSize = 20.sp

val AlzaButtonSmallDefaultDescriptionSize = 12.sp
val AlzaButtonNormalDefaultDescriptionSize = 12.sp
val AlzaButtonLargeDefaultDescriptionSize = 14.sp

/**
 * The regular font has no weight argument, so it registers at FontWeight.Normal, which is the Font
 * default.
 */
val Roboto = FontFamily(
    Font(R.font.regular),
    Font(R.font.light, FontWeight.Light),
    Font(R.font.medium, FontWeight.Medium),
    Font(R.font.bold, FontWeight.Bold)
)

val Body1 = TextStyle(
    fontSize = AlzaFontBodySize,
)

val Subtitle1 = TextStyle(
    fontSize = AlzaFontSubtitleSize,
)

/**
 * Only letter spacing is set here; size and weight come from the Material defaults for the button
 * style.
 */
val Button = TextStyle(
    letterSpacing = 0.sp
)

/**
 * Styles not passed here keep Material defaults, and defaultFontFamily fills in any style that
 * does not set its own family.
 */
val Typography = Typography(
    defaultFontFamily = Roboto,
    subtitle1 = Subtitle1,
    body1 = Body1,
    button = Button
)
