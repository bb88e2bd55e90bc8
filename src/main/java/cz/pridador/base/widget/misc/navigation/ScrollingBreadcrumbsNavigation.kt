/*
 * A horizontal, scrollable breadcrumb bar that wraps a RecyclerView using the adapter and divider
 * decoration. addBreadcrumbs drops empty entries, hides the whole view when none are left, and
 * scrolls to the last crumb. setTextColor recolours the rows and tints the divider with a partly
 * transparent version of the same colour.
 */
package cz.pridador.base.widget.misc.navigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.widget.misc.R
import cz.pridador.base.widget.misc.model.Breadcrumb
import kotlin.math.roundToInt

class ScrollingBreadcrumbsNavigation @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
) : BreadcrumbsNavigation(context, attributeSet), ViewSizing {

  private val recyclerView = RecyclerView(context)
  /**
   * Clicks are sent to whatever listener is set at click time, so a listener installed later by
   * itemClicks also receives them.
   */
  private val adapter = BreadcrumbsAdapter { listener?.onBreadcrumbClicked(it) }

  /**
   * This throws if the divider drawable cannot be loaded.
   */
  private val dividerIcon =
    requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_breadcrumb_divider))

  /**
   * The 12 dp size overrides the icon's intrinsic size for both the gap and the drawn divider.
   */
  private val dividerDecoration = DividerItemDecoration(
    RecyclerView.HORIZONTAL,
    dividerIcon,
    with(Dimension) { 12.dp }.asPx
  )

  init {
    // The bar stays hidden until addBreadcrumbs supplies at least one visible item.
    visibility = View.GONE
    recyclerView.isHorizontalFadingEdgeEnabled = true
    recyclerView.layoutParams = LayoutParams(
      LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT
    ).apply { gravity = Gravity.CENTER_VERTICAL }
    recyclerView.layoutManager =
      LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    recyclerView.adapter = adapter
    recyclerView.addItemDecoration(dividerDecoration)
    addView(recyclerView)
  }

  override fun addBreadcrumbs(items: List<Breadcrumb>) {
    // Icons without a resource and texts without a title are not shown
    val visibleItems = items
      .filterNot { breadcrumb ->
        (breadcrumb as? Breadcrumb.Icon)?.icon == 0 ||
          (breadcrumb is Breadcrumb.Text && breadcrumb.title.isNullOrEmpty())
      }
    visibility = if (visibleItems.isEmpty()) View.GONE else View.VISIBLE
    adapter.changeItems(visibleItems)
    // The list scrolls to the newest crumb. For example, three visible items scroll to position 2.
    recyclerView.scrollToPosition(visibleItems.size - 1)
  }

  override fun setTextColor(@ColorInt color: Int) {
    // The divider uses the text colour at 65 % of its alpha
    val semitransparentColor = Color.argb(
      (Color.alpha(color) * 0.65f).roundToInt(),
      Color.red(color),
      Color.green(color),
      Color.blue(color)
    )

    // mutate gives the wrapped drawable its own state, so the tint does not spread to other uses
    // of the same icon resource.
    val tintedDrawable = DrawableCompat.wrap(dividerIcon).mutate()
    DrawableCompat.setTint(tintedDrawable, semitransparentColor)
    // The new divider is read on the next draw. The adapter update below rebinds the rows.
    dividerDecoration.divider = tintedDrawable

    adapter.textColor = color
  }

}
