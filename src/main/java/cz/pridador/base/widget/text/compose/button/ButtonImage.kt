package cz.pridador.base.widget.text.compose.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sealed, so a when over it needs no else branch once it covers ResIdImage and UrlImage. Adding a
 * subtype breaks such exhaustive checks. Both default to a 20 by 20 dp box, and only ResIdImage
 * can carry a tint.
 */
public sealed interface ButtonImage {

    /**
     * Height of the image.
     *
     * Default: 20.dp
     */
    public val height: Dp

    /**
     * Width of the image.
     *
     * Default: 20.dp
     */
    public val width: Dp

    /**
     * Image from resource ID.
     *
     * @property resId The resource ID of the drawable.
     * @property tint Optional color to tint the image.
     * @property width Width of the image. Default: 20.dp
     * @property height Height of the image. Default: 20.dp
     *
     * @see UrlImage for loading images from URL.
     */
    public data class ResIdImage(

        public val resId: Int,

        public val tint :Color? = null,

        override val width: Dp = 20.dp,

        override val height: Dp = 20.dp,
    ) : ButtonImage

    /**
     * Image from URL.
     *
     * @property url The URL of the image to load.
     * @property width Width of the image. Default: 20.dp
     * @property height Height of the image. Default: 20.dp
     *
     * @see ResIdImage for loading images from resources.
     */
    public data class UrlImage(

        public val url: String,

        override val width: Dp = 20.dp,

        override val height: Dp = 20.dp,
    ) : ButtonImage
}
