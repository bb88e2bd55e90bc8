/*
 * Replaces every incoming intent–action pair with Unit, so downstream learns only that an intent
 * arrived, with one signal per pair.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>> {
  override suspend fun emit(
      value: Pair<FeedbackFormGlobalIntent, List<FeedbackFormAction>>
  ) = collector.emit(Unit)
}
