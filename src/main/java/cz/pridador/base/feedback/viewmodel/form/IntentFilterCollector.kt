/*
 * Passes on, unchanged, only the pairs whose intent is ViewInitialized. Every other intent is
 * dropped silently because the when has no other branch.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector(
    private val collector: FlowCollector<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>>
) : FlowCollector<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>> {
  override suspend fun emit(
      value: Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>
  ) {
    when (value.first) {
      is FeedbackFormAction.ViewInitialized -> collector.emit(value)
    }
  }
}
