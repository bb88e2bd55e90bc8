/*
 * Frame layout that clips itself and its children to a shape with rounded top corners and square
 * bottom corners.
 */
package cz.pridador.base.dialog.slide.util

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.resource.ViewSizing

class SlideDialogContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewSizing {

    /**
     * Corner radius of 12 dp, converted to pixels once when the view is constructed.
     */
    internal val radius: Float = 12.dp.asPx.toFloat()

    init {
        // Without this, the outline would only shape the shadow; with it, child content is cut to
        // the rounded rectangle.
        clipToOutline = true
        // Extends the rounded rect below the view so only the top corners are rounded
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // For a view 100 px high with a 36 px radius, the rectangle spans 0 to 136
                // vertically, so the bottom corners fall outside the visible area.
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    (view.height + radius).toInt(),
                    radius
                )
            }
        }
    }
}
