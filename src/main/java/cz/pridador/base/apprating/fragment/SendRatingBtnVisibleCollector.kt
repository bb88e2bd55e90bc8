package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.utils.mvi.Event
import kotlinx.coroutines.flow.FlowCollector

class SendRatingBtnVisibleCollector (private val collector: FlowCollector<Event<Boolean>>): FlowCollector<AppRatingViewState> {
    /**
     * The Event is passed through as held by the state, not wrapped anew.
     */
    override suspend fun emit(value: AppRatingViewState) {
        collector.emit(value.sendRatingBtnVisible)
    }
}
