/*
 * Exposes the watchInStock Booleans of a WatchdogViewState flow; each collect collects source
 * again with a new WatchInStockCollector.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class WatchInStockFlow constructor(
    private val source: kotlinx.coroutines.flow.Flow<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState>
): kotlinx.coroutines.flow.Flow<kotlin.Boolean> {
  public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>) {
    source.collect(WatchInStockCollector(collector))
  }
}
