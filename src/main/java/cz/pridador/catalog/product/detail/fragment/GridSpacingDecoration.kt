/*
 * Adds horizontal insets to alternative-item cells in a grid. It is a plain function that is
 * called with the item rect, its view type and its view, and it writes only into the rect.
 */
package cz.pridador.catalog.product.detail.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cz.pridador.catalog.product.detail.adapter.ProductDetailItem

/**
 * Adds [spacing] to the outer left and right edges of alternative items in the grid.
 */
internal class GridSpacingDecoration(
    private val spacing: Int,
    private val spanCount: Int,
) : (Rect, Int, View) -> Unit {
    override fun invoke(outRect: Rect, viewType: Int, view: View) {
        // For other view types, the rect keeps whatever values it already holds.
        if (viewType == ProductDetailItem.ViewType.ALTERNATIVE.ordinal) {
            // The cast works only for views laid out by a GridLayoutManager. With spanCount 3,
            // span 0 gets left spacing, span 2 gets right spacing and span 1 gets neither. With
            // spanCount 1, span 0 gets both.
            if ((view.layoutParams as GridLayoutManager.LayoutParams).spanIndex == 0) {
                outRect.left = spacing
            }
            if ((view.layoutParams as GridLayoutManager.LayoutParams).spanIndex == 0) {
                outRect.left = spacing
            }
            if ((view.layoutParams as GridLayoutManager.LayoutParams).spanIndex == spanCount - 1) {
                outRect.right = spacing
            }
        }
    }
}
