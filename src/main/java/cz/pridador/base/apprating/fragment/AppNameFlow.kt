/*
 * Maps each upstream value to an OnAppImprovementTextChanged action carrying that value as text;
 * the upstream must emit Strings or collection fails.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

class AppNameFlow(private val source: kotlinx.coroutines.flow.Flow<*>) : kotlinx.coroutines.flow.Flow<AppRatingAction.OnAppImprovementTextChanged> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnAppImprovementTextChanged>) {
        source.collect(AppNameFlowCollector(collector))
    }
}
