/*
 * A MotionLayout that turns single taps on one configured child into events on a flow. The child
 * id comes from a styled attribute in the constructor, and the views are looked up after
 * inflation, so tap handling depends on onFinishInflate having run. dispatchTouchEvent intercepts
 * taps on the target, except those on a visible close button, and onTouchEvent stops touches
 * outside the target from reaching the motion logic while at rest.
 */
package cz.pridador.base.chat.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.GestureDetectorCompat
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.res.string.ChatResources
import app.res.string.Styleables

class ChatMotionLayout : MotionLayout, ViewSizing {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs)
    }

    private lateinit var targetVG: View
    private lateinit var closeVG: View
    /**
     * A value of -1 disables target handling. targetVG is then never initialized, so every use of
     * it is guarded by this value.
     */
    private var targetRef = -1
    /**
     * The single buffer slot lets tryEmit succeed for one pending click while a collector is busy.
     * Any further clicks are dropped.
     */
    private val targetClickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun targetClicks(): SharedFlow<Unit> = targetClickFlow.asSharedFlow()

    private fun initView(set: AttributeSet?) {
        if (set == null) return

        val typedArr = context.obtainStyledAttributes(set, Styleables.ChatMotionLayout, 0, 0)
        targetRef = typedArr.getResourceId(Styleables.ChatMotionLayout_targetRef, -1)
        typedArr.recycle()
    }

    private fun touchEventInsideTargetView(ev: MotionEvent): Boolean {
       // In the end state the hit area widens by 24dp on each side. For a target spanning 100 to
       // 300px at density 2, x must fall between 52 and 348px.
       return if (currentState != endState) touchEventInsideView(targetVG, ev)
        else touchEventInsideView(targetVG, ev, horizontalTolerance = Dimension.getDp(24))
    }

    private fun touchEventInsideView(view: View, ev: MotionEvent, horizontalTolerance: Dimension = Dimension.getDp(0)): Boolean {
        val tolerancePx = horizontalTolerance.asPx
        // Bounds are exclusive and relative to the parent, so they match this layout's event
        // coordinates only for direct children.
        return (ev.x > view.left - tolerancePx && ev.x < view.right + tolerancePx && ev.y > view.top && ev.y < view.bottom)
    }

    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        // Reports true only on the up event of a tap, so a click fires on release and earlier
        // events fall through to super.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onFinishInflate() {
        super.onFinishInflate()

        closeVG = findViewById(ChatResources.chat_button_close_btn)

        if (targetRef == -1) return

        targetVG = findViewById(targetRef)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (targetRef != -1 && touchEventInsideTargetView(ev) && gestureDetector.onTouchEvent(ev)) {

            // A tap on the target counts as a click unless it lands on the visible close button
            if (!closeVG.isShown || closeVG.scaleX == 0f || closeVG.alpha == 0f) {
                targetClickFlow.tryEmit(Unit)
                return true
            }

            if (!touchEventInsideView(closeVG, ev)) {
                targetClickFlow.tryEmit(Unit)
                return true
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when {
            targetRef == -1 -> super.onTouchEvent(event)
            // During a transition MotionLayout keeps the gesture. At rest, only touches inside the
            // target (without tolerance) reach it, and other touches return false.
            progress > 0f && progress < 1f -> super.onTouchEvent(event)
            touchEventInsideView(targetVG, event) -> super.onTouchEvent(event)
            else -> false
        }
    }
}
