/*
 * Loads gallery image URLs into PhotoView items with Glide and reports when the image at the
 * starting position has finished, whether it loaded or failed. Implementers supply the item list,
 * the starting position and what starting a shared-element transition means. setImage attaches a
 * listener that routes into resourceReady or resourceFailed. Both hide the item's placeholder, and
 * a failure also reveals the item's error view.
 */
package cz.pridador.base.android.gallery.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import cz.pridador.base.android.gallery.R

internal interface GalleryAdapterMixin {
    var items: List<String>
    var startingPosition: Int

    fun startSharedElementTransition(position: Int)

    /**
     * The CheckResult suppression covers builder calls whose returned builder is not kept, such as
     * transition inside apply and listener below.
     */
    @SuppressLint("CheckResult")
    fun setImage(view: PhotoView, parent: View, url: String, position: Int, fadeIn: Boolean = false) {
        // dontTransform leaves the loaded drawable untransformed, and DiskCacheStrategy.ALL keeps
        // both the fetched source and the decoded image on disk.
        val requestOptions = RequestOptions().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
        val requestBuilder = Glide.with(parent.context)
            .load(url)
            .apply(requestOptions)
            .apply { if (fadeIn) transition(GenericTransitionOptions.with(android.R.anim.fade_in)) }
        // Both callbacks return false so Glide still delivers the result to the target
        requestBuilder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean = resourceFailed(parent, position)

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean = resourceReady(parent, position)
        })
        // The listener is attached before into starts the request, so both callbacks are in place
        // for this load.
        requestBuilder.into(view)
    }

    /**
     * Runs on the item's root view, so the lookups below only touch views inside that item.
     */
    private fun resourceReady(parent: View, position: Int) = parent.run {
        // The transition is started only for the starting position. With startingPosition 3, only
        // the item bound at position 3 triggers it.
        if (startingPosition == position) startSharedElementTransition(position)
        findViewById<View?>(R.id.placeholder)?.isVisible = false
        false
    }

    /**
     * A failed load also starts the transition, so a broken starting image cannot leave the
     * transition waiting.
     */
    private fun resourceFailed(parent: View, position: Int) = parent.run {
        if (startingPosition == position) startSharedElementTransition(position)
        findViewById<View?>(R.id.placeholder)?.isVisible = false
        findViewById<View?>(R.id.errorView)?.isVisible = true
        false
    }

    fun changeItems(items: List<String>) {
        this.items = items
    }

    fun setTransitionName(view: ImageView, position: Int) {
        // The name depends only on the position, so position 4 gets "transitionItem4" in every
        // adapter using this mixin.
        view.transitionName = "transitionItem$position"
    }

    fun setSharedElementName(view: ImageView) {
        view.tag = "sharedElementTag"
    }
}
