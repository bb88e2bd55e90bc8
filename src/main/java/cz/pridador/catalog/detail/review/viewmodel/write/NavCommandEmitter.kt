package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.navigation.command.FinishCommand2
import kotlinx.coroutines.flow.FlowCollector

// Every incoming intent pair is turned into a default finish command.
internal class NavCommandEmitter<T>(private val collector: FlowCollector<FinishCommand2>) : FlowCollector<T> {
    /**
     * The value is never read, so T can be any type and needs no cast.
     */
    override suspend fun emit(value: T) {
        collector.emit(FinishCommand2())
    }
}
