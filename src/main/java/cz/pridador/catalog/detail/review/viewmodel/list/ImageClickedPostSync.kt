package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Posts the view model's state synchronously when collection starts.
class ImageClickedPostSync(private val viewModel: MviViewModel<DetailReviewListAction, DetailReviewListViewState>) {
    /**
     * Declared as an operator so an instance can be called like a function with a collector.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
