/*
 * Keeps only matching (event, state) pairs: collect hands the source a FilterCollectorWrapper
 * around the caller's collector, whose predicate sees the event alone while the emitted value is
 * the original pair.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the (event, state) pairs whose event is ViewLoaded.
public class IntentTypeFilterFlow(
  private val source: Flow<Pair<Any?, Any?>>
) : Flow<Pair<Any?, Any?>> {
  public override suspend fun collect(collector: FlowCollector<Pair<Any?, Any?>>) {
    val collectorWrapper: FlowCollector<Pair<Any?, Any?>> = FilterCollectorWrapper(collector) {
      it is AfterOrderEvent.OnViewLoaded
    }
    source.collect(collectorWrapper)
  }

  public class FilterCollectorWrapper<T>(
    public val downstream: FlowCollector<Pair<T, Any?>>,
    public val predicate: Function1<T, Boolean>
  ) : FlowCollector<Pair<T, Any?>> {
    public override suspend fun emit(value: Pair<T, Any?>) {
      // Pairs that do not match are skipped silently, so downstream sees fewer items than the
      // source, but in the same order.
      if (predicate(value.first)) {
        downstream.emit(value)
      }
    }
  }
}
