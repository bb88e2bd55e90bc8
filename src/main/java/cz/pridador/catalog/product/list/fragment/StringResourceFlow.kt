/*
 * Exposes a ParamListViewState flow as a Flow<StringResource>. Each collect call starts its own
 * collection of the source through a new StringResourceCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringResourceFlow(private val source: Flow<ParamListViewState>) : Flow<StringResource> {
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        // Suspends until the source completes; exceptions from the source or the downstream
        // collector reach the caller.
        return source.collect(StringResourceCollector(collector))
    }
}
