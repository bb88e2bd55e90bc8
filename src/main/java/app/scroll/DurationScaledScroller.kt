/*
 * Lengthens scrolls started through the five-argument startScroll by a duration factor, which
 * defaults to 3 and can be changed with setScrollDurationFactor.
 */
package app.scroll

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class DurationScaledScroller : Scroller {

    private var durationFactor: Double = 3.0

    fun setScrollDurationFactor(factor: Double) {
        durationFactor = factor
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // Example: 250 ms at factor 3.0 becomes 750 ms. The product is truncated, so 333 ms at 1.5
        // gives 499.
        super.startScroll(startX, startY, dx, dy, (duration * durationFactor).toInt())
    }
}
