/*
 * Exposes an upstream Float flow as RatingChanged actions; each collect starts its own upstream
 * collection and maps every value through MapRatingCollector, keeping their order.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.RatingChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapRatingFlow(
    private val upstream: Flow<Float>
) : Flow<RatingChanged> {

    override suspend fun collect(collector: FlowCollector<RatingChanged>) {
        upstream.collect(
            collector = MapRatingCollector(
                collector = collector
            )
        )
    }
}
