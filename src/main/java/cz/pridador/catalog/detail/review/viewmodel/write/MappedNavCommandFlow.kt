/*
 * Maps every source value to a new default FinishCommand2 through NavCommandEmitter, whatever the
 * value holds.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.navigation.command.FinishCommand2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedNavCommandFlow<T>(private val source: Flow<T>) : Flow<FinishCommand2> {
    override suspend fun collect(collector: FlowCollector<FinishCommand2>) {
        // Each source item gives one command, so repeated items give repeated commands.
        source.collect(NavCommandEmitter<T>(collector))
    }
}
