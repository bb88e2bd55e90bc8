package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.FeedbackFormParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value of [source] to its [FeedbackFormParams] through [LoadedParamsCollector].
 */
class LoadedParamsFlow(
  private val source: Flow<*>,
) : Flow<FeedbackFormParams> {
  /**
   * Every value of source must be a Pair with a ReloadClicked first, or collection throws.
   */
  override suspend fun collect(collector: FlowCollector<FeedbackFormParams>) {
    source.collect(LoadedParamsCollector(collector))
  }
}
