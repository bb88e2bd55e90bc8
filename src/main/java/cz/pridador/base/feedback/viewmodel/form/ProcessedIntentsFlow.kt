/*
 * Turns a flow of intent–action pairs into a flow of Unit ticks by collecting the source through a
 * ProcessedIntentsCollector, one tick per pair.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsFlow(
    private val source: Flow<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>>
) : Flow<Unit> {
  override suspend fun collect(
      collector: FlowCollector<Unit>
  ) = source.collect(
      collector = ProcessedIntentsCollector(collector)
  )
}
