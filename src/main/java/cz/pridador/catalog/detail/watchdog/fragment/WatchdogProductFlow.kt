/*
 * Exposes WatchdogProduct values from source: every collect call collects source again through its
 * own WatchdogProductCollector and returns when source completes.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class WatchdogProductFlow constructor(
    private val source: kotlinx.coroutines.flow.Flow<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState>
): kotlinx.coroutines.flow.Flow<cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogProduct> {
  public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogProduct>) {
    source.collect(WatchdogProductCollector(collector))
  }
}
