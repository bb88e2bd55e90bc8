package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.FlowCollector

/** Forwards only the pending (non-null) send-button visibility events. */
class SendRatingBtnVisibleCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        // States whose asEvent is null emit nothing, so downstream can see fewer values than
        // source.
        value.sendRatingBtnVisible.asEvent?.let { downstream.emit(it) }
    }
}
