/*
 * Pulls the review parameters out of an initialization action and emits them downstream, ignoring
 * the state half of each pair.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.navigation.command.WriteReviewCommand
import kotlinx.coroutines.flow.FlowCollector

class ReviewParamsCollector(private val collector: FlowCollector<DetailReviewParams>) : FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>> {
    override suspend fun emit(value: Pair<ReviewAction, DetailWriteReviewViewState>) {
        // These casts throw unless the action is ViewInitialized and its args are WithParams, so
        // upstream must narrow pairs to that case first.
        val params = (value.first as ReviewAction.ViewInitialized).args as WriteReviewCommand.WriteReviewArgs.WithParams
        collector.emit(params.params)
    }
}
