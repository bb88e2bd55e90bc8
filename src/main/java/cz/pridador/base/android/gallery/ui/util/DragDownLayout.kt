/*
 * Lets the user drag any child vertically and reports the pull through PullCallback, so a screen
 * can react to a pull down or up. A ViewDragHelper is fed from onInterceptTouchEvent and
 * onTouchEvent and moves the captured child. Its callback records the child's top in shared fields
 * and reports progress as a fraction of the height. On release it either completes the pull or
 * settles the child back to the top, and computeScroll drives that settle frame by frame.
 * onSizeChanged sets the drag range, so the release decisions depend on the layout having been
 * measured.
 */
package cz.pridador.base.android.gallery.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import cz.pridador.base.android.gallery.R
import androidx.customview.widget.ViewDragHelper.STATE_DRAGGING
import androidx.customview.widget.ViewDragHelper.STATE_IDLE
import androidx.customview.widget.ViewDragHelper.STATE_SETTLING
import kotlin.math.abs

class DragDownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A sensitivity of 0.1 makes the helper's touch slop ten times the default, so a drag starts
     * only after a longer move.
     */
    internal val dragger: ViewDragHelper = ViewDragHelper.create(this, 0.1f, ViewDragCallback())

    /**
     * Top of the dragged child after its last move, read on release and on state changes; zero
     * means it rests at the top.
     */
    internal var topBorderDraggableContainer = 0
    /**
     * Holds the layout height after each move, not an edge of the child.
     */
    internal var bottomBorderDraggableContainer: Int = 0
    internal var verticalDraggableRange: Int = 0
    internal var lastDraggingState: Int = STATE_IDLE
    /**
     * Fling speed from resources, compared with the helper's release velocity; a faster release in
     * either direction completes the pull.
     */
    internal val speedThresholdToClose: Float by lazy { context.resources.getDimension(R.dimen.speedThresholdToClose) }

    internal var callback: PullCallback? = null

    fun setCallback(callback: PullCallback?) {
        this.callback = callback
    }

    /**
     * Keeps a settle started on release running and requests another frame until the helper
     * reports it has finished.
     */
    override fun computeScroll() {
        if (dragger.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once the helper claims the gesture, the children stop receiving it.
        return if (dragger.shouldInterceptTouchEvent(ev)) {
            true
        } else super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The full layout height is the drag range, so the release thresholds are halves of it.
        verticalDraggableRange = h
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // An IllegalArgumentException from the helper makes this event go unhandled instead of
        // crashing.
        return try {
            dragger.processTouchEvent(event)
            true
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    private inner class ViewDragCallback : ViewDragHelper.Callback() {
        private var completedOnRelease = false

        /**
         * Any child can be captured, so whichever child is touched follows the finger.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        /**
         * Returning the current left locks the drag to the vertical axis.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return child.left
        }

        /**
         * No clamping, so the child can move above the top as well as below it.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return verticalDraggableRange
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return 0
        }

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // Reset for each new drag, so a completion on an earlier release does not suppress
            // this drag's idle check.
            completedOnRelease = false
            callback?.onPullStart()
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == lastDraggingState) return

            // A drag or settle ending idle completes the pull, unless the release already did, once
            // the view rests over a tenth of the height down, e.g. height 2000 needs top above 200.
            if (!completedOnRelease &&
                (lastDraggingState == STATE_DRAGGING || lastDraggingState == STATE_SETTLING) &&
                state == STATE_IDLE &&
                topBorderDraggableContainer > verticalDraggableRange.toFloat() / 10
            ) {
                callback?.onPullComplete()
            }
            lastDraggingState = state
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            topBorderDraggableContainer = top
            bottomBorderDraggableContainer = height

            // Progress is the distance from the top over the height, e.g. top -300 in a height of
            // 1500 gives 0.2.
            callback?.onPull(abs(top.toFloat() / height))
        }

        // A fast fling or a drag past half the range completes the pull, otherwise the view settles back.
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A release with the child exactly at the top, or at or beyond the full range, does
            // nothing.
            if (topBorderDraggableContainer == 0 || topBorderDraggableContainer >= verticalDraggableRange) return

            val closeToTop = topBorderDraggableContainer <= (verticalDraggableRange * 0.5F).toInt()
            val closeToBottom = bottomBorderDraggableContainer >= (verticalDraggableRange * 0.5F).toInt()
            // With a range of 2000 and a slow release, top 800 is within half the range and
            // settles back, while top 1200 completes the pull.
            when {
                yvel > speedThresholdToClose || yvel < -speedThresholdToClose -> {
                    completedOnRelease = true
                    callback?.onPullComplete()
                }
                closeToTop && closeToBottom -> {
                    callback?.onPullCancel()
                    // Settles the child back to top 0 at the left padding; computeScroll carries
                    // the animation on.
                    if (dragger.settleCapturedViewAt(paddingLeft, 0)) {
                        ViewCompat.postInvalidateOnAnimation(this@DragDownLayout)
                    }
                }
                else -> {
                    completedOnRelease = true
                    callback?.onPullComplete()
                }
            }
        }
    }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     */
    interface PullCallback {
        fun onPullStart() {}

        fun onPull(progress: Float) {}

        fun onPullCancel() {}

        fun onPullComplete() {}
    }
}
