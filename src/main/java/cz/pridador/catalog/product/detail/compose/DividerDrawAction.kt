/*
 * Draw callback for drawWithContent that paints the node's own content first and then a single
 * line in the given color over it.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class DividerDrawAction(
        private val color: Color
) : kotlin.jvm.functions.Function1<ContentDrawScope, Unit> {
    override fun invoke(drawWithContent: ContentDrawScope) {
        with(drawWithContent) {
            // The content is drawn before the line, so the line sits on top of it. Drawing the
            // line first would let the content cover it.
            drawContent()

            // Diagonal line from the bottom-left to the top-right corner
            drawLine(
                    color = color,
                    start = Offset(x = 0F, y = this.size.height),
                    end = Offset(x = this.size.width, y = 0F),
            )
        }
    }
}
