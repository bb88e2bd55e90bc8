package cz.pridador.base.utils.ktx

import android.app.Activity
import android.util.TypedValue

/**
 * The height of the theme's action bar in pixels, or 0 when the theme sets none.
 */
fun Activity.getActionBarHeight(): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    } else {
        0
    }
}
