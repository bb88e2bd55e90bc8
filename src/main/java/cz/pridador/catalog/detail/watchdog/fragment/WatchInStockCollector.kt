/*
 * Maps each WatchdogViewState to its watchInStock Boolean and forwards it, one emission per
 * upstream state.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class WatchInStockCollector constructor(
    private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>
): kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState> {
  public override suspend fun emit(value: cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState) {
    // Emits true and false alike, including repeats.
    collector.emit(value.watchInStock);
  }
}
