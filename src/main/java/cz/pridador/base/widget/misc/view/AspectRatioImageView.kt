package cz.pridador.base.widget.misc.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * [androidx.appcompat.widget.AppCompatImageView] implementation that keeps original aspect ratio.
 */
class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Only the measured width is used; the height is always derived from it and the height spec is
     * ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sets height of the same size as width, multiplied by width "term" = different aspect ratio.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val drawable = this.drawable
        // A zero intrinsic width would divide by zero.
        if (drawable != null && drawable.intrinsicWidth != 0) {
            // Keeps the drawable's ratio with integer division, e.g. width 300 and a 200x100
            // drawable give height 150.
            val height = width * drawable.intrinsicHeight / drawable.intrinsicWidth
            setMeasuredDimension(width, height)
        } else {
            // Nothing to take the aspect ratio from, so the view takes no space.
            setMeasuredDimension(0, 0)
        }
    }
}
