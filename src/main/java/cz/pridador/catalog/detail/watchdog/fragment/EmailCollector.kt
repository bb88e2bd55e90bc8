/*
 * Forwards each WatchdogViewState's email to the wrapped String collector, skipping states whose
 * email is null.
 */
package cz.pridador.catalog.detail.watchdog.fragment

class EmailCollector constructor(
    private val collector: kotlinx.coroutines.flow.FlowCollector<kotlin.String>
): kotlinx.coroutines.flow.FlowCollector<cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState> {
  public override suspend fun emit(value: cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState) {
    // Repeated identical emails are still forwarded.
    value.email?.let{
      collector.emit(it);
    };
  }
}
