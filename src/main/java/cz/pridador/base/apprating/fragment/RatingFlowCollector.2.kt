package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.FlowCollector

class RatingFlowCollector (private val collector: FlowCollector<Float>): FlowCollector<AppRatingViewState> {
    /**
     * Forwards rating unchanged, even when it repeats the previous state's value.
     */
    override suspend fun emit(value: AppRatingViewState) {
        collector.emit(value.rating)
    }
}
