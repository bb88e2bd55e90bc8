/*
 * Each collect call runs the upstream once through a new ClosedIntentFilterCollector, so only
 * Closed pairs reach the given collector.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosedIntentFilterFlow(
    private val upstream: Flow<Pair<MenuIntent, Any?>>,
) : Flow<Pair<MenuIntent, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<MenuIntent, Any?>>) {
        upstream.collect(ClosedIntentFilterCollector(collector))
    }
}
