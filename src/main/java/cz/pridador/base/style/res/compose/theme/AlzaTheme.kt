package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size tokens of the theme, with the spacings that the screens read.
 */
object AlzaTheme {

    val sizing = Sizing()

    class Sizing(val spacings: Spacings = Spacings())

    class Spacings(
        val spacingMd: Dp = 16.dp,
        val spacing3xl: Dp = 32.dp,
    )
}
