/*
 * Exposes an upstream flow as a flow of banner names; the upstream is collected only when this
 * flow is collected.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannerNameFlow2<T>(private val upstream: Flow<T>): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(BannerNameCollector<T>(collector))
    }
}
