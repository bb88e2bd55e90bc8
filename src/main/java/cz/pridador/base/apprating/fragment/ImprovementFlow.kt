/*
 * Turns each upstream value, used only as a trigger, into an OnSendRatingClicked action built from
 * the fragment's current rating bar and improvement text field.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingAction

class ImprovementFlow(private val source: kotlinx.coroutines.flow.Flow<*>, private val fragment: AppRatingFragment) :
    kotlinx.coroutines.flow.Flow<AppRatingAction.OnSendRatingClicked> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AppRatingAction.OnSendRatingClicked>) {
        source.collect(ImprovementFlowCollector(collector, fragment))
    }
}
