/*
 * Emits one state modifier downstream for each incoming share-params value, built through the view
 * model.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

// Maps share params to a state modifier that sets a share command.
class StateModifierCollector(private val downstream: FlowCollector<StateModifier<ProductListViewState>>, private val viewModel: ProductListViewModel) : FlowCollector<ShareCommand.Params> {
    override suspend fun emit(value: ShareCommand.Params) {
        downstream.emit(
            viewModel.stateModifier {
                // Data-class copy keeps every other state field and replaces only navCommand with
                // a share command built from these params.
                copy(navCommand = ShareCommand(value))
            }
        )
    }
}
