package cz.pridador.catalog.detail.watchdog.fragment

/**
 * Each collect starts a new collection of source with its own ContentStateCollector.
 */
class ContentStateFlow constructor(
    private val source: kotlinx.coroutines.flow.Flow<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState>
): kotlinx.coroutines.flow.Flow<cz.pridador.base.utils.mvi.DataResult<kotlin.Unit>> {
  public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.base.utils.mvi.DataResult<kotlin.Unit>>) {
    source.collect(ContentStateCollector(collector))
  }
}
