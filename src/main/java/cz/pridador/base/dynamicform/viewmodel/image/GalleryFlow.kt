/*
 * Turns each upstream element, whatever its value, into a state modifier that requests the gallery
 * screen.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: nothing runs until collect, and each collect collects upstream again.
 */
internal class GalleryFlow(
    private val upstream: Flow<Any>,
    private val viewModel: DynamicFormPickImageViewModel
) : Flow<StateModifier<DynamicFormPickImageViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<DynamicFormPickImageViewState>>
    ) {
        upstream.collect {
            // The lambda's receiver is the current state, which GalleryStateModifier maps to a
            // copy.
            collector.emit(viewModel.stateModifier { GalleryStateModifier(this) })
        }
    }
}
