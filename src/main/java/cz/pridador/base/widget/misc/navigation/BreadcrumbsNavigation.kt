/*
 * Adds breadcrumb support and a single click listener to the navigation layout. itemClicks turns
 * that listener into a Flow.
 */
package cz.pridador.base.widget.misc.navigation

import android.content.Context
import android.util.AttributeSet
import cz.pridador.base.widget.misc.model.Breadcrumb
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

abstract class BreadcrumbsNavigation @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
) : AbstractNavigationLayout(context, attributeSet) {

  var listener: OnBreadcrumbClickListener? = null

  abstract fun addBreadcrumbs(items: List<Breadcrumb>)

  /**
   * While the flow is collected, it replaces the current listener and emits each click through
   * trySend, whose result is ignored. When collection ends, the listener that was set before is
   * restored.
   */
  fun itemClicks(): Flow<Breadcrumb> = callbackFlow {
    val previousListener = listener
    val listener = object : OnBreadcrumbClickListener {
      override fun onBreadcrumbClicked(breadcrumb: Breadcrumb) {
        trySend(breadcrumb)
      }
    }
    this@BreadcrumbsNavigation.listener = listener

    awaitClose { this@BreadcrumbsNavigation.listener = previousListener }
  }

  interface OnBreadcrumbClickListener {
    fun onBreadcrumbClicked(breadcrumb: Breadcrumb)
  }
}
