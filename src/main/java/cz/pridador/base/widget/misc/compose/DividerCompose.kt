/*
 * Draws horizontal and vertical divider lines as empty Boxes that are sized by modifiers and
 * painted by their background.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A full-width line of [thickness], filled with [color] in [shape].
 */
@Composable
fun DividerHorizontal(
    modifier: Modifier = Modifier,
    color: Color,
    shape: Shape = RectangleShape,
    thickness: Dp = 1.dp,
) {
    // The caller's modifier is applied first, so a width or padding it sets bounds the line before
    // fillMaxWidth. The background then fills the thickness-high area in the given shape.
    Box(modifier.fillMaxWidth().height(thickness).background(color, shape))
}

/**
 * A full-height line of [thickness], filled with [color] in [shape].
 */
@Composable
fun DividerVertical(
    modifier: Modifier = Modifier,
    color: Color,
    shape: Shape = RectangleShape,
    thickness: Dp = 1.dp,
) {
    // The vertical twin: fillMaxHeight takes the height the parent allows, and width fixes the
    // thickness.
    Box(modifier.fillMaxHeight().width(thickness).background(color, shape))
}
