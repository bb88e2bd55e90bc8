/*
 * Two adapters read sendRatingBtnVisible from each AppRatingViewState: the first forwards the
 * Event<Boolean> wrapper as is, and the second unwraps it through asEvent and emits only non-null
 * values.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.FlowCollector

class SendRatingBtnVisibleCollector (private val collector: FlowCollector<Event<Boolean>>): FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        // The whole Event is passed on, so any unwrapping is left to the downstream collector.
        collector.emit(value.sendRatingBtnVisible)
    }
}

/** Forwards only the pending (non-null) send-button visibility events. */
class SendRatingBtnVisibleCollector2(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        value.sendRatingBtnVisible.asEvent?.let { downstream.emit(it) }
    }
}
