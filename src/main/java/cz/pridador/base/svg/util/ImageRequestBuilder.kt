/*
 * Loads an image into an ImageView, a bitmap callback or a notification view, using either Glide
 * or Picasso depending on the URI. The setters only store options in fields and return the same
 * builder, so calls can be chained in any order; a later call to the same setter overwrites the
 * earlier value. The context is lateinit, so with() or withContext() must run before preload,
 * into, get or cancelRequest. into() then reads every field at once: addresses containing ".svg"
 * in any letter case, or with a content scheme, go to the Glide builder from SvgUtils, and all
 * others go to Picasso.
 */
package cz.pridador.base.svg.util

import android.app.Notification
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import ui.image.BitmapLoadCallback
import ui.image.ResultCallback
import app.glide.SvgDrawableTarget
import app.glide.SvgUtils
import transform.CircleTransformation
import java.io.IOException
import java.util.Locale

class ImageRequestBuilder {

    private var uri: Uri? = null
    private lateinit var context: Context
    /**
     * When set, a load with a null uri hides the view after showing the error image.
     */
    private var hideWhenNull = false
    var hideOnError = false
    /**
     * Zero in both resize fields means no resize, and a zero in errorResId or placeholderResId
     * means that option is unset.
     */
    private var resizeWidth = 0
    private var resizeHeight = 0
    private var errorResId = 0
    private var errorDrawable: Drawable? = null
    private var placeholderResId = 0
    private var placeholderDrawable: Drawable? = null
    private var fit = false
    /**
     * Holds borderColor to borderRadius, which is passed to CircleTransformation in that order.
     */
    private var circleParams: Pair<Int, Int>? = null

    companion object {

        @JvmStatic
        fun with(context: Context): ImageRequestBuilder {
            return ImageRequestBuilder().withContext(context)
        }

        /**
         * Inside this extension, context is the view's own context, so no separate context is
         * needed.
         */
        fun ImageView.load(url: String) {
            with(context).load(url).into(this)
        }

        // Picasso keeps targets only weakly, so pending bitmap targets are held here until they
        // finish.
        private val bitmapTargets = HashSet<Target>()
    }

    // Applies [apply] only when [shouldApply] is true; a null result keeps the receiver.
    private fun <T> T.applyIf(
        shouldApply: Boolean,
        apply: T.() -> T?
    ): T {
        // takeIf yields null when shouldApply is false, so the elvis falls back to the unchanged
        // receiver.
        return takeIf { shouldApply }?.let {
            apply(it)
        } ?: this
    }

