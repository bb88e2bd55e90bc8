/*
 * Declares three line colours: default, alternative and dotted.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

interface LineColors {
    val default: Color
    val alternative: Color
    val dotted: Color
}
