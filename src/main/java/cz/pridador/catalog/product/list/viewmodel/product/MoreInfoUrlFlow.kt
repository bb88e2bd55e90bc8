/*
 * Wraps a source flow into a Flow of URL strings by collecting it through MoreInfoUrlCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoreInfoUrlFlow<T>(
    private val flow: Flow<T>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(MoreInfoUrlCollector(collector))
    }
}
