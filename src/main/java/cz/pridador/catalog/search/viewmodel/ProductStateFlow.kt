package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream must emit ProductSuggest values, and each item becomes one state modifier tied to
 * this$0.
 */
internal class ProductStateFlow(private final val `$this_productState`: Flow<*>,
    private final val `this$0`: SuggestViewModel) : Flow<StateModifier<SuggestViewState>> {
    public override suspend
    fun collect(collector: FlowCollector<StateModifier<SuggestViewState>>) {
        `$this_productState`.collect(ProductStateCollector(collector, `this$0`))
    }
}
