package cz.pridador.base.widget.misc.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.YellowPrimary
import kotlin.math.floor

/**
 * Non-interactive star rating. Renders a row of [count] stars filled up to
 * [rating] / [maxRating]: full stars, then the remaining stars, and finally
 * the non-integral part of the rating as a clipped partial star.
 */
@Composable
fun RatingBar(
    rating: Float,
    modifier: Modifier = Modifier,
    maxRating: Float = 5f,
    count: Int = 5,
    size: Dp = 14.dp,
    spacing: Dp = 1.dp,
    icon: Painter,
    highlightInset: Dp = 0.dp,
    activeColor: Color = YellowPrimary,
    inactiveColor: Color = LocalColors.current.gray4,
) {
    // Pixel sizes are computed once and kept until their inputs change.
    val density = LocalDensity.current
    // These remember calls are keyed, so a later change to size, spacing, highlightInset or
    // density recomputes the pixel values.
    val starSizePx = remember(size, density) {
        with(density) { size.toPx() }.let { Size(it, it) }
    }
    val insetPx = remember(highlightInset, density) { with(density) { highlightInset.toPx() } }
    // Scale that shrinks a star by insetPx on each side.
    val inactiveScale = 1f - (2f * insetPx) / starSizePx.height
    val spacingPx = remember(spacing, density) { with(density) { spacing.toPx() } }
    val activeInset = highlightInset > 0.dp

    // Reserved width, e.g. 5 stars of 14dp with 1dp spacing: 5 * 14 + 4 * 1 = 74dp.
    val totalWidth = size * count + spacing * (count - 1)
    Box(modifier = modifier.defaultMinSize(minWidth = totalWidth, minHeight = size)) {
        Canvas(modifier = Modifier) {
            // Stars to fill, scaled from maxRating to count. For example, 2.5 of 5 over 5 stars
            // gives 2.5, and 4 of 10 over 5 stars gives 2.0.
            val filled = rating / maxRating * count
            val filledStars = floor(filled).toInt()
            repeat(count) { i ->
                val dx = starSizePx.width * i + i * spacingPx
                // Stars below the whole part are fully active. The star at filledStars is drawn
                // here as empty and later partly covered by the clipped partial star.
                if (i < filledStars) {
                    translate(left = dx) {
                        with(icon) { draw(size = starSizePx, colorFilter = ColorFilter.tint(activeColor)) }
                    }
                } else if (i >= filledStars && activeInset) {
                    // The star in the active colour with a shrunken inactive-coloured
                    // copy on top, so only a thin active ring stays visible.
                    translate(left = dx) {
                        // The active copy must be drawn first so the shrunken inactive copy paints
                        // over it and leaves only the rim.
                        with(icon) { draw(size = starSizePx, colorFilter = ColorFilter.tint(activeColor)) }
                        translate(left = insetPx, top = insetPx) {
                            scale(
                                scaleX = inactiveScale,
                                scaleY = inactiveScale,
                                pivot = center,
                            ) {
                                with(icon) { draw(size = starSizePx, colorFilter = ColorFilter.tint(inactiveColor)) }
                            }
                        }
                    }
                } else {
                    translate(left = dx) {
                        with(icon) { draw(size = starSizePx, colorFilter = ColorFilter.tint(inactiveColor)) }
                    }
                }
            }
            // For 2.5 this is 0.5, and the star at index 2 gets its left half covered. A whole
            // rating gives 0, so nothing is drawn past the last filled star.
            val partialFraction = filled - filledStars
            if (partialFraction > 0f) {
                // Same x offset as star filledStars in the loop, so the partial fill lines up with
                // the empty star under it.
                val dx = starSizePx.width * filledStars + filledStars * spacingPx
                clipRect(
                    left = dx,
                    top = 0f,
                    right = dx + starSizePx.width * partialFraction,
                    bottom = starSizePx.height,
                ) {
                    // The clip is in canvas coordinates, and the translate inside it only moves
                    // the icon into that clipped slot.
                    translate(left = dx) {
                        with(icon) {
                            draw(
                                size = starSizePx,
                                colorFilter = ColorFilter.tint(activeColor),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun RatingBarHalf() { RatingBar(rating = 2.5f, icon = painterResource(ComposeDrawableIds.thirdDrawableId)) }

@Preview
@Composable
fun RatingBarMax() { RatingBar(rating = 5f, icon = painterResource(ComposeDrawableIds.thirdDrawableId)) }

@Preview
@Composable
fun RatingBarMin() { RatingBar(rating = 0f, icon = painterResource(ComposeDrawableIds.thirdDrawableId)) }
