/*
 * Ignores the received value and emits OnDismissClicked to the wrapped collector, so one upstream
 * value yields exactly one dismiss action.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

class ClosureFlowCollector<T>(private val collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnDismissClicked>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(AppRatingAction.OnDismissClicked)
    }
}
