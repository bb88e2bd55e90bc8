/*
 * Narrows (event, state) pairs to their events: collect routes the source through
 * MapCollectorWrapper, which transforms each pair and emits the result to the caller's collector
 * before the next pair is taken.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each (event, state) pair to its ViewLoaded event.
public class ComponentMapFlow(
  private val source: Flow<Pair<Any?, Any?>>
) : Flow<AfterOrderEvent.OnViewLoaded> {
  public override suspend fun collect(collector: FlowCollector<AfterOrderEvent.OnViewLoaded>) {
    // The cast throws on any other event type or on null, so upstream must pass only ViewLoaded
    // pairs.
    val collectorWrapper: FlowCollector<Pair<Any?, Any?>> = MapCollectorWrapper(collector) {
      it.first as
          AfterOrderEvent.OnViewLoaded
    }
    source.collect(collectorWrapper)
  }

  public class MapCollectorWrapper<T>(
    public val downstream: FlowCollector<AfterOrderEvent.OnViewLoaded>,
    public val transform: Function1<T, AfterOrderEvent.OnViewLoaded>
  ) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
      val transformed: AfterOrderEvent.OnViewLoaded = transform(value)
      downstream.emit(transformed)
    }
  }
}
