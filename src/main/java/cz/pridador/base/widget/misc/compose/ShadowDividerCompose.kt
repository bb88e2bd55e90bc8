/*
 * Draws a full-width gradient strip of fixed 8 dp height. The caller's modifier is applied first,
 * and the width and height are added after it.
 */
package cz.pridador.base.widget.misc.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Vertical fade from transparent to translucent gray over the divider height.
@Composable
fun ShadowDivider(modifier: Modifier = Modifier) {
    Canvas(modifier.fillMaxWidth().height(8.dp)) {
        // Without an explicit size, drawRect fills the whole canvas, and the gradient's default
        // bounds run from its top edge to its bottom edge.
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color(0x00C6C6C6), Color(0x88C6C6C6)),
            ),
        )
    }
}
