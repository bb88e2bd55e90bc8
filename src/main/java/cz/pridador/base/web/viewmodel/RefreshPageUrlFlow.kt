/*
 * Maps a flow of event pairs to the refreshed page URLs they carry, handing each element to a new
 * RefreshPageUrlCollector per collection.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshPageUrlFlow(
    private val upstream: Flow<Pair<WebEvent.OnWebEventEmitted, *>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            RefreshPageUrlCollector(
                collector
            )
        )
    }
}
