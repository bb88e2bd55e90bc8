/*
 * Loads an image from a URI into a Compose ImageBitmap, sending addresses that look like SVG
 * through Glide and all other ones through Picasso. Both loaders report to callbacks
 * (ComposeImageCallback, PicassoTarget) that write into one remembered mutable state. Each
 * placeholder, error or loaded bitmap therefore causes a recomposition and becomes the returned
 * value. getBitmap and createBitmapFromDrawable render placeholder and error sources into bitmaps
 * for those callbacks. The two public loadImage overloads differ only in whether a string must be
 * parsed first.
 */
package cz.pridador.base.widget.image.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.squareup.picasso.Picasso
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.glide.SvgDrawableTarget
import app.glide.SvgUtils
import transform.CircleTransformation

// Applies [function] only when [condition] holds; keeps the receiver if it yields null
private inline fun <T : Any> T.applyIf(
    condition: Boolean,
    function: T.() -> T?
): T {
    if (condition) {
        // A null result from function falls back to the unchanged receiver, so the Picasso chain
        // is never broken.
        return function() ?: this
    }
    return this
}

fun createBitmapFromDrawable(drawable: Drawable?): Bitmap? {
    if (drawable == null) {
        return null
    }

    // The bitmap takes the drawable's intrinsic size, for example a 24 by 24 vector gives a 24 by
    // 24 ARGB_8888 bitmap.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    // Bounds must cover the whole canvas, or the drawable paints nothing or only part of it.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return bitmap
}

internal fun getBitmap(
    context: Context,
    @DrawableRes drawableRes: Int?,
    drawable: Drawable?
): Bitmap? {
    // The resource id wins when both a resource id and a drawable are given.
    return when {
        drawableRes != null -> {
            createBitmapFromDrawable(ResourcesCompat.getDrawable(context.resources, drawableRes, null))
        }

        drawable != null -> {
            createBitmapFromDrawable(drawable)
        }

        else -> {
            null
        }
    }
}

@Composable
private fun load(
    uri: Uri?,
    @DrawableRes errorRes: Int? = null,
    errorDrawable: Drawable? = null,
    @DrawableRes placeholderRes: Int? = null,
    placeholderDrawable: Drawable? = null,
    applyTransform: Boolean = false,
): ImageBitmap {
    val context = LocalContext.current
    // The setter is handed to both loaders, and each call to it replaces the shown image and
    // triggers recomposition.
    val (bitmap, setBitmap) = remember { mutableStateOf<Bitmap?>(null) }
    // The target is built once, so later recompositions keep the first placeholder and error
    // arguments. It is not given errorDrawable, because Picasso hands that drawable back in
    // onBitmapFailed when it was set through error.
    val target = remember {
        PicassoTarget(
            setBitmap = setBitmap,
            context = context,
            errorResId = errorRes,
            placeholderResId = placeholderRes,
            placeholderDrawable = placeholderDrawable,
        )
    }

    // Reruns the load only when uri changes.
    LaunchedEffect(uri) {
        if (uri == null) {
            setBitmap(getBitmap(context, errorRes, errorDrawable))
        } else if (uri.toString().lowercase().contains(".svg")) {
            SvgUtils.getSvgBuilder(context, null, false)
                .load(uri)
                .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder().build()))
                .apply(RequestOptions().centerCrop())
                .into(
                    SvgDrawableTarget(
                        target = ComposeImageCallback(
                            callback = setBitmap,
                            context = context,
                            errorResId = errorRes,
                            errorDrawable = errorDrawable,
                            placeholderResId = placeholderRes,
                            placeholderDrawable = placeholderDrawable,
                        ),
                        context = context,
                    )
                )
        } else {
            // Picasso's error drawable is set only when no error resource exists. Otherwise
            // PicassoTarget falls back to errorResId itself.
            Picasso
                .get()
                .load(uri)
                .applyIf(
                    condition = applyTransform,
                    function = {
                        this.transform(CircleTransformation(0, 0))
                    }
                )
                .applyIf(
                    condition = errorRes == null && errorDrawable != null,
                    function = {
                        errorDrawable?.let { this.error(it) }
                    }
                )
                .into(target)
        }
    }

    // Until a callback delivers a bitmap, or when a callback delivers null, a blank 1 by 1 bitmap
    // is returned so callers always get an ImageBitmap.
    return bitmap?.asImageBitmap() ?: Bitmap
        .createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        .asImageBitmap()
}

@Composable
fun loadImage(
    url: String?,
    @DrawableRes errorRes: Int? = null,
    errorDrawable: Drawable? = null,
    @DrawableRes placeholderRes: Int? = null,
    placeholderDrawable: Drawable? = null,
    applyTransform: Boolean = false,
): ImageBitmap {
    // Any exception from parsing becomes a null uri, which load shows as the error image.
    val uri = runCatching { Uri.parse(url) }.getOrNull()
    return load(
        uri = uri,
        errorRes = errorRes,
        errorDrawable = errorDrawable,
        placeholderRes = placeholderRes,
        placeholderDrawable = placeholderDrawable,
        applyTransform = applyTransform,
    )
}

@Composable
fun loadImage(
    uri: Uri,
    @DrawableRes errorRes: Int? = null,
    errorDrawable: Drawable? = null,
    @DrawableRes placeholderRes: Int? = null,
    placeholderDrawable: Drawable? = null,
    applyTransform: Boolean = false,
): ImageBitmap {
    return load(
        uri = uri,
        errorRes = errorRes,
        errorDrawable = errorDrawable,
        placeholderRes = placeholderRes,
        placeholderDrawable = placeholderDrawable,
        applyTransform = applyTransform,
    )
}
