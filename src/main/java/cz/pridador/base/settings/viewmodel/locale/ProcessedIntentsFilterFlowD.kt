package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Processed intents filter for [LocaleIntent.OnSelectableLabelButtonClicked].
 *
 * It takes the source and collects the values.
 * It uses a [ProcessedIntentsFilterCollectorD] to collect the values.
 * It emits the pair if the first element is an instance of
 * [LocaleIntent.OnSelectableLabelButtonClicked].
 *
 * @param source The source [Flow] to collect values from.
 */
internal class ProcessedIntentsFilterFlowD(
    private val source: Flow<Pair<*, *>>
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        // Each collect re-collects source through a new filtering collector. Order is kept, and
        // exceptions from source or downstream pass through uncaught.
        source.collect(ProcessedIntentsFilterCollectorD(collector))
    }
}
