/*
 * Wraps each emitted string list in a ProsListChanged action as prosList and forwards it
 * downstream, with nothing filtered, so empty lists are forwarded as well.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.ProsListChanged
import kotlinx.coroutines.flow.FlowCollector

internal class MapSelectedFilesCollector(
    private val collector: FlowCollector<ProsListChanged>
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        collector.emit(
            value = ProsListChanged(
                prosList = value
            )
        )
    }
}
