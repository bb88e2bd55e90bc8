/*
 * Turns (event, state) pairs into the items to show info for: collect routes the source through
 * MapCollectorWrapper, which applies the transform to each pair and emits the result downstream
 * before taking the next.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.dialog.model.SelectableItemWithInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each (event, state) pair to the item of its InfoClicked event.
public class SelectableItemMapFlow(
  private val source: Flow<Pair<Any?, Any?>>
) : Flow<SelectableItemWithInfo> {
  public override suspend fun collect(collector: FlowCollector<SelectableItemWithInfo>) {
    // Only the event half is used, and the cast throws on a null or non-InfoClicked event, so the
    // source must be filtered first.
    val collectorWrapper: FlowCollector<Pair<Any?, Any?>> = MapCollectorWrapper(collector) {
      (
        it.first as
          AfterOrderEvent.OnInfoClicked
      ).item
    }
    source.collect(collectorWrapper)
  }

  public class MapCollectorWrapper<T>(
    public val downstream: FlowCollector<SelectableItemWithInfo>,
    public val transform: Function1<T, SelectableItemWithInfo>
  ) : FlowCollector<T> {
    public override suspend fun emit(value: T) {
      val transformed: SelectableItemWithInfo = transform(value)
      downstream.emit(transformed)
    }
  }
}
