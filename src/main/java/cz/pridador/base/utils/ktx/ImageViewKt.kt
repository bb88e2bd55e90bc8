package cz.pridador.base.utils.ktx

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Shows the drawable, tinted with the colour when one is given; without a drawable the view is gone.
 */
fun ImageView.setImageVisibility(@DrawableRes resId: Int?, @ColorRes colorResId: Int? = null) =
    setImageOrHide(resId, colorResId, View.GONE)

/**
 * As [setImageVisibility], but without a drawable the view keeps its space (INVISIBLE).
 */
fun ImageView.setImageInvisibility(@DrawableRes resId: Int?, @ColorRes colorResId: Int? = null) =
    setImageOrHide(resId, colorResId, View.INVISIBLE)

private fun ImageView.setImageOrHide(resId: Int?, colorResId: Int?, hidden: Int) {
    if (resId == null) {
        visibility = hidden
        return
    }
    setImageResource(resId)
    imageTintList = colorResId?.let { ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
    visibility = View.VISIBLE
}

/**
 * Tints the drawable with the colour resource through a colour filter.
 */
fun ImageView.setFilter(@ColorRes colorRes: Int) =
    setColorFilter(ContextCompat.getColor(context, colorRes))
