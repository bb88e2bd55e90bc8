/*
 * Exposes a flow of SearchStateImpl as a flow of SearchViewState: each collection wraps the
 * downstream collector in a FooterStateCollector.
 */
package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingFlow(private val flow: Flow<SearchStateImpl>) : Flow<SearchViewState> {
    override suspend fun collect(collector: FlowCollector<SearchViewState>) {
        flow.collect(FooterStateCollector(collector))
    }
}
