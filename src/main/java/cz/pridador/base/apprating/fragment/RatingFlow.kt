package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

/**
 * Turns each upstream value into one OnRatingClicked action, in the collecting coroutine.
 */
class RatingFlow(private val source: kotlinx.coroutines.flow.Flow<*>) : kotlinx.coroutines.flow.Flow<AppRatingAction.OnRatingClicked> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnRatingClicked>) {
        source.collect(RatingFlowCollector(collector))
    }
}
