/*
 * Wraps an upstream flow so that collecting it yields banner names through BannerNameCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BannerNameFlow(
    private val upstream: Flow<Any>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call builds a new collector around the caller's collector.
        upstream.collect(BannerNameCollector(collector))
    }
}
