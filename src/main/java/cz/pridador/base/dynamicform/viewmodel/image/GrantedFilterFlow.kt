/*
 * Narrows a stream of camera-permission results to the granted ones by wrapping the downstream
 * collector in a GrantedFilterCollector.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GrantedFilterFlow(
    private val source: Flow<Pair<PickImageAction.OnCameraPermission, DynamicFormPickImageViewState>>
) : Flow<Pair<PickImageAction.OnCameraPermission, DynamicFormPickImageViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<PickImageAction.OnCameraPermission, DynamicFormPickImageViewState>>) {
        // Every collect re-collects source with a new filtering collector, so separate subscribers
        // run independent collections.
        source.collect(
            GrantedFilterCollector(collector)
        )
    }

}
