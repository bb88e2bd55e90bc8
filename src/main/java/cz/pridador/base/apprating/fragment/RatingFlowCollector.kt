/*
 * Holds two collectors for the rating flows: one turns incoming numbers into OnRatingClicked
 * actions, the other forwards the rating from each view state.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction
import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.FlowCollector

class RatingFlowCollector<T>(private val collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnRatingClicked>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any Number type is accepted, so an Int 4 becomes 4.0f; other values make the cast throw.
        collector.emit(AppRatingAction.OnRatingClicked((value as Number).toFloat()))
    }
}

class RatingFlowCollector2 (private val collector: FlowCollector<Float>): FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        collector.emit(value.rating)
    }
}
