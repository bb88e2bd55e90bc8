/*
 * Wraps an upstream list flow so that each collect routes its values through
 * SecondListFilterCollector, which drops any list emitted while the fragment's consUpdating is
 * true.
 */
package cz.pridador.catalog.detail.review.fragment.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondListFilterFlow(
    private val upstream: Flow<List<String>>,
    private val fragment: DetailWriteReviewFragment
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(
            collector = SecondListFilterCollector(
                collector = collector,
                fragment = fragment
            )
        )
    }
}
