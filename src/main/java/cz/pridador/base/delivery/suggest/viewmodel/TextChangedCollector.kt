/*
 * For each text value, emits a state modifier built through the view model that sets clearVisible
 * to whether the text is non-empty.
 */
package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class TextChangedCollector<T>(
    private val collector: FlowCollector<StateModifier<DeliverySuggestViewState>>,
    private val viewModel: DeliverySuggestViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            viewModel.stateModifier {
                // For example, "" gives false and "ab" gives true; the cast expects the String
                // that TextChangedFlow supplies.
                copy(clearVisible = (value as String).isNotEmpty())
            }
        )
    }
}
