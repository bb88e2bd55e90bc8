/*
 * Declares header colours for background, text, icons and page title.
 */
package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

interface HeaderColors {
    val background: Color
    val text: Color
    val icons: Color
    val pageTitle: Color
}
