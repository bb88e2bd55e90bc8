/*
 * Adapts a WatchdogViewState collector into a PlaceHolderState one by forwarding each state's
 * confirmationState.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class ConfirmationStateCollector constructor(
    private val collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.base.widget.state.PlaceHolderState>
): kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState> {
  public override suspend fun emit(value: cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState) {
    // No filtering: every upstream state produces one emission, repeated values included.
    collector.emit(value.confirmationState);
  }
}
