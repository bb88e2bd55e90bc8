/*
 * Builds a dashed outline along the width: the width is split into equal segments close to step in
 * length, and the left half of each segment is filled as a full-height rectangle while the right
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

data class DashedShapeHorizontal(val step: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        return Outline.Generic(
            path = Path().apply {
                val stepPx = with(density) { step.toPx() }
                // Rounding lets the segments divide the width exactly; for example, 100 px at a 12
                // px step gives 8 segments of 12.5 px, with 6.25 px dashes.
                val amount = (size.width / stepPx).roundToInt()
                val segment = size.width / amount
                val segmentSize = Size(width = segment / 2, height = size.height)

                (0 until amount).forEach { index ->
                    addRect(rect = Rect(offset = Offset(segment * index, 0f), segmentSize))
                }
                close()
            },
        )
    }
}
