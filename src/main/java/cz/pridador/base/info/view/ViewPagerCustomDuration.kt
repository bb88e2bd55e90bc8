/*
 * Replaces ViewPager's private scroller with a DurationScaledScroller while the view is
 * constructed, so page scroll duration can be scaled. Both constructors install it, and
 * setScrollDurationFactor then forwards the factor to it.
 */
package cz.pridador.base.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager
import app.scroll.DurationScaledScroller

/**
 * Can be used for slow down or speed up duration of scroll of [ViewPager].
 */
class ViewPagerCustomDuration : ViewPager {
    private var scroller: DurationScaledScroller? = null

    constructor(context: Context) : super(context) {
        postInitViewPager()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        postInitViewPager()
    }

    private fun postInitViewPager() {
        try {
            // Reflection reaches the private mScroller field and the static sInterpolator field,
            // so the replacement keeps ViewPager's own interpolator. Any failure is swallowed,
            // which leaves scroller null.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val sInterpolatorField =
                ViewPager::class.java.getDeclaredField("sInterpolator")
            sInterpolatorField.isAccessible = true
            scroller = DurationScaledScroller(context, sInterpolatorField[null] as Interpolator)
            scrollerField[this] = scroller
        } catch (e: Exception) {
        }
    }

    /**
     * Set the factor by which the duration will change
     */
    fun setScrollDurationFactor(scrollFactor: Double) {
        // Does nothing if installing the scroller failed.
        scroller?.setScrollDurationFactor(scrollFactor)
    }
}
