/*
 * Declares the background and description colours of a discount code.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

interface DiscountCodeColors {
    val background: Color
    val description: Color
}
