/*
 * Declares the colour slots a button style needs: a background and text pair for each of the
 * primary, secondary, tertiary and delete variants, one colour for each flat form, and three slots
 * for the increment/decrement control.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

interface ButtonColors {
    val primaryBackground: Color
    val primaryText: Color
    val secondaryBackground: Color
    val secondaryText: Color
    val tertiaryBackground: Color
    val tertiaryText: Color
    val deleteBackground: Color
    val deleteText: Color
    val flatPrimary: Color
    val flatSecondary: Color
    val flatTertiary: Color
    val flatDelete: Color
    val incDec: Color
    val incDecBackground: Color
    val incDecText: Color
}
