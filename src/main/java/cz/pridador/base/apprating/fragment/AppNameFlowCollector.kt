/*
 * Wraps each received value as the text of an OnAppImprovementTextChanged action for the wrapped
 * collector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

class AppNameFlowCollector<T>(private val collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnAppImprovementTextChanged>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a String makes the cast throw, ending collection.
        collector.emit(AppRatingAction.OnAppImprovementTextChanged((value as String)))
    }
}
