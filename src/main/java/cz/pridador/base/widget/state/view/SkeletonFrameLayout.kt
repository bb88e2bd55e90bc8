/*
 * A FrameLayout that, while shimmering, draws a moving half-width band over its children. All
 * instances share one ValueAnimator held in the companion object. Calling register creates and
 * starts that animator when it is missing. Each animator tick calls notifyChanges, which stores
 * the progress in every attached layout and invalidates it, and dispatchDraw then paints the band
 * at that progress. When the last layout unregisters or detaches, the animator is cancelled and
 * cleared so a later register builds a new one.
 */
package cz.pridador.base.widget.state.view

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.FrameLayout
import cz.pridador.base.widget.state.StateStyleable
import kotlin.math.pow

class SkeletonFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.xfermode = (PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP))
        it.color = Color.GRAY
    }

    private var shimmering = false
    private var progress = 0f

    private val autoStart: Boolean

    init {
        // SRC_ATOP combines the band with the pixels already in the layer. The hardware layer
        // therefore makes the band tint only what the children drew, leaving transparent areas
        // untouched.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        val attributeSet = attrs?.let {
            context.obtainStyledAttributes(
                it,
                StateStyleable.SkeletonFrameLayout, 0, 0
            )
        }
        // Falls back to gray when the attribute is absent or attrs is null.
        shimmerPaint.color =
            attributeSet?.getColor(StateStyleable.SkeletonFrameLayout_color, shimmerPaint.color)
                ?: shimmerPaint.color
        autoStart =
            attributeSet?.getBoolean(StateStyleable.SkeletonFrameLayout_autoStart, false) ?: false
        attributeSet?.recycle()
    }

    /**
     * The setter does not assign the field directly; it goes through start or stop, so
     * registration with the shared animator stays in step with the flag.
     */
    var isShimmering: Boolean
        get() = shimmering
        set(shimmering) {
            if (shimmering) {
                start()
            } else {
                stop()
            }
        }

    private fun notifyProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (shimmering) {
            // For a canvas 200 wide, the band is 100 wide and xShift = 300 * progress - 100. It
            // runs from -100 at progress 0, fully off the left edge, to 200 at progress 1, fully
            // off the right edge.
            val width = canvas.width / 2f
            val xShift = (canvas.width + width) * progress - width
            canvas.drawRect(xShift, 0f, xShift + width, height.toFloat(), shimmerPaint)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Auto-start sets the flag again on every attach, so a layout that was stopped resumes
        // after being reattached.
        if (autoStart)
            shimmering = true
        if (shimmering)
            register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The flag stays true here, so reattaching registers the layout again.
        unregister(this)
    }

    fun start() {
        shimmering = true
        register(this)
    }

    fun stop() {
        shimmering = false
        unregister(this)
    }

    companion object {
        internal val listeners = LinkedHashSet<SkeletonFrameLayout>()
        internal var animator: ValueAnimator? = null

        internal fun notifyChanges(progress: Float) {
            // Drops detached layouts first; if none remain, the animator is cancelled and the loop
            // below does nothing.
            listeners.removeAll { !it.isAttachedToWindow }
            if (listeners.isEmpty()) {
                animator?.cancel()
                animator = null
            }
            listeners.forEach { it.notifyProgress(progress) }
        }

        internal fun register(layout: SkeletonFrameLayout) {
            // Only the first registration builds the animator; later layouts join the running one
            // and share its phase.
            if (animator == null) {
                val progress = PropertyValuesHolder.ofFloat("propertyProgress", 0.0f, 1.0f)
                animator = ValueAnimator().apply {
                    setValues(progress)
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1500L /* ms */
                    addUpdateListener { notifyChanges(it.getAnimatedValue("propertyProgress") as Float) }
                    // Progress is input to the fourth power. Input 0.5 gives 0.0625, so the band
                    // starts slowly and speeds up toward the end of each 1500 ms cycle.
                    interpolator = Interpolator { input -> input.toDouble().pow(4.0).toFloat() }
                    start()
                }
            }
            // Being a set, registering the same layout twice keeps a single entry.
            listeners += layout
        }

        internal fun unregister(layout: SkeletonFrameLayout) {
            listeners -= layout
            if (listeners.isEmpty()) {
                animator?.cancel()
                animator = null
            }
        }
    }
}
