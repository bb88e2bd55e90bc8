package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToStateModifierFlowCollector<T>(
    private val downstream: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other upstream value throws ClassCastException here. Each value yields one modifier
        // that stores it as an Event in scrollTo.
        val scrollType = value as ScrollRequest.ScrollType
        val modifierStateModifier = viewModel.stateModifier {
            copy(
                scrollTo = Event(scrollType),
            )
        }
        downstream.emit(modifierStateModifier)
    }
}
