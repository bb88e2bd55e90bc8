/*
 * Draws a circular button filled with a right-to-left two-colour gradient, with an outline, a
 * shadow and a small triangle at the bottom edge while activated. resetVariables rebuilds all
 * geometry and paints from the current size and colours, so it runs on init, on each size change
 * and after setup. animateActivation fades the fill by driving the alpha field, which onDraw
 * applies on each frame.
 */
package cz.pridador.media.homepage.view

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.ktx.isPrePie
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class HomepageSatelliteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle), ViewSizing {

    /**
     * Created only by resetVariables, which init already calls, so onDraw never sees them unset.
     */
    private lateinit var strokePaint: Paint
    private lateinit var fillPaint: Paint

    private lateinit var animatedPaint: Paint
    private lateinit var shadowPaint: Paint
    private lateinit var arrowPath: Path
    private lateinit var circlePath: Path

    private val strokeWidthDp = 1.2f.dp
    private val minSizeDp = Dimension.getDp(72)
    /**
     * Forced onto both gradient colours, so any alpha in the colours passed to setup is ignored.
     */
    private var maxAlpha = 255
    private var startColor: Int = 0
    private var endColor: Int = 0
    private var radius: Int = 0
    /**
     * Fill opacity from 0 (inactive) to 1 (active), animated by animateActivation and snapped to
     * the activation state by resetVariables.
     */
    private var alpha: Float = 0f
    private var animator: ValueAnimator? = null

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    init {
        // Before Pie the shadow comes from this elevation; from Pie on, shadowPaint draws a shadow
        // layer instead.
        elevation = if (isPrePie()) {
            Dimension.getDp(8).asPx(context).toFloat()
        } else {
            0f
        }
        resetVariables()
    }

    private fun resetVariables() {
        animator?.cancel()
        val width = width.toFloat()
        val height = height.toFloat()
        val size = min(width, height)

        // A twelfth of the shorter side: a 96 by 96 px view gives padding 8, diameter 80 and
        // radius 40; during init the size is 0, so all of these are 0.
        val padding = size / 12f

        val diameter = size - 2 * padding
        val radius = diameter / 2
        val cy = height / 2f

        val startColor = Color.argb(maxAlpha, Color.red(startColor), Color.green(startColor), Color.blue(startColor))
        val endColor = Color.argb(maxAlpha, Color.red(endColor), Color.green(endColor), Color.blue(endColor))

        val gradient = LinearGradient(
            width - padding, cy,
            padding, cy,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )
        fillPaint = Paint().apply {
            isDither = true
            shader = gradient
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        animatedPaint = Paint(fillPaint)

        strokePaint = Paint(fillPaint).apply {
            style = Paint.Style.STROKE
            strokeWidth = strokeWidthDp.asPx.toFloat()
        }

        shadowPaint = Paint(fillPaint).apply {
            val color = Color.argb(100, 0, 0, 0)
            style = Paint.Style.STROKE
            // Both stops share one colour, giving a flat translucent black; it is skipped at
            // radius 0 because RadialGradient rejects a non-positive radius.
            shader = if (radius > 0f) RadialGradient(width / 2f, height / 2f, radius, color, color, Shader.TileMode.CLAMP) else null
            strokeWidth = strokeWidthDp.asPx.toFloat()
            if (!isPrePie()) {
                setShadowLayer(padding * 1.4f, 0f, Dimension.getDp(2).asPx.toFloat(), Color.WHITE)
            }
        }

        arrowPath = Path().apply {
            moveTo(width / 2f, height)
            // Tip on the bottom edge, base 1.2 paddings higher: with padding 8 the base is 16 px
            // wide and 9.6 px up.
            lineTo(width / 2f - padding, height - padding * 1.2f)
            lineTo(width / 2f + padding, height - padding * 1.2f)
            close()
        }

        circlePath = Path().apply {
            addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
            close()
        }


        outlineProvider = CircleOutlineProvider(padding)

        this.radius = radius.toInt()
        alpha = if (isActivated) 1f else 0f
        invalidate()
    }

    fun animateActivation(activation: Boolean = !isActivated) {
        // isActivated flips at once, so the arrow shows or hides immediately and only the fill
        // fades.
        isActivated = activation
        // Starts from the current alpha, so reversing mid-fade continues without a jump.
        val alphaAnim = PropertyValuesHolder.ofFloat("alpha", alpha, if (activation) 1f else 0f)
        animator?.cancel()
        animator = ValueAnimator().apply {
            setValues(alphaAnim)
            duration = 200
            addUpdateListener {
                val alpha = it.getAnimatedValue("alpha") as Float
                this@HomepageSatelliteView.alpha = alpha
                invalidate()
            }
            start()
        }
    }

    override fun getSuggestedMinimumHeight(): Int {
        return max(super.getSuggestedMinimumHeight(), minSizeDp.asPx)
    }

    override fun getSuggestedMinimumWidth(): Int {
        return max(super.getSuggestedMinimumWidth(), minSizeDp.asPx)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(circlePath, shadowPaint)
        canvas.drawPath(circlePath, strokePaint)
        // White interior while the fill is not fully opaque, half a stroke smaller so the outline
        // stays visible.
        if (alpha < 1f) {
            canvas.drawCircle(width / 2f, height / 2f, radius.toFloat() - strokeWidthDp.asPx / 2, backgroundPaint)
        }
        // Only animatedPaint follows alpha, so fillPaint stays opaque for the arrow.
        animatedPaint.alpha = (alpha * 255).roundToInt()
        if (isActivated) {
            canvas.drawPath(arrowPath, fillPaint)
        }
        if (alpha > 0f) {
            canvas.drawCircle(width / 2f, height / 2f, radius.toFloat(), animatedPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetVariables()
    }

    fun setup(startColor: Int, endColor: Int, activated: Boolean) {
        this.startColor = startColor
        this.endColor = endColor
        isActivated = activated
        // Ripple tinted with startColor at alpha 80, masked by a white oval so the touch feedback
        // stays circular.
        foreground = LayerDrawable(
            arrayOf(
                RippleDrawable(
                    ColorStateList.valueOf(Color.argb(80, Color.red(startColor), Color.green(startColor), Color.blue(startColor))),
                    null,
                    GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.WHITE)
                    }
                )
            )
        ).apply {
            // Same one-twelfth inset as the drawn padding, taken from the size at call time;
            // before layout the size is 0, so the 72dp minimum is used.
            val inset = min(width, height).coerceAtLeast(minSizeDp.asPx) / 12
            setLayerInset(0, inset, inset, inset, inset)
        }
        resetVariables()
    }


    companion object {
    }

    private class CircleOutlineProvider(private val padding: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Oval inset by the padding to match the drawn circle; alpha 0.9 lightens the
            // elevation shadow.
            outline.alpha = 0.9f
            outline.setOval(padding.toInt(), padding.toInt(), view.width - padding.toInt(), view.height - padding.toInt())
        }
    }
}
