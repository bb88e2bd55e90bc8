/*
 * Holds menu spacing, with a default gap of 8.dp between items.
 */
package cz.pridador.base.style.res.compose.theme.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Menu(
    val paddingBetweenItems: Dp = 8.dp
)
