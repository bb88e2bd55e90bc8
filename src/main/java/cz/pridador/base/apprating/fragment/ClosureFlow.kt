/*
 * Emits one OnDismissClicked action for each upstream value, whatever its type; each collect call
 * starts a fresh collection of source.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

class ClosureFlow(private val source: kotlinx.coroutines.flow.Flow<*>) : kotlinx.coroutines.flow.Flow<AppRatingAction.OnDismissClicked> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnDismissClicked>) {
        source.collect(ClosureFlowCollector(collector))
    }
}
