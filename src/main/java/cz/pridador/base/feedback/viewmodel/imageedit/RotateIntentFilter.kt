/*
 * Forwards to the wrapped collector only the pairs whose first element is RotateClicked, and drops
 * all other values.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.FlowCollector

class RotateIntentFilter<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if ((value as Pair<*, *>).first is ImageEditUserIntent.RotateClicked) {
      collector.emit(value)
    }
  }
}
