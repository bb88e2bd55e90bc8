/*
 * Turns any untyped event flow into a flow of ReviewAction.Started, with one action per source
 * emission. It does this by collecting the source through ObjectEventCollector each time collect
 * is called.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObjectEventFlow(
    private val flow: Flow<@JvmSuppressWildcards Any?>
) : Flow<ReviewAction.Started> {

    override suspend fun collect(
        collector: FlowCollector<ReviewAction.Started>
    ) {
        flow.collect(
            ObjectEventCollector(
                collector = collector
            )
        )
    }

}
