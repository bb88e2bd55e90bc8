/*
 * Defines a closed set of button layouts: text alone, an image before or after text, or an image
 * alone, so a `when` over them can cover every case.
 */
package cz.pridador.base.widget.text.compose.button

import kotlin.jvm.JvmInline

sealed interface ButtonContent {
    data class OnlyText(
        val text: String,
        val description: String? = null,
        val maxLines: Int = 1
    ) : ButtonContent

    data class StartImage(
        val image: ButtonImage,
        val text: String,
        val description: String? = null,
        val maxLines: Int = 1,
        val fillMaxWidth: Boolean = true
    ) : ButtonContent

    data class EndImage(
        val image: ButtonImage,
        val text: String,
        val description: String? = null,
        val maxLines: Int = 1,
        val fillMaxWidth: Boolean = true
    ) : ButtonContent

    /**
     * The image-only case wraps just one image and has no text, description or line limit.
     */
    @JvmInline
    value class OnlyImage(
        val image: ButtonImage
    ) : ButtonContent
}
