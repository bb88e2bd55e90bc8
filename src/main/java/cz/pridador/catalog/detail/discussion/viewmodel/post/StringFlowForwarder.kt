/*
 * Turns a flow of (PostAction, view state) pairs into a String flow by collecting the source
 * through a ProductIdStringCollector for each downstream collector.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Pair<PostAction, DiscussionPostListViewState>>.StringFlowForwarder(): Flow<String> = object : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        this@StringFlowForwarder.collect(ProductIdStringCollector(collector))
    }
}
