/*
 * Turns each phone number from the upstream flow into a state modifier that sets navCommand to a
 * DialPhoneCommand for that number.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.navigation.command.DialPhoneCommand
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateModifierFlow constructor(
    private val upstream: Flow<String>,
    private val viewModel: ProductDetailViewModel,
) : Flow<StateModifier<ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductDetailViewState>>) {
        // Numbers are passed on as received, with no check for empty or malformed strings.
        this.upstream.collect { phoneNumber: String ->
            collector.emit(viewModel.stateModifier { copy(navCommand = DialPhoneCommand(phoneNumber)) })
        }
    }

}
