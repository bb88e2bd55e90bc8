/*
 * Forwards each list downstream only while the fragment's consUpdating flag is false; lists
 * arriving while it is true are dropped.
 */
package cz.pridador.catalog.detail.review.fragment.write

import kotlinx.coroutines.flow.FlowCollector

internal class SecondListFilterCollector(
    private val collector: FlowCollector<List<String>>,
    private val fragment: DetailWriteReviewFragment
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        if (!fragment.consUpdating) {
            collector.emit(value)
        }
    }
}
