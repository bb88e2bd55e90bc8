/*
 * Describes a text element's placement and styling as one immutable value whose every field has a
 * default, so callers override only what differs.
 */
package cz.pridador.base.menu.compose.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

data class TextAppearance(
    val marginLeft: Dp = 12.dp,
    val marginTop: Dp = 16.dp,
    val marginRight: Dp = 12.dp,
    val marginBottom: Dp = 4.dp,
    val textSize: TextUnit = TextUnit.Unspecified,
    val textColor: Color = Color.Unspecified,
    val skeletonTextWidth: Dp = 200.dp,
    val textAlign: TextAlign = TextAlign.Start,
    val style: TextStyle? = null,
)
