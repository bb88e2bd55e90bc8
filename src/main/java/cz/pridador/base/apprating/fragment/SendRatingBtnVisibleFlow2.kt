/*
 * Turns a view-state flow into a Boolean flow. Each collect starts a new collection of the source,
 * with SendRatingBtnVisibleCollector2 wrapped around the caller's collector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendRatingBtnVisibleFlow2(
    private val source: Flow<AppRatingViewState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SendRatingBtnVisibleCollector2(collector))
    }
}
