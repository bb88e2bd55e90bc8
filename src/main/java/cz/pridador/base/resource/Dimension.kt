/*
 * Models a length in px, dp, sp, a dimen resource or zero, and converts it to any of px, dp or sp
 * using a Context's display metrics. Values are built through the companion's extension
 * properties, which map a literal zero to the shared Zero object. asPx rounds to whole pixels, so
 * conversions that pass through it lose fractions.
 */
package cz.pridador.base.resource

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

sealed interface Dimension {

    companion object {

        val Float.dp: Dimension
            get() = if (this == 0f) Zero else DensityPixels(this)

        val Int.dp: Dimension
            get() = if (this == 0) Zero else DensityPixels(this.toFloat())

        val Int.px: Dimension
            get() = if (this == 0) Zero else Pixels(this)

        /**
         * There is no zero shortcut here, since the value is a resource id, not a length.
         */
        val Int.ref: Dimension
            get() = Reference(this)

        val Float.sp: Dimension
            get() = if (this == 0f) Zero else ScalablePixels(this)

        val Int.sp: Dimension
            get() = if (this == 0) Zero else ScalablePixels(this.toFloat())

        /**
         * [dp] and [sp] in the accessor form some callers use: `Dimension.getDp(12)`.
         */
        @JvmName("dpOf")
        fun getDp(value: Int): Dimension = value.dp

        @JvmName("spOf")
        fun getSp(value: Int): Dimension = value.sp
    }

    fun asDp(context: Context): Float

    fun asPx(context: Context): Int

    fun asSp(context: Context): Float

    @JvmInline
    value class Pixels(val value: Int) : Dimension {

        override fun asDp(context: Context): Float {
            val density = context.resources.displayMetrics.densityDpi
            // densityDpi over the 160 baseline gives the dp scale; at 480 dpi, 30 px gives 30 / 3
            // = 10 dp.
            return value / (density.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        override fun asPx(context: Context): Int {
            return value
        }

        override fun asSp(context: Context): Float {
            return value / context.resources.displayMetrics.scaledDensity
        }
    }

    @JvmInline
    value class DensityPixels(val value: Float) : Dimension {

        override fun asDp(context: Context): Float {
            return value
        }

        override fun asPx(context: Context): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.resources.displayMetrics
            ).roundToInt()
        }

        override fun asSp(context: Context): Float {
            // Goes through the rounded pixel value, so 1.5 dp at density 1 becomes 2 px before
            // being divided by scaledDensity.
            return asPx(context) / context.resources.displayMetrics.scaledDensity
        }
    }

    @JvmInline
    value class ScalablePixels(val value: Float) : Dimension {

        override fun asDp(context: Context): Float {
            val metrics = context.resources.displayMetrics
            // sp includes the font scale and dp does not; with scaledDensity 3.3 and density 3, 10
            // sp gives 11 dp.
            return value * metrics.scaledDensity / metrics.density
        }

        override fun asPx(context: Context): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                value,
                context.resources.displayMetrics
            ).roundToInt()
        }

        override fun asSp(context: Context): Float {
            return value
        }
    }

    @JvmInline
    value class Reference(@DimenRes val id: Int) : Dimension {

        override fun asDp(context: Context): Float {
            // getDimensionPixelSize yields a whole pixel count, which is then read back as px, so
            // dp and sp inherit that rounding.
            return asPx(context).px.asDp(context)
        }

        override fun asPx(context: Context): Int {
            return context.resources.getDimensionPixelSize(id)
        }

        override fun asSp(context: Context): Float {
            return asPx(context).px.asSp(context)
        }
    }

    /**
     * The shared instance returned by the zero shortcuts above; each conversion returns zero
     * without reading the context.
     */
    object Zero : Dimension {

        override fun asDp(context: Context): Float {
            return 0f
        }

        override fun asPx(context: Context): Int {
            return 0
        }

        override fun asSp(context: Context): Float {
            return 0f
        }
    }
}
