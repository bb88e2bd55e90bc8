/*
 * Declares card colours: background and border for the basic and disabled states, separate error
 * and selected borders, and the colour of the name text.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

interface CardColors {
    val backgroundBasic: Color
    val backgroundDisabled: Color
    val borderBasic: Color
    val borderDisabled: Color
    val borderError: Color
    val borderSelected: Color
    val textName: Color
}
