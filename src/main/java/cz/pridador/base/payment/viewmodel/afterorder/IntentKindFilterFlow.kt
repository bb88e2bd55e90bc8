/*
 * Filters (event, state) pairs without changing them: collect wraps the caller's collector in
 * FilterCollectorWrapper, which tests only the event half and forwards the whole pair, state
 * included.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the (event, state) pairs whose event is ViewLoaded.
public class IntentKindFilterFlow(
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
      // A pair such as (OnInfoClicked, state) fails the check and is dropped with no emit, while
      // (OnViewLoaded, state) passes through unchanged.
      if (predicate(value.first)) {
        downstream.emit(value)
      }
    }
  }
}
