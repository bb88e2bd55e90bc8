package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.search.model.data.ProductSuggest
import kotlinx.coroutines.flow.FlowCollector

/** Turns each clicked product suggestion into a state modifier that sets the navigation command. */
internal class ProductStateCollector(public final val collector:
        FlowCollector<StateModifier<SuggestViewState>>, private final val viewModel: SuggestViewModel) :
    FlowCollector<Any?> {
    /**
     * Each item gets a new ProductSuggestStateModifier, so each click yields its own navigation
     * command. Values that aren't ProductSuggest throw.
     */
    public override suspend fun emit(value: Any?): Unit =
        collector.emit(viewModel.stateModifier(stateModifier = ProductSuggestStateModifier((value as ProductSuggest),
            viewModel)))
}
