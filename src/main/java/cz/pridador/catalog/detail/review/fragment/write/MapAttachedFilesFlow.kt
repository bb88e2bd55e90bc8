/*
 * Adapts an upstream string-list flow into ConsListChanged actions: each collect collects the
 * upstream once, wrapping every list through MapAttachedFilesCollector, while upstream errors and
 * cancellation pass through unchanged.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.ConsListChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapAttachedFilesFlow(
    private val upstream: Flow<List<String>>
) : Flow<ConsListChanged> {

    override suspend fun collect(collector: FlowCollector<ConsListChanged>) {
        upstream.collect(
            collector = MapAttachedFilesCollector(
                collector = collector
            )
        )
    }
}
