/*
 * Describes an image to show, either by drawable resource id or by URL, each with a size
 * defaulting to 220dp.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed interface ImageSource {
    val size: Dp

    data class ResIdImage(override val size: Dp = 220.dp, val resId: Int) : ImageSource
    data class UrlImage(override val size: Dp = 220.dp, val url: String) : ImageSource
}
