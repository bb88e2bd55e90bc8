/*
 * Holds the spacing, layout and optional start icon a ButtonDelegate uses for its button rows,
 * with defaults on every field so callers override only what differs.
 */
package cz.pridador.base.widget.list

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.Dimension.Companion.dp

data class ButtonAppearance(
    val marginLeft: Dimension = 12.dp,
    val marginTop: Dimension = 16.dp,
    val marginRight: Dimension = 12.dp,
    val marginBottom: Dimension = 4.dp,
    @LayoutRes val layoutId: Int = LayoutIds.BUTTON_BUTTON,
    @DrawableRes val drawableStart: Int? = null
)
