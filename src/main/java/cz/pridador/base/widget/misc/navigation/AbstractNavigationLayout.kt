/*
 * Base for navigation views built on a FrameLayout, where each subclass decides how a text colour
 * is applied to its content.
 */
package cz.pridador.base.widget.misc.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt

abstract class AbstractNavigationLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

  abstract fun setTextColor(@ColorInt color: Int)
}
