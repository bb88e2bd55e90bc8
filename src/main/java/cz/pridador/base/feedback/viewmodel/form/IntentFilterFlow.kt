/*
 * Narrows a stream of intent–action pairs to the ViewInitialized ones by collecting the source
 * through an IntentFilterCollector. Element type and order are kept.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow(
    private val source: Flow<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>>
) : Flow<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>> {
  override suspend fun collect(
      collector: FlowCollector<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>>
  ) = source.collect(
      collector = IntentFilterCollector(collector)
  )
}
