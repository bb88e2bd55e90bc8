/*
 * Turns intent-and-state pairs into the non-null params that each ViewInitialized intent carries,
 * and skips intents with null params.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PickImageParamsFlow(
    private val source: Flow<Pair<PickImageAction, DynamicFormPickImageViewState?>>
) : Flow<DynamicFormPickImageParams> {

    override suspend fun collect(collector: FlowCollector<DynamicFormPickImageParams>) {
        // The source must carry only ViewInitialized intents, such as LaunchIntentFlow gives,
        // because the collector casts each one.
        source.collect(PickImageParamsCollector(collector))
    }
}
