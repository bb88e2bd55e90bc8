/*
 * Provides a rounded card container that picks one of two rendering paths when it is constructed.
 * On Android 9 only, and unless the compatShadowEnabled attribute turns it off, the card paints
 * its own shadow and fill through the nested ShadowRoundRectDrawable, drawn in dispatchDraw behind
 * the children, and holds the platform elevation at zero. The drawable is kept in step with layout
 * bounds, drawable state, corner radius and elevation. On every other version the card uses
 * platform elevation, a GradientDrawable background and an outline that clips to the rounded
 * shape. In both paths a rounded path, rebuilt on each layout, clips the children and the
 * foreground and carries an optional stroke.
 */
package cz.pridador.base.widget.misc.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.widget.misc.StyleableIds
import kotlin.math.min

class CardViewCompat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), ViewSizing {

    /**
     * Local rectangle (0, 0, width, height) from which onLayout builds roundRectPath and the
     * drawable bounds.
     */
    private val bounds: RectF = RectF()
    /**
     * Non-null only in compat mode, so the null-safe calls on it make getElevation, drawing and
     * state handling fall back to plain FrameLayout behaviour otherwise.
     */
    private var backgroundDrawable: ShadowRoundRectDrawable? = null
    private var compatMode = false
    private val roundRectPath: Path = Path()
    /**
     * Declared above the init block so it already exists when init calls setStrokeColor and
     * setStrokeWidth, because Kotlin runs property initializers and init blocks in declaration
     * order.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    /**
     * When true the stroke is drawn even if the view is neither activated nor selected.
     */
    private var strokeEnabled = false
    /**
     * Upper bound passed along with every compat elevation change; the drawable clamps larger
     * shadow sizes to it.
     */
    private var maxShadowSize = 0f
    /**
     * Pushes the value into the drawable at once, but roundRectPath only picks it up on the next
     * onLayout; during init the drawable is still null, so only the field changes.
     */
    internal var radius = 0f
        set(value) {
            backgroundDrawable?.setCornerRadius(value)
            field = value
        }

    override fun setBackgroundColor(color: Int) {
        if (compatMode)
            backgroundDrawable?.setBackgroundColor(ColorStateList.valueOf(color))
        else
            super.setBackgroundColor(color)
    }

    /**
     * In compat mode this returns the drawable's rounded and clamped size, not the value last set:
     * a 3px request reads back as 2px.
     */
    override fun getElevation(): Float = backgroundDrawable?.shadowSize ?: super.getElevation()

    override fun setElevation(elevation: Float) {
        if (compatMode)
            backgroundDrawable?.setShadowSize(elevation, maxShadowSize)
        else
            super.setElevation(elevation)
    }

    init {
        // The drawn shadow is used only on Android 9 (API 28).
        compatMode = Build.VERSION.SDK_INT == Build.VERSION_CODES.P
        // Defaults are converted from dp to pixels; without attributes the radius stays 2dp, while
        // with attributes a missing cornerRadius falls back to 1dp.
        maxShadowSize = with(Dimension) { 8.dp }.asPx.toFloat()
        radius = with(Dimension) { 2.dp }.asPx.toFloat()
        var elevation = with(Dimension) { 1.dp }.asPx.toFloat()
        var bgColorStateList = ColorStateList.valueOf(Color.WHITE)
        attrs?.let {
            val a = context.obtainStyledAttributes(it, StyleableIds.CardViewCompat, 0, 0)
            elevation = a.getDimensionPixelSize(StyleableIds.CardViewCompat_elevation, elevation.toInt()).toFloat()
            radius = a.getDimensionPixelSize(StyleableIds.CardViewCompat_cornerRadius, with(Dimension) { 1.dp }.asPx).toFloat()
            bgColorStateList = a.getColorStateList(StyleableIds.CardViewCompat_backgroundColor)
                ?: ColorStateList.valueOf(Color.WHITE)
            strokeEnabled = a.getBoolean(StyleableIds.CardViewCompat_alwaysShowStroke, false)
            setStrokeColor(a.getColor(StyleableIds.CardViewCompat_strokeColor, Color.TRANSPARENT))
            setStrokeWidth(a.getDimensionPixelSize(StyleableIds.CardViewCompat_strokeWidth, 0))
            // The attribute can only switch the drawn shadow off; it never enables it outside
            // Android 9.
            compatMode = compatMode && a.getBoolean(StyleableIds.CardViewCompat_compatShadowEnabled, true)
            a.recycle()
        }
        if (compatMode) {
            // Setting this view as callback, together with verifyDrawable, lets the drawable's
            // invalidateSelf trigger a redraw of the card.
            backgroundDrawable = ShadowRoundRectDrawable(
                bgColorStateList, radius, elevation, maxShadowSize
            ).apply { callback = this@CardViewCompat }
            // Zero so that no platform shadow is drawn in addition to the painted one.
            super.setElevation(0f)
        } else {
            // compatMode is false on this branch, so the override forwards straight to
            // super.setElevation.
            setElevation(elevation)
            backgroundDrawable = null
            clipToOutline = true
            background = GradientDrawable().apply {
                color = bgColorStateList
            }
            // The outline reads the radius field each time it is queried, and clipToOutline clips
            // the view's content to that rounded rectangle.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
        }
    }

