package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class LoadNextVisibleFilter(
    private val collector: FlowCollector<Pair<PostAction.BottomReached, DiscussionPostListViewState>>,
) : FlowCollector<Pair<PostAction.BottomReached, DiscussionPostListViewState>> {

    // Passes the intent on only when loaded data says more items can be loaded
    override suspend fun emit(value: Pair<PostAction.BottomReached, DiscussionPostListViewState>) {
        // With no data, getData gives null, which fails the true check like false, so the intent
        // is dropped.
        if (value.second.contentState.getData()?.loadNextVisible == true) {
            collector.emit(value)
        }
    }
}
