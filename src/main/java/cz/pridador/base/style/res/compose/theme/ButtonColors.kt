package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Filled styles come in background/text pairs. Flat styles have a single colour. The IncDec group
 * has three separate colours.
 */
interface ButtonColors {
    val PrimaryBackground: Color
    val PrimaryText: Color
    val SecondaryBackground: Color
    val SecondaryText: Color
    val TertiaryBackground: Color
    val TertiaryText: Color
    val DeleteBackground: Color
    val DeleteText: Color
    val FlatPrimary: Color
    val FlatSecondary: Color
    val FlatTertiary: Color
    val FlatDelete: Color
    val IncDec: Color
    val IncDecBackground: Color
    val IncDecText: Color
}
