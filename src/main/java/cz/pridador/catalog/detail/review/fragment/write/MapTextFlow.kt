/*
 * Exposes an upstream String flow as TextChanged actions; each collect runs its own upstream
 * collection through MapTextCollector, giving one action per string, in order.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.TextChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapTextFlow(
    private val upstream: Flow<String>
) : Flow<TextChanged> {

    override suspend fun collect(collector: FlowCollector<TextChanged>) {
        upstream.collect(
            collector = MapTextCollector(
                collector = collector
            )
        )
    }
}
