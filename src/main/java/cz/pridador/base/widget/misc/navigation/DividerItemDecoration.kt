/*
 * Reserves space after every list item except the last and draws a divider drawable in that space.
 * getItemOffsets adds a bottom gap in vertical mode or a right gap otherwise. onDraw then paints
 * the divider inside each gap, centred across the list's padded cross-axis when clipToPadding is
 * set. A positive size overrides the drawable's intrinsic width and height.
 */
package cz.pridador.base.widget.misc.navigation

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class DividerItemDecoration(
  private val orientation: Int,
  var divider: Drawable,
  private val size: Int = 0,
) : RecyclerView.ItemDecoration() {

  private val bounds = Rect()

  private fun drawHorizontal(canvas: Canvas, view: RecyclerView) {
    canvas.save()
    val top: Int
    val bottom: Int

    if (view.clipToPadding) {
      // The divider is centred in the padded height. For example, a height of 48 with no padding
      // and a divider height of 12 gives an offset of 18, so top is 18 and bottom is 30. A
      // negative offset is clamped to 0, so the divider fills the whole padded height.
      val offset: Int = ((view.height - view.paddingTop - view.paddingBottom) - drawableHeight) / 2
      Math.max(offset, 0).let { offset ->
        top = view.paddingTop + offset
        bottom = view.height - view.paddingBottom - offset
      }
      canvas.clipRect(
        view.paddingLeft, top,
        view.width - view.paddingRight,
        bottom
      )
    } else {
      top = 0
      bottom = view.height
    }

    val childCount = view.childCount
    for (i in 0 until childCount) {
      val child = view.getChildAt(i)
      view.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
      // translationX is added so the divider follows a child that is being animated.
      val right: Int = bounds.right + Math.round(child.translationX)
      val left: Int = right - drawableWidth
      // A divider is drawn only when the decorated bounds extend past the child, which means space
      // was reserved for it. The last item gets no gap, so no divider is drawn after it.
      if (right > child.right) {
        divider.setBounds(left, top, right, bottom)
        divider.draw(canvas)
      }
    }
    canvas.restore()
  }

  private fun drawVertical(canvas: Canvas, view: RecyclerView) {
    canvas.save()
    val left: Int
    val right: Int

    if (view.clipToPadding) {
      Math.max(
        ((view.width - view.paddingLeft - view.paddingRight) - drawableWidth) / 2,
        0
      ).let { offset ->
        left = view.paddingLeft + offset
        right = view.width - view.paddingRight - offset
      }
      canvas.clipRect(
        left, view.paddingTop, right,
        view.height - view.paddingBottom
      )
    } else {
      right = view.width
      left = 0
    }

    val childCount = view.childCount
    for (i in 0 until childCount) {
      val child = view.getChildAt(i)
      view.getDecoratedBoundsWithMargins(child, bounds)

      // This mirrors the horizontal case on the vertical axis, placing the divider at the bottom
      // of the decorated bounds.
      val bottom =
        bounds.bottom + Math.round(child.translationY)
      val top = bottom - drawableHeight
      if (bottom > child.bottom) {
        divider.setBounds(left, top, right, bottom)
        divider.draw(canvas)
      }
    }
    canvas.restore()
  }

  private val drawableHeight: Int
    get() = if (size > 0) size else divider.intrinsicHeight

  private val drawableWidth: Int
    get() = if (size > 0) size else divider.intrinsicWidth

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    // Every position before the last one gets a gap.
    val shouldDrawLine =
      parent.adapter != null && parent.getChildAdapterPosition(view) < parent.adapter!!.itemCount - 1
    if (orientation == RecyclerView.VERTICAL) {
      // This sets the rect to (0, 0, 0, gap), so the gap goes at the bottom.
      outRect[0, 0, 0] = if (shouldDrawLine) drawableHeight else 0

    } else {
      // This sets the rect to (0, 0, gap, 0), so the gap goes on the right.
      outRect[0, 0, if (shouldDrawLine) drawableWidth else 0] = 0

    }
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // Without a layout manager there are no decorated bounds to measure, so nothing is drawn.
    if (parent.layoutManager == null) {
      return
    }
    if (orientation == RecyclerView.VERTICAL) {
      drawVertical(c, parent)

    } else {
      drawHorizontal(c, parent)

    }
  }

  companion object
}
