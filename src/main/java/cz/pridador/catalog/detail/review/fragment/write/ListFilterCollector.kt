/*
 * Forwards each list downstream only while the fragment's prosUpdating flag is false, checking it
 * again at every emit; lists arriving while it is true are dropped, not queued.
 */
package cz.pridador.catalog.detail.review.fragment.write

import kotlinx.coroutines.flow.FlowCollector

internal class ListFilterCollector(
    private val collector: FlowCollector<List<String>>,
    private val fragment: DetailWriteReviewFragment
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        if (!fragment.prosUpdating) {
            collector.emit(value)
        }
    }
}
