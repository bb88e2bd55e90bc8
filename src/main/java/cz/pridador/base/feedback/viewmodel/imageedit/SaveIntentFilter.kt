/*
 * Forwards to the wrapped collector only the pairs whose first element is CancelClicked, and drops
 * everything else.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.FlowCollector

class SaveIntentFilter<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    if ((value as Pair<*, *>).first is ImageEditUserIntent.CancelClicked) {
      collector.emit(value)
    }
  }

}
