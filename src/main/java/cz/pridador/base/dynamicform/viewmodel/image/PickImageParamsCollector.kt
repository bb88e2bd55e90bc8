package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import kotlinx.coroutines.flow.FlowCollector

internal class PickImageParamsCollector(
    private val collector: FlowCollector<DynamicFormPickImageParams>
) : FlowCollector<Pair<PickImageAction, DynamicFormPickImageViewState?>> {

    // Incoming intents are expected to be ViewInitialized; only non-null params are passed on.
    override suspend fun emit(pair: Pair<PickImageAction, DynamicFormPickImageViewState?>) {
        val (intent, _) = pair
        // Any other action type throws ClassCastException here and ends the collection; the paired
        // state is ignored.
        val pickIntent = intent as PickImageAction.ViewInitialized
        pickIntent.params?.let { collector.emit(it) }
    }
}
