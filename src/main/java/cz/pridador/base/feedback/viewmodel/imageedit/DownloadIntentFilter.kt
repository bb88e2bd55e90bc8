/*
 * Forwards to the wrapped collector only the pairs whose first element is SaveClicked. A value
 * that is not a Pair fails the cast.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.FlowCollector

class DownloadIntentFilter<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    if ((value as Pair<*, *>).first is ImageEditUserIntent.SaveClicked) {
      collector.emit(value)
    }
  }

}
