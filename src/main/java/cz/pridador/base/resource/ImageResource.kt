/*
 * Describes an image as either a drawable resource id or a URL, Parcelable so it can travel in
 * bundles, and applies it to an ImageView through resolve. Both variants are private, so callers
 * obtain them only through the companion factories.
 */
package cz.pridador.base.resource

import android.os.Parcelable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import cz.pridador.base.svg.util.ImageRequestBuilder
import kotlinx.parcelize.Parcelize

sealed interface ImageResource : Parcelable {

    fun resolve(imageView: ImageView)

    @Parcelize
    private data class IntImageResource(@DrawableRes val resId: Int) : ImageResource {
        override fun resolve(imageView: ImageView) {
            imageView.setImageResource(resId)
        }
    }

    @Parcelize
    private data class UrlImageResource(val url: String) : ImageResource {
        override fun resolve(imageView: ImageView) {
            // Loading is handed to ImageRequestBuilder using the view's own context.
            ImageRequestBuilder.Companion.with(imageView.context).load(url).into(imageView)
        }
    }

    companion object {

        fun empty(): ImageResource = fromUrl("")

        fun fromInt(resId: Int): ImageResource = IntImageResource(resId)

        fun fromUrl(url: String): ImageResource = UrlImageResource(url)
    }
}
