/*
 * Builds a dashed outline down the height: the height is split into equal segments close to step
 * in length, and the top half of each segment is filled as a full-width rectangle while the bottom
 * half stays a gap.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DashedShapeVertical(val step: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        return Outline.Generic(
            path = Path().apply {
                val stepPx = with(density) { step.toPx() }
                // Rounding lets the segments divide the height exactly; for example, 50 px at a 4
                // px step rounds 12.5 up to 13 segments of about 3.85 px, with dashes of about
                // 1.92 px.
                val amount = (size.height / stepPx).roundToInt()
                val segment = size.height / amount
                val segmentSize = Size(width = size.width, height = segment / 2)

                (0 until amount).forEach { index ->
                    addRect(rect = Rect(offset = Offset(0f, segment * index), segmentSize))
                }
                close()
            },
        )
    }
}
