package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentTypeFilterFlow<T>(
    private val `$this_filter`: Flow<T>
) : Flow<T> {

    /**
     * Element type stays T; only BreadcrumbClicked pairs reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<T>) =
        `$this_filter`.collect(ProcessedIntentTypeFilterCollector(collector))
}
