/*
 * Adapts any upstream flow into a flow of dismiss actions, so every upstream value becomes one
 * OnDismissClicked regardless of its type.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

class ActionFlow(private val source: kotlinx.coroutines.flow.Flow<*>) : kotlinx.coroutines.flow.Flow<AppRatingAction.OnDismissClicked> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnDismissClicked>) {
        source.collect(ActionFlowCollector(collector))
    }
}
