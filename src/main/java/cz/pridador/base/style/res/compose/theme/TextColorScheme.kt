/*
 * Contract for six text colours: primary, secondary, additional, two colourful variants and link.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

interface TextColorScheme {
    val primary: Color
    val secondary: Color
    val additional: Color
    val colorfulPrimary: Color
    val colorfulSecondary: Color
    val link: Color
}
