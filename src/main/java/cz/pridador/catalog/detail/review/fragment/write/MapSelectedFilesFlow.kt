/*
 * Adapts an upstream string-list flow into ProsListChanged actions; each collect runs the upstream
 * once through MapSelectedFilesCollector, so values keep their order and none are dropped.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.ProsListChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapSelectedFilesFlow(
    private val upstream: Flow<List<String>>
) : Flow<ProsListChanged> {

    override suspend fun collect(collector: FlowCollector<ProsListChanged>) {
        upstream.collect(
            collector = MapSelectedFilesCollector(
                collector = collector
            )
        )
    }
}
