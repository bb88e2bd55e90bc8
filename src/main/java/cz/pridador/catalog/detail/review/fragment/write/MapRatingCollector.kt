/*
 * Wraps each emitted Float in a RatingChanged action with the same value and forwards it
 * downstream, without any range check or filtering.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.RatingChanged
import kotlinx.coroutines.flow.FlowCollector

internal class MapRatingCollector(
    private val collector: FlowCollector<RatingChanged>
) : FlowCollector<Float> {

    override suspend fun emit(value: Float) {
        collector.emit(
            value = RatingChanged(
                rating = value
            )
        )
    }
}
