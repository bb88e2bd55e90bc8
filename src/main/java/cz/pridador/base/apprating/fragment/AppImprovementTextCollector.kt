/*
 * Adapts a downstream String collector to take AppRatingViewState values, passing on only each
 * state's appImprovementText and dropping states where it is null.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.FlowCollector

class AppImprovementTextCollector (private val collector: FlowCollector<String>): FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        // States without a text are skipped
        value.appImprovementText?.let {
            collector.emit(it)
        }

    }
}
