/*
 * Passes on only those intent-and-state pairs whose intent is PickImageAction.OnCameraPermission.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.FlowCollector

internal class CancelIntentCollector(private val collector: FlowCollector<Pair<PickImageAction, DynamicFormPickImageViewState?>>) :
    FlowCollector<Pair<PickImageAction, DynamicFormPickImageViewState?>> {

    override suspend fun emit(pair: Pair<PickImageAction, DynamicFormPickImageViewState?>) {
        val (intent, _) = pair
        // Any other intent is dropped without a trace, and a matching pair goes on unchanged, even
        // when its state is null.
        if (intent is PickImageAction.OnCameraPermission) {
            collector.emit(pair)
        }
    }
}
