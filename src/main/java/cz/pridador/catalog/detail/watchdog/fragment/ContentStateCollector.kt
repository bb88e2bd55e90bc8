/*
 * Narrows WatchdogViewState values to their non-null contentState, forwarding each to the wrapped
 * collector.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class ContentStateCollector constructor(
    private val collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.base.utils.mvi.DataResult<kotlin.Unit>>
): kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState> {
  public override suspend fun emit(value: cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState) {
    // States with a null contentState are dropped rather than emitted.
    value.contentState?.let{
      collector.emit(it);
    };
  }
}
