/*
 * Styled text bubble with a background drawable, bold centred 14 sp text and an endless bob that
 * slides 4 dp down and back, 850 ms each way. startAnimation runs from init and again on attach;
 * it builds the animation only if none is set and starts it each time.
 */
package cz.pridador.base.widget.misc

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing

class InfoBubbleTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), ViewSizing {

    init {
        background = ContextCompat.getDrawable(context, MiscDrawableIds.firstDrawableId)
        // Padding is left, top, right, bottom: the top is kept at 2 dp while the bottom gets 12
        // dp.
        setPadding(
                with(Dimension) { 12.dp },
                with(Dimension) { 2.dp },
                with(Dimension) { 12.dp },
                with(Dimension) { 12.dp }
        )
        setTextColor(ContextCompat.getColor(context, MiscColorIds.secondColorId))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        startAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        startAnimation()
    }

    private fun startAnimation() {
        if (animation == null) {
            animation = TranslateAnimation(
                    0f, 0f, 0f, with(Dimension) { 4.dp }.asPx.toFloat()
            ).apply {
                duration = 850
                // -1 is Animation.INFINITE.
                repeatCount = -1
                repeatMode = Animation.REVERSE
            }
        }
        animation.start()
    }
}
