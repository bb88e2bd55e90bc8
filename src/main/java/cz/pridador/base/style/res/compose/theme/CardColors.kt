package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours for each card state. Background, border and text name colours are kept separate so each
 * can vary on its own.
 */
interface CardColors {
    val BackgroundBasic: Color
    val BackgroundDisabled: Color
    val BorderBasic: Color
    val BorderDisabled: Color
    val BorderError: Color
    val BorderSelected: Color
    val TextName: Color
}
