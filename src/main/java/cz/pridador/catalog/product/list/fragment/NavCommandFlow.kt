/*
 * Adapts a flow of any element type into a Flow<NavCommand> by collecting the source through a
 * NavCommandCollector that wraps the downstream collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandFlow(private val source: Flow<*>) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        // A new wrapper is made for each collect call, so each collector gets its own collection
        // of the source.
        return source.collect(NavCommandCollector(collector))
    }
}
