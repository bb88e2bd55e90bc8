/*
 * Adapts an untyped flow, such as button clicks, into a flow of ReviewAction.SendReviewClicked.
 * Each collect call collects the source again through a new ButtonFormCollector.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ButtonFormFlow(
    private val flow: Flow<@JvmSuppressWildcards Any?>
) : Flow<ReviewAction.SendReviewClicked> {

    override suspend fun collect(
        collector: FlowCollector<ReviewAction.SendReviewClicked>
    ) {
        flow.collect(
            ButtonFormCollector(
                collector = collector
            )
        )
    }

}
