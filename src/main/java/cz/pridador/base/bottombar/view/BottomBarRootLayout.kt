/*
 * Frame layout that inflates the bottom bar's root layout and lets an ImeInsetsAnimationCallback
 * pad it for the system bars and the keyboard. The callback reports system-bar insets back here,
 * where they are stored and switch custom drawing on or off. When drawing is on, the background
 * fills the top inset strip beneath the children, and a translucent scrim is painted over the top,
 * left and right inset strips above them.
 */
package cz.pridador.base.bottombar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pridador.base.bottombar.R

class BottomBarRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Black at alpha 66 of 255, drawn over the inset strips after the children.
     */
    private val scrimDrawable: Drawable = ColorDrawable(Color.argb(66, 0, 0, 0))

    /**
     * Construction throws if the background drawable cannot be resolved.
     */
    private val backgroundDrawable: Drawable =
        requireNotNull(ContextCompat.getDrawable(context, R.drawable.bottom_bar_background))


    /**
     * Holds the latest system-bar insets as left/top/right/bottom amounts, not as a real
     * rectangle.
     */
    private val insetsRect: Rect = Rect()
    /**
     * Reused for every strip so draw allocates nothing.
     */
    private val scratchRect: Rect = Rect()

    private val rootContainer: ViewGroup
    private val navigationView: BottomNavigationView

    init {
        // Must run before the findViewById calls, since it adds the children they look up.
        inflate(getContext(), R.layout.bottom_bar_root, this)
        rootContainer = findViewById(R.id.root_view)
        navigationView = findViewById(R.id.navigation)

        // Custom drawing stays off until non-zero system-bar insets arrive, so draw paints no
        // strips before then.
        setWillNotDraw(true)

        val animationCallback = ImeInsetsAnimationCallback(
            rootView = this,
            contentView = rootContainer,
            onNewSystemBarInsets = { inset ->
                insetsRect.set(inset.left, inset.top, inset.right, inset.bottom)
                setWillNotDraw(inset == Insets.NONE)
            },
            descendantViewAdditionalImeInsetsConsumer = { insetsHeight ->
                (insetsHeight - navigationView.height).coerceAtLeast(0)
            }
        )

        // The same callback handles static insets and animation frames, so it can keep the last
        // insets it saw between them.
        ViewCompat.setOnApplyWindowInsetsListener(
            this,
            animationCallback
        )

        ViewCompat.setWindowInsetsAnimationCallback(
            this,
            animationCallback
        )
    }

    override fun draw(canvas: Canvas) {
        // Only the top strip gets the background, drawn first so that children and scrim cover it.
        scratchRect.set(0, 0, width, insetsRect.top)
        backgroundDrawable.bounds = scratchRect
        backgroundDrawable.draw(canvas)

        super.draw(canvas)

        val width = width
        val height = height

        val saveCount = canvas.save()
        // Offsets the canvas by the scroll position so the strips stay at the view's edges however
        // far it has scrolled.
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())

        // Draw the top insets scrim
        scratchRect.set(0, 0, width, insetsRect.top)
        scrimDrawable.bounds = scratchRect
        scrimDrawable.draw(canvas)

        // Draw the left insets scrim
        scratchRect.set(
            0,
            insetsRect.top,
            insetsRect.left,
            height - insetsRect.bottom,
        )
        scrimDrawable.bounds = scratchRect
        scrimDrawable.draw(canvas)

        // Draw the right insets scrim
        scratchRect.set(
            width - insetsRect.right,
            insetsRect.top,
            width,
            height - insetsRect.bottom,
        )
        scrimDrawable.bounds = scratchRect
        scrimDrawable.draw(canvas)

        canvas.restoreToCount(saveCount)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lets the drawable's invalidations reach this view; the reference is cleared again on
        // detach.
        scrimDrawable.callback = this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrimDrawable.callback = null
    }
}
