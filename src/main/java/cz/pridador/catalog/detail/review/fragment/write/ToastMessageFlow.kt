/*
 * Derives a flow of toast StringResource values from a DetailWriteReviewViewState flow, so only
 * states that yield a non-null asEvent reach the consumer. Each collect call collects the source
 * afresh through a new ToastMessageCollector.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageFlow(
    private val flow: Flow<@JvmSuppressWildcards DetailWriteReviewViewState>
) : Flow<StringResource> {

    override suspend fun collect(
        collector: FlowCollector<StringResource>
    ) {
        flow.collect(
            ToastMessageCollector(
                collector = collector
            )
        )
    }

}
