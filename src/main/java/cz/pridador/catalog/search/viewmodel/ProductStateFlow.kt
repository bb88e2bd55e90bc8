package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream must emit ProductSuggest values, and each item becomes one state modifier tied to
 * the view model.
 */
internal class ProductStateFlow(private final val source: Flow<*>,
    private final val viewModel: SuggestViewModel) : Flow<StateModifier<SuggestViewState>> {
    public override suspend
    fun collect(collector: FlowCollector<StateModifier<SuggestViewState>>) {
        source.collect(ProductStateCollector(collector, viewModel))
    }
}
