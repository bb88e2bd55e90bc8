package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

class RatingFlowCollector<T>(private val collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnRatingChanged>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream values must be Numbers or this cast throws; an Int 4 becomes 4.0f.
        collector.emit(AppRatingAction.OnRatingChanged((value as Number).toFloat()))
    }
}
