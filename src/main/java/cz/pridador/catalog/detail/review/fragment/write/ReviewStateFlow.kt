/*
 * Adapts a Boolean flow into a flow of ReviewAction.AnonymChanged by collecting it through a
 * MapToggleCollector that wraps the downstream collector. Each collect call collects the source
 * again.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReviewStateFlow(
    private val flow: Flow<Boolean>
) : Flow<ReviewAction.AnonymChanged> {

    override suspend fun collect(
        collector: FlowCollector<ReviewAction.AnonymChanged>
    ) {
        flow.collect(
            MapToggleCollector(
                collector = collector
            )
        )
    }

}
