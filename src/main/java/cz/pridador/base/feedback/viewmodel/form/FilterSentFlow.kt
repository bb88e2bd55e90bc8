package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only those values of [source] that [FilterSentCollector] lets through.
 */
class FilterSentFlow<T>(
  val source: Flow<T>,
) : Flow<T> {
  /**
   * Each collect call collects source once through a new filter wrapping collector.
   */
  override suspend fun collect(collector: FlowCollector<T>) {
    source.collect(FilterSentCollector(collector))
  }
}
