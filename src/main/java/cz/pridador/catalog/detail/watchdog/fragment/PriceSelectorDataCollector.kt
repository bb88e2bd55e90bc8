/*
 * Forwards the non-null priceSelectorData of each WatchdogViewState to the wrapped collector,
 * adapting a state stream to a PriceSelectorData stream.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class PriceSelectorDataCollector constructor(
    private val collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData>
): kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState> {
  public override suspend fun emit(value: cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState) {
    // A null priceSelectorData skips the emission.
    value.priceSelectorData?.let{
      collector.emit(it);
    };
  }
}