    /**
     * Warms the cache without a target and applies only the resize, not the error, placeholder,
     * fit or circle options. A null uri returns silently.
     */
    fun preload() {
        val safeUri = uri ?: return

        // Only ".svg" is checked here, so content URIs that do not contain it go to Picasso,
        // unlike in into().
        if (safeUri.toString().lowercase(Locale.ROOT).contains(".svg")) {
            SvgUtils.getSvgBuilder(context, null)
                .loadFromUri(safeUri)
                .applyIf(resizeWidth or resizeHeight != 0) {
                    override(resizeWidth,
                        resizeHeight
                    )
                }
                .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder().build()))
                .preload()
        } else {
            Picasso.get()
                .load(safeUri)
                .applyIf(resizeWidth or resizeHeight != 0) { resize(resizeWidth, resizeHeight) }
                .fetch()
        }
    }

    /**
     * Adds each stored option to the Picasso request only when it is set, in this fixed order.
     */
    private fun createPicassoRequest(): RequestCreator {
        return Picasso.get()
            .load(uri)
            .applyIf(resizeWidth or resizeHeight != 0) { resize(resizeWidth, resizeHeight) }
            .applyIf(errorDrawable != null) { error(requireNotNull(errorDrawable)) }
            .applyIf(errorResId != 0) { error(errorResId) }
            .applyIf(fit) { fit() }
            .applyIf(placeholderDrawable != null) { placeholder(requireNotNull(placeholderDrawable)) }
            .applyIf(placeholderResId != 0) { placeholder(placeholderResId) }
            .applyIf(circleParams != null) {
                transform(CircleTransformation(circleParams?.first ?: 0, circleParams?.second ?: 0))
            }
    }

    /**
     * Both libraries are cleared because into() may have used either one for this view.
     */
    fun cancelRequest(imageView: ImageView) {
        Glide.with(context).clear(imageView)
        Picasso.get().cancelRequest(imageView)
    }

    fun circleTransform(borderColor: Int, borderRadius: Int): ImageRequestBuilder {
        circleParams = borderColor to borderRadius
        return this
    }

    fun error(errorDrawable: Drawable?): ImageRequestBuilder {
        this.errorDrawable = errorDrawable
        return this
    }

    fun fit(): ImageRequestBuilder {
        fit = true
        return this
    }

    /**
     * Runs a Picasso load for every URI, including SVG, and blocks the calling thread until the
     * bitmap or an IOException arrives.
     */
    @Throws(IOException::class)
    fun get(): Bitmap {
        return createPicassoRequest().get()
    }

    fun hideIfNull(): ImageRequestBuilder {
        hideWhenNull = true
        return this
    }

    fun hideOnError(): ImageRequestBuilder {
        hideOnError = true
        return this
    }

    /**
     * Load an image and initialize it into an image view
     */
    @JvmOverloads
    fun into(view: ImageView? = null,
             bitmapCallback: BitmapCallback? = null,
             loadCallback: LoadCallback? = null) {
        // Shows the view first, so a view hidden by an earlier null or failed load becomes visible
        // again.
        view?.visibility = View.VISIBLE
        // With no uri, the view gets errorDrawable, else the errorResId drawable, else nothing. No
        // callback is invoked.
        if (uri == null) {
            view?.setImageDrawable(
                errorDrawable
                    ?: if (errorResId != 0) ContextCompat.getDrawable(view.context, errorResId) else null
            )

            if (hideWhenNull) view?.visibility = View.GONE
            return
        }

        // For example, a path ending in "a.SVG" is lower-cased to "a.svg" and counts as SVG.
        val isSvg = uri.toString().lowercase(Locale.ROOT).contains(".svg")

        if (isSvg || uri?.scheme == "content") {
            val glide = SvgUtils
                .getSvgBuilder(
                    context, if (loadCallback != null) CallbackAdapter(loadCallback) else null,
                    hideOnError
                )
                .loadFromUri(uri)
                .applyIf(resizeWidth or resizeHeight != 0) { override(resizeWidth, resizeHeight) }
                .applyIf(errorDrawable != null) { error(errorDrawable) }
                .applyIf(errorResId != 0) { error(errorResId) }
                .applyIf(fit) { asBitmapOptions() }
                .applyIf(placeholderDrawable != null) { placeholder(placeholderDrawable) }
                .applyIf(placeholderResId != 0) { placeholder(placeholderResId) }
                .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder().build()))

            // With a view, the result is rasterised to the view's size. Without a view,
            // SvgDrawableTarget hands the bitmap to bitmapCallback through the adapter, which does
            // nothing when that callback is null.
            glide.into(
                if (view != null) PictureDrawableTarget(view) else SvgDrawableTarget(
                    BitmapCallbackAdapter(bitmapCallback),
                    context
                )
            )
        } else {
            val picasso: RequestCreator = createPicassoRequest()

            // When loadCallback is given, the return below means bitmapCallback is not used on the
            // Picasso path.
            if (loadCallback != null) {
                picasso.into(view, object : Callback {
                    override fun onSuccess() {
                        loadCallback.onSuccess()
                    }

                    override fun onError(e: Exception) {
                        if (hideOnError) view?.visibility = View.GONE
                        loadCallback.onError()
                    }
                })
                return
            } else
                view?.let { picasso.into(it) }

            // The target is stored in the companion set before the load starts, and it removes
            // itself once it gets a result. A view and a bitmapCallback can both be served when no
            // loadCallback is given.
            if (bitmapCallback != null) PicassoBitmapCallback(bitmapCallback).also { bitmapTargets.add(it) }.let { picasso.into(it) }
        }
    }

    /**
     * Only Picasso's cached entry for this url is dropped.
     */
    fun invalidate(url: String) {
        Picasso.get().invalidate(url)
    }

    fun load(url: String?): ImageRequestBuilder {
        // A null url leaves uri null, which sends into() to its no-uri branch.
        uri = url?.let { Uri.parse(it) }
        return this
    }

    fun placeholder(placeholderDrawable: Drawable?): ImageRequestBuilder {
        this.placeholderDrawable = placeholderDrawable
        return this
    }

    /**
     * Resize the image to the specified size in pixel.
     *
     * @param targetWidth  width in pixel
     * @param targetHeight height in pixel
     */
    fun resize(targetWidth: Int, targetHeight: Int): ImageRequestBuilder {
        resizeWidth = targetWidth
        resizeHeight = targetHeight
        return this
    }

    fun withContext(context: Context): ImageRequestBuilder {
        this.context = context
        return this
    }

    fun error(errorDrawableResId: Int): ImageRequestBuilder {
        errorResId = errorDrawableResId
        return this
    }

    fun load(uri: Uri?): ImageRequestBuilder {
        this.uri = uri
        return this
    }

    fun placeholder(placeholderDrawableResId: Int): ImageRequestBuilder {
        placeholderResId = placeholderDrawableResId
        return this
    }

    fun load(drawableId: Int, context: Context): ImageRequestBuilder {
        uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.resources.getResourcePackageName(drawableId))
            .appendPath(context.resources.getResourceTypeName(drawableId))
            .appendPath(context.resources.getResourceEntryName(drawableId))
            .build()
        return this
    }

    /**
     * Always uses Picasso and applies only the uri; the other stored options are ignored.
     */
    fun into(
        remoteViews: RemoteViews,
        viewId: Int,
        notificationId: Int,
        notification: Notification
    ) {
        Picasso.get()
            .load(uri)
            .into(remoteViews, viewId, notificationId, notification)
    }

    /**
     * onError carries no exception, so callers learn only that the load failed.
     */
    interface LoadCallback {
        fun onSuccess()
        fun onError()
    }

    interface BitmapCallback {
        fun onBitmapLoaded(bitmap: Bitmap)
    }

    /**
     * Lets a LoadCallback receive the success and error results from the SvgUtils Glide builder.
     */
    private class CallbackAdapter(private val loadCallback: LoadCallback) : ResultCallback {
        override fun onSuccess() {
            loadCallback.onSuccess()
        }

        override fun onError() {
            loadCallback.onError()
        }

    }

    /**
     * Removes itself from bitmapTargets on both success and failure; a null bitmap is not
     * forwarded.
     */
    private class PicassoBitmapCallback(private val bitmapCallback: BitmapCallback) :
        Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            bitmapTargets.remove(this)
            bitmap?.let { bitmapCallback.onBitmapLoaded(it) }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            bitmapTargets.remove(this)
        }
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    /**
     * Forwards only successful bitmaps; the start and failure events are ignored.
     */
    private class BitmapCallbackAdapter(private val bitmapCallback: BitmapCallback?
    ) : BitmapLoadCallback {
        override fun onBitmapLoaded(bitmap: Bitmap) {
            bitmapCallback?.let { it.onBitmapLoaded(bitmap) }
        }

        override fun onLoadFailed() {}
        override fun onLoadStarted() {}
    }
}
