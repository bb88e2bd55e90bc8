/*
 * Forwards the watchdogProduct of each WatchdogViewState to the wrapped collector, so downstream
 * receives only WatchdogProduct values.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class WatchdogProductCollector constructor(
    private val collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogProduct>
): kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState> {
  public override suspend fun emit(value: cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState) {
    // null products are skipped
    value.watchdogProduct?.let{
      // Exceptions thrown by the downstream emit propagate up into the source collection.
      collector.emit(it);
    };
  }
}