    /**
     * Shadow and fill are painted first, then the clip, the optional stroke and the children on
     * top. The stroke is centred on the same path it is clipped to, so only its inner half stays
     * visible. The stroke appears only with a positive width and a non-transparent colour, and
     * only while the view is activated, selected or strokeEnabled is set.
     */
    override fun dispatchDraw(canvas: Canvas) {
        backgroundDrawable?.draw(canvas)
        canvas.clipPath(roundRectPath)
        if (strokePaint.strokeWidth > 0f && strokePaint.color != Color.TRANSPARENT && (isActivated || isSelected || strokeEnabled))
            canvas.drawPath(roundRectPath, strokePaint)
        super.dispatchDraw(canvas)
    }

    /**
     * Without this, invalidations coming from the drawn background would not be accepted as
     * belonging to this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean =
        who === backgroundDrawable || super.verifyDrawable(who)

    /**
     * Forwards the view state so a stateful background colour list can switch colour through
     * onStateChange.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        backgroundDrawable?.state = drawableState
    }

    /**
     * Clips the foreground to the same rounded shape as the children.
     */
    override fun onDrawForeground(canvas: Canvas) {
        canvas.clipPath(roundRectPath)
        super.onDrawForeground(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Bounds are in the view's own coordinates: a view laid out from 10 to 110 gives a width
        // of 100 starting at 0.
        bounds.set(0f, 0f, right.toFloat() - left, bottom.toFloat() - top)
        roundRectPath.reset()
        roundRectPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        backgroundDrawable?.setBounds(
            bounds.left.toInt(), bounds.top.toInt(),
            bounds.right.toInt(), bounds.bottom.toInt()
        )
    }

    fun setStrokeColor(@ColorInt color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        strokePaint.strokeWidth = width.toFloat() * 1
        invalidate()
    }

    /**
     * Paints a rounded fill with a soft shadow. Setters only mark it dirty, and draw rebuilds the
     * shadow geometry lazily through buildComponents. One corner path and one edge strip are
     * reused four times under rotation.
     */
    class ShadowRoundRectDrawable(
        backgroundColor: ColorStateList,
        radius: Float,
        shadowSize: Float,
        maxShadowSize: Float
    ) : Drawable() {

        companion object

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        private val cornerShadowPaint: Paint
        private val edgeShadowPaint: Paint
        private val bounds = RectF()
        private var cornerRadius = 0.0f
        private var cornerShadowPath: Path
        /**
         * Set by every change to size, radius, bounds or state colour; cleared once draw has
         * rebuilt the geometry.
         */
        private var dirty = true
        private var rawMaxShadowSize = 0.0f
        /**
         * Even, clamped shadow size in pixels; a third of it also sets the shadow's downward shift
         * and corner inset.
         */
        private var rawShadowSize = 0.0f

        /**
         * Width of the shadow band outside the corner arc; because rawShadowSize is already a
         * whole number, it always equals rawShadowSize.
         */
        private var shadowOffset = 0.0f
        private var shadowEndColor: Int
        private var shadowStartColor: Int
        private var backgroundColor = ColorStateList.valueOf(Color.TRANSPARENT)

        init {
            cornerShadowPath = Path()
            // Shadow fades from black at alpha 35 next to the card to alpha 10 at its outer edge.
            shadowStartColor = Color.argb(35, 0, 0, 0)
            shadowEndColor = Color.argb(10, 0, 0, 0)
            cornerShadowPaint = Paint(paint)
            cornerShadowPaint.style = Paint.Style.FILL
            // Rounded to the nearest whole pixel: 2.6 becomes 3 and 2.4 becomes 2.
            this.cornerRadius = (radius + 0.5f).toInt().toFloat()
            edgeShadowPaint = Paint(cornerShadowPaint)
            setBackground(backgroundColor)
            setShadowSize(shadowSize, maxShadowSize)
        }


        private fun setBackground(color: ColorStateList?) {
            backgroundColor = color ?: ColorStateList.valueOf(Color.TRANSPARENT)
            paint.color = backgroundColor.getColorForState(state, backgroundColor.defaultColor)
        }

        private fun buildComponents(bounds: Rect) {
            this.bounds.set(RectF(bounds))
            buildShadowCorners()
        }

        /**
         * Builds the top-left corner centred on the origin as a quarter ring between radius
         * cornerRadius and cornerRadius + shadowOffset, plus matching gradients for the corner and
         * the top edge.
         */
        private fun buildShadowCorners() {
            val innerCorner: RectF =
                RectF(
                    -cornerRadius,
                    -cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            val outerCorner: RectF = RectF(innerCorner)
            outerCorner.inset(-shadowOffset, -shadowOffset)
            cornerShadowPath.reset()
            cornerShadowPath.fillType = Path.FillType.EVEN_ODD
            cornerShadowPath.moveTo(-cornerRadius, 0.0f)
            cornerShadowPath.rLineTo(-shadowOffset, 0.0f)
            cornerShadowPath.arcTo(outerCorner, 180.0f, 90.0f, false)
            cornerShadowPath.arcTo(innerCorner, 270.0f, -90.0f, false)
            cornerShadowPath.close()
            // Fraction of the gradient radius covered by the card corner; with a radius of 6 and
            // an offset of 2 it is 0.75, so the colour stays at start colour up to 6px and fades
            // out by 8px.
            var startRatio: Float = cornerRadius / (cornerRadius + shadowOffset)
            // When radius and offset are both zero there is no band to shade, so no gradient with
            // a zero radius is built.
            cornerShadowPaint.setShader(
                if (cornerRadius + shadowOffset <= 0.0f) null else RadialGradient(
                    0.0f,
                    0.0f,
                    cornerRadius + shadowOffset,
                    intArrayOf(shadowStartColor, shadowStartColor, shadowEndColor),
                    floatArrayOf(0.0f, startRatio, 1.0f),
                    Shader.TileMode.CLAMP
                )
            )
            // Vertical gradient across the band from y = -cornerRadius + shadowOffset outward to
            // -cornerRadius - shadowOffset; its midpoint 0.5 falls exactly on -cornerRadius, where
            // the fade begins.
            edgeShadowPaint.setShader(
                LinearGradient(
                    0.0f,
                    -cornerRadius + shadowOffset,
                    0.0f,
                    -cornerRadius - shadowOffset,
                    intArrayOf(
                        shadowStartColor,
                        shadowStartColor,
                        shadowEndColor
                    ),
                    floatArrayOf(0.0f, 0.5f, 1.0f),
                    Shader.TileMode.CLAMP
                )
            )
            edgeShadowPaint.setAntiAlias(true)
        }

        /**
         * Each block moves the origin to one corner, inset by innerShadowSize, and rotates by 0,
         * 180, 270 or 90 degrees, so that the top-left corner path and a top-edge strip serve all
         * four sides. Save and restoreToCount in finally undo each transform even if a draw call
         * throws.
         */
        private fun drawShadow(canvas: Canvas) {
            val innerBounds: Float = -cornerRadius - shadowOffset
            // Example: cornerRadius 6 and shadow 6 give 8, so on a card 100 wide the top and
            // bottom strips are 84 long.
            val innerShadowSize: Float = cornerRadius + rawShadowSize / 3

            // Edge strips are skipped when the card is too small to leave room between the
            // corners; the corners are still drawn.
            val horizontal = bounds.width() - 2 * innerShadowSize > 0
            val vertical = bounds.height() - 2 * innerShadowSize > 0

            var count = canvas.save()
            canvas.translate(bounds.left + innerShadowSize, bounds.top + innerShadowSize)
            try {
                canvas.drawPath(cornerShadowPath, cornerShadowPaint)
                if (horizontal)
                    canvas.drawRect(
                        0f,
                        innerBounds,
                        bounds.width() - 2 * innerShadowSize,
                        -cornerRadius,
                        edgeShadowPaint
                    )
            } finally {
                canvas.restoreToCount(count)
            }

            count = canvas.save()
            canvas.translate(bounds.right - innerShadowSize, bounds.bottom - innerShadowSize)
            try {
                // Unlike the other sides, this bottom strip extends to -cornerRadius +
                // shadowOffset, reaching shadowOffset further under the card.
                canvas.rotate(180.0f)
                canvas.drawPath(cornerShadowPath, cornerShadowPaint)
                if (horizontal)
                    canvas.drawRect(
                        0.0f,
                        innerBounds,
                        bounds.width() - 2 * innerShadowSize,
                        -cornerRadius + shadowOffset,
                        edgeShadowPaint
                    )
            } finally {
                canvas.restoreToCount(count)
            }

            count = canvas.save()
            canvas.translate(bounds.left + innerShadowSize, bounds.bottom - innerShadowSize)
            try {
                canvas.rotate(270.0f)
                canvas.drawPath(cornerShadowPath, cornerShadowPaint)
                if (vertical)
                    canvas.drawRect(
                        0.0f,
                        innerBounds,
                        bounds.height() - 2 * innerShadowSize,
                        -cornerRadius,
                        edgeShadowPaint
                    )
            } finally {
                canvas.restoreToCount(count)
            }

            count = canvas.save()
            canvas.translate(bounds.right - innerShadowSize, bounds.top + innerShadowSize)
            try {
                canvas.rotate(90.0f)
                canvas.drawPath(cornerShadowPath, cornerShadowPaint)
                if (vertical)
                    canvas.drawRect(
                        0.0f,
                        innerBounds,
                        bounds.height() - 2 * innerShadowSize,
                        -cornerRadius,
                        edgeShadowPaint
                    )
            } finally {
                canvas.restoreToCount(count)
            }
        }


        val shadowSize: Float
            get() = rawShadowSize

        /**
         * Rounds to the nearest integer, then down to an even number: 5.4 becomes 4 and 6.6
         * becomes 7 and then 6. The inputs are never negative here, so the modulo check sees only
         * non-negative values.
         */
        private fun toEven(value: Float): Int {
            var valueView = (value + 0.5f).toInt()
            return if (valueView % 2 == 1) valueView - 1 else valueView
        }

        /**
         * Example: a 3px elevation with an 8dp maximum of 24px gives min(2, 24) = 2. Negative
         * sizes are rejected with IllegalArgumentException.
         */
        fun setShadowSize(shadowSize: Float, maxShadowSize: Float) {
            require(shadowSize >= 0.0f) { "Invalid shadow size $shadowSize. Must be >= 0" }
            require(maxShadowSize >= 0.0f) { "Invalid max shadow size $maxShadowSize. Must be >= 0" }
            val evenShadowSize: Float = toEven(shadowSize).toFloat()
            val evenMaxShadowSize: Float = toEven(maxShadowSize).toFloat()
            val actualShadowSize: Float = min(evenShadowSize, evenMaxShadowSize)
            // Geometry is rebuilt and a redraw requested only when the rounded values actually
            // change.
            if (rawShadowSize != actualShadowSize || rawMaxShadowSize != evenMaxShadowSize) {
                rawShadowSize = actualShadowSize
                rawMaxShadowSize = evenMaxShadowSize
                shadowOffset = (actualShadowSize * 1f + 0.5f).toInt()
                    .toFloat()
                dirty = true
                invalidateSelf()
            }
        }

        override fun draw(canvas: Canvas) {
            if (dirty) {
                buildComponents(getBounds())
                dirty = false
            }
            // The shadow is shifted down by a third of its size and the translation undone before
            // the fill, so that the fill stays on the bounds.
            canvas.translate(0f, this.rawShadowSize / 3f)
            drawShadow(canvas)
            canvas.translate(0f, -this.rawShadowSize / 3f)

            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }

        /**
         * Delegates to getPadding, which this class does not override.
         */
        fun getMaxShadowAndCornerPadding(into: Rect) {
            getPadding(into)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            cornerShadowPaint.alpha = alpha
            edgeShadowPaint.alpha = alpha
        }

        /**
         * Only the fill paint takes the filter; the shadow paints are left as they are.
         */
        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        /**
         * Uses the bounds captured at the last rebuild in draw, not the current getBounds().
         */
        override fun getOutline(outline: Outline) {
            val rect = Rect()
            bounds.round(rect)
            outline.setRoundRect(rect, cornerRadius)
        }

        fun setCornerRadius(radius: Float) {
            require(radius >= 0.0f) { "Invalid radius $radius. Must be >= 0" }
            // Rounded to a whole pixel the same way as in the constructor, and marked dirty only
            // if the result differs.
            val roundedRadius: Float = (radius + 0.5f).toInt().toFloat()
            if (this.cornerRadius != roundedRadius) {
                this.cornerRadius = roundedRadius
                dirty = true
                invalidateSelf()
            }
        }

        override fun isStateful(): Boolean {
            return backgroundColor.isStateful || super.isStateful()
        }

        /**
         * Returns true only when the resolved colour changes, so that the state change causes a
         * redraw.
         */
        override fun onStateChange(stateSet: IntArray): Boolean {
            val colorForState = backgroundColor.getColorForState(stateSet, backgroundColor.defaultColor)
            if (paint.color == colorForState) {
                return false
            }
            paint.color = colorForState
            dirty = true
            invalidateSelf()

            return true
        }

        fun setBackgroundColor(colorStateList: ColorStateList?) {
            setBackground(colorStateList)
            invalidateSelf()
        }

        /**
         * The new bounds are only recorded by the dirty flag; draw copies them in when it
         * rebuilds.
         */
        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            dirty = true
        }

    }
}
