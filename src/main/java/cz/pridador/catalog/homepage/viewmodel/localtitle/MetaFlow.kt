/*
 * Exposes an upstream flow as a flow of Meta values, collecting it through a MetaMapCollector that
 * reads the meta from view-initialized events.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.model.data.Meta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MetaFlow<T>(private val upstream: Flow<T>): Flow<Meta> {

    override suspend fun collect(collector: FlowCollector<Meta>) {
        upstream.collect(MetaMapCollector<T>(collector))
    }
}
