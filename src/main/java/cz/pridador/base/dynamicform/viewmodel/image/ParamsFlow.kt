/*
 * Adapts a stream of params into state modifiers that write each value into the state. When the
 * upstream emits several times, each later value replaces the earlier one.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParamsFlow(
    private val upstream: Flow<DynamicFormPickImageParams>,
    private val viewModel: DynamicFormPickImageViewModel
) : Flow<StateModifier<DynamicFormPickImageViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<DynamicFormPickImageViewState>>
    ) {
        upstream.collect {
            // The emitted params value is captured in a new ParamsStateModifier, which is then
            // applied to the state passed in as receiver.
            collector.emit(viewModel.stateModifier { ParamsStateModifier(it)(this) })
        }
    }
}
