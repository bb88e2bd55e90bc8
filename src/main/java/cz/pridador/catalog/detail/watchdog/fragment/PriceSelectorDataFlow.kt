package cz.pridador.catalog.detail.watchdog.fragment

/**
 * Cold wrapper: each collector restarts source rather than joining an existing subscription.
 */
class PriceSelectorDataFlow constructor(
    private val source: kotlinx.coroutines.flow.Flow<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState>
): kotlinx.coroutines.flow.Flow<cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData> {
  public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData>) {
    source.collect(PriceSelectorDataCollector(collector))
  }
}
