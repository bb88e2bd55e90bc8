/*
 * Forwards one OnDismissClicked to the wrapped collector for each value received, ignoring the
 * value itself, even null.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

class ActionFlowCollector<T>(private val collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnDismissClicked>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(AppRatingAction.OnDismissClicked)
    }
}
