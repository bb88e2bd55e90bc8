package cz.pridador.catalog.detail.discussion.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

// Syncs the view model before an intents flow starts collecting.
fun <T> postSyncContinuation(
    viewModel: DiscussionWritePostViewModel,
): suspend FlowCollector<T>.() -> Unit = {
    viewModel.postSync()
}
