/*
 * Exposes emails from source: each collect call collects source again through its own
 * EmailCollector, sharing no state.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class EmailFlow constructor(
    private val source: kotlinx.coroutines.flow.Flow<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState>
): kotlinx.coroutines.flow.Flow<kotlin.String> {
  public override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<kotlin.String>) {
    source.collect(EmailCollector(collector))
  }
}
