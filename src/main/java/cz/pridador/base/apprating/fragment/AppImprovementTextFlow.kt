/*
 * Turns a flow of AppRatingViewState into a Flow<String> of improvement texts by wrapping each
 * downstream collector in AppImprovementTextCollector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppImprovementTextFlow(private val source: Flow<AppRatingViewState>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(AppImprovementTextCollector(collector))
    }
}
