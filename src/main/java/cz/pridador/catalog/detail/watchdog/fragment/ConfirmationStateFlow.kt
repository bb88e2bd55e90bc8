package cz.pridador.catalog.detail.watchdog.fragment

/**
 * Each collect starts a fresh collection of source; nothing is cached or shared between collectors.
 */
class ConfirmationStateFlow constructor(
    private val source: kotlinx.coroutines.flow.Flow<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState>
): kotlinx.coroutines.flow.Flow<cz.pridador.base.widget.state.PlaceHolderState> {
  public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<cz.pridador.base.widget.state.PlaceHolderState>) {
    source.collect(ConfirmationStateCollector(collector))
  }
}
