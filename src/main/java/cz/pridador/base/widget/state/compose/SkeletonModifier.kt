package cz.pridador.base.widget.state.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color

private val SkeletonColor = Color(0xFFE0E0E0)

/**
 * While [isVisible], the element is drawn as a plain grey placeholder instead of its content, as
 * loading rows are shown; otherwise it is drawn as usual.
 */
fun Modifier.skeleton(isVisible: Boolean = true): Modifier =
    if (isVisible) drawWithContent { drawRect(SkeletonColor) } else this
