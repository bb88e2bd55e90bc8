/*
 * Draws horizontal and vertical dashed dividers by handing a dashed shape to the plain divider
 * composables, with the theme's gray3 as the default colour.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors

@Composable
fun DashedDividerHorizontal(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.gray3,
    strokeWidth: Dp = 4.dp,
) {
    // strokeWidth becomes the dash step, so the 4 dp default gives dashes and gaps of about 2 dp
    // each.
    DividerHorizontal(
        modifier = modifier,
        color = color,
        shape = DashedShapeHorizontal(step = strokeWidth),
    )
}

@Composable
fun DashedDividerVertical(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.gray3,
    strokeWidth: Dp = 4.dp,
) {
    DividerVertical(
        modifier = modifier,
        color = color,
        shape = DashedShapeVertical(step = strokeWidth),
    )
}
