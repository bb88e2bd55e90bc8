/*
 * Forwards only the upstream pairs whose action is PickerAction.CancelClicked and drops all
 * others. Each collect call collects the upstream again, through a new filtering collector that
 * wraps the caller's collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel.picker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PickerIntentFilterFlowFour(
  private val upstream: Flow<Pair<PickerAction, Any?>>,
) : Flow<Pair<PickerAction, Any?>> {
  override suspend fun collect(collector: FlowCollector<Pair<PickerAction, Any?>>) {
    upstream.collect(PickerIntentFilterCollectorFour(collector))
  }

private class PickerIntentFilterCollectorFour(
    private val downstream: FlowCollector<Pair<PickerAction, Any?>>,
  ) : FlowCollector<Pair<PickerAction, Any?>> {
    override suspend fun emit(value: Pair<PickerAction, Any?>) {
      // Only the action is checked; the second value of the pair is passed on unchanged, even when
      // it is null.
      if (value.first is PickerAction.CancelClicked) {
        downstream.emit(value)
      }
    }
  }
}
