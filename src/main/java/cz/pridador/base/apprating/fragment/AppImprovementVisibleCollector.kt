/*
 * Passes the appImprovementVisible flag of every incoming AppRatingViewState on to the wrapped
 * Boolean collector, one emission per state.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.FlowCollector

class AppImprovementVisibleCollector (private val collector: FlowCollector<Boolean>): FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        collector.emit(value.appImprovementVisible)
    }
}
