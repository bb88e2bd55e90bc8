/*
 * Turns a view-state flow into a flow of nullable string resources. Each collect starts a new
 * collection of the source, with RatingStateMsgCollector wrapped around the caller's collector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringResourceFlow(
    private val source: Flow<AppRatingViewState>,
) : Flow<StringResource?> {
    override suspend fun collect(collector: FlowCollector<StringResource?>) {
        source.collect(RatingStateMsgCollector(collector))
    }
}
