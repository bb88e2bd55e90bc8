/*
 * Holds the settings a text list row is bound with: row padding, text size and color, skeleton
 * placeholder width, gravities, an optional style and the row layout. The defaults give 12, 16, 12
 * and 4 dp of padding and a 200 dp skeleton.
 */
package cz.pridador.base.widget.list

import android.view.Gravity
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import cz.pridador.base.resource.ColorResource
import cz.pridador.base.resource.Dimension

data class TextAppearance(
        val marginLeft: Dimension = with(Dimension) { 12.dp },
        val marginTop: Dimension = with(Dimension) { 16.dp },
        val marginRight: Dimension = with(Dimension) { 12.dp },
        val marginBottom: Dimension = with(Dimension) { 4.dp },
        val textSize: Dimension = with(Dimension) { ListDimensionIds.dimensionId.ref },
        val textColor: ColorResource = ColorResource.fromInt(DefaultResourceIds.textColor),
        val skeletonTextWidth: Dimension = with(Dimension) { 200.dp },
        val gravity: Int = Gravity.START or Gravity.CENTER_VERTICAL,
        val layoutGravity: Int = Gravity.START or Gravity.CENTER_VERTICAL,
        val textGravity: Int = -1,
        @StyleRes val styleResId: Int = -1,
        @LayoutRes val layoutId: Int = LayoutIds.textItem,
)
