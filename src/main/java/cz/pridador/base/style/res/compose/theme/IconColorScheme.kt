/*
 * Contract for the three colours of an icon: background, main and additional.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

interface IconColorScheme {

    val background: Color
    val mainIcon: Color
    val additionalIcon: Color

}
