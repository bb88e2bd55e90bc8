/*
 * Turns a source flow into a FinishCommand2 flow by collecting the source through a
 * NavCommandFlowCollector that wraps the downstream collector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.navigation.command.FinishCommand2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandFlow<T>(private val source: Flow<T>) : Flow<FinishCommand2> {
    override suspend fun collect(collector: FlowCollector<FinishCommand2>) {
        source.collect(NavCommandFlowCollector<T>(collector))
    }
}
