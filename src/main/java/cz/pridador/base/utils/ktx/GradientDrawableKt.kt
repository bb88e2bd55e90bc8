package cz.pridador.base.utils.ktx

import android.graphics.drawable.GradientDrawable

/**
 * Utility function and extension of GradientDrawable which allows set radius of all 4 corners.
 */
fun GradientDrawable.setRadius(
    topStart: Float,
    topEnd: Float,
    bottomEnd: Float,
    bottomStart: Float,
) {
    // Order matches cornerRadii: top-left, top-right, bottom-right, bottom-left. The overload
    // below mutates first, so drawables sharing state stay unchanged.
    setRadius(floatArrayOf(topStart, topEnd, bottomEnd, bottomStart))
}

/**
 * Utility function and extension of GradientDrawable which allows set radius of all 4 corners.
 * Each corner value is used for both the x and the y radius.
 */
@Suppress("SpreadOperator", "ImplicitUnit")
fun GradientDrawable.setRadius(corners: FloatArray) {
    (mutate() as GradientDrawable).cornerRadii =
        corners.flatMap { px -> listOf(px, px) }.toFloatArray()
}
