/*
 * Holds the toolbar style, with its background as a brush.
 */
package cz.pridador.base.style.res.compose.theme.model

import androidx.compose.ui.graphics.Brush

data class Toolbar(
    val backgroundColor: Brush,
)
