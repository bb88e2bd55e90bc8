/*
 * Compose modifier extensions for drawing a dashed rounded border behind content, reacting to the
 * Enter key, and filling the screen with a background and horizontal padding. The padding depends
 * on the current configuration, which it reads through isLargeScreen and isLandscape from this
 * package.
 */
package cz.pridador.base.compose.ktx

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.dashedBorder(strokeWidth: Dp, cornerRadius: Dp, color: Color) =
    this.drawBehind {
        drawIntoCanvas {
            // A new Paint is built on every draw pass, so changes to color or stroke width take
            // effect on the next draw.
            val paint =
                Paint().apply {
                    this.strokeWidth = strokeWidth.toPx()
                    this.color = color
                    style = PaintingStyle.Stroke
                    // The dash pattern is 10 px drawn and 10 px blank, starting at phase 0; these
                    // are raw pixels, not dp.
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                }
            // The rectangle is inset by one stroke width on each side, so the centred stroke stays
            // inside the bounds. For example, a 2 px stroke on a 100x50 box draws from (2,2) to
            // (98,48).
            it.drawRoundRect(
                strokeWidth.toPx(),
                strokeWidth.toPx(),
                size.width - strokeWidth.toPx(),
                size.height - strokeWidth.toPx(),
                cornerRadius.toPx(),
                cornerRadius.toPx(),
                paint,
            )
        }
    }

fun Modifier.onEnterEvent(block: () -> Unit) =
    this.onKeyEvent {
        // Both the down and up events of one press are consumed, but only the up event calls
        // block.
        if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (it.nativeKeyEvent.action == KeyEvent.ACTION_UP) block()
            true
        } else {
            // Returning false leaves every other key unconsumed, so other handlers still receive
            // it.
            false
        }
    }

fun Modifier.screenWithPadding(
    background: Color,
    horizontalPadding: Dp = 0.dp,
): Modifier =
    composed {
        // composed is needed because isLargeScreen and isLandscape read LocalConfiguration and so
        // must run in composition.
        Modifier.fillMaxSize()
            .background(background)
            .padding(
                horizontal =
                    when {
                        // On large screens the horizontalPadding argument is ignored. A large
                        // landscape screen gets 224.dp on each side and a large portrait screen
                        // gets 144.dp.
                        isLargeScreen() -> {
                            when {
                                isLandscape() -> 224.dp
                                else -> 144.dp
                            }
                        }

                        else -> horizontalPadding
                    },
            )
    }
