/*
 * Turns each resource state from an action's result into exactly one view-state modifier and emits
 * it downstream, in arrival order. Success goes to the view model's navigation-command modifier,
 * Error to its error modifier, and Loading or Empty to a modifier built from
 * ClearOptionsStateModifier.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps ResourceState to state modifiers
 */
class ActionToStateModifierCollector(
    private val collector: FlowCollector<StateModifier<FastOrderViewState>>,
    private val viewModel: FastOrderViewModel,
) : FlowCollector<ResourceState<NavCommand?>> {
    override suspend fun emit(value: ResourceState<NavCommand?>) {
        val modifier =
            when (value) {
                is ResourceState.Success -> {
                    viewModel.navCommandStateModifier(value.data)
                }
                is ResourceState.Error -> {
                    // Only the message derived from the throwable reaches the error modifier; the
                    // throwable itself is not passed on.
                    getMessageWithFallback(value.throwable).let { message ->
                        viewModel.errorStateModifier(message)
                    }
                }
                is ResourceState.Loading,
                is ResourceState.Empty,
                -> {
                    // Loading and Empty share this branch and get the same modifier.
                    viewModel.stateModifier { ClearOptionsStateModifier(this) }
                }
            }

        collector.emit(modifier)
    }
}
