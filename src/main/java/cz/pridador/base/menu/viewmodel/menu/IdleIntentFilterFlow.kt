/*
 * Each collect call runs the upstream once through a new IdleIntentFilterCollector, so only Idle
 * pairs reach the given collector.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdleIntentFilterFlow(
    private val upstream: Flow<Pair<MenuIntent, Any?>>,
) : Flow<Pair<MenuIntent, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<MenuIntent, Any?>>) {
        upstream.collect(IdleIntentFilterCollector(collector))
    }
}
