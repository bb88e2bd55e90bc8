/*
 * Narrows a flow of intent-and-state pairs to those whose intent is OnCameraPermission, filtering
 * through CancelIntentCollector.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CancelIntentFlow(
    private val source: Flow<Pair<PickImageAction, DynamicFormPickImageViewState?>>
) : Flow<Pair<PickImageAction, DynamicFormPickImageViewState?>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<PickImageAction, DynamicFormPickImageViewState?>>
    ) {
        // Each collect call starts a new collection of the source, with a new filtering collector
        // around the caller's one.
        source.collect(CancelIntentCollector(collector))
    }
}
