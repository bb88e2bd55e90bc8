/*
 * Turns each emitted string list into a ConsListChanged action that holds the same list as
 * consList, and forwards it downstream; nothing is filtered, and empty lists pass too.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.ConsListChanged
import kotlinx.coroutines.flow.FlowCollector

internal class MapAttachedFilesCollector(
    private val collector: FlowCollector<ConsListChanged>
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        collector.emit(
            value = ConsListChanged(
                consList = value
            )
        )
    }
}
