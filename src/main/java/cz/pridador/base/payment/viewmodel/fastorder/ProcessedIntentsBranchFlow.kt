/*
 * Exposes upstream with only OnViewLoaded pairs kept, using ViewLoadedIntentsFilter; it is cold,
 * so each collect re-collects upstream.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewLoadedIntentsFlow(
    private val upstream: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        this.upstream.collect(ViewLoadedIntentsFilter(collector))
    }
}
