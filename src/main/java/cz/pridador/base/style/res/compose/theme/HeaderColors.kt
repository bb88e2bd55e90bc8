package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours for the header bar: background, text, icons and page title.
 */
interface HeaderColors {
    val Background: Color
    val Text: Color
    val Icons: Color
    val PageTitle: Color
}
