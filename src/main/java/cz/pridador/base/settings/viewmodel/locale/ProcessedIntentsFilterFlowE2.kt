package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Processed intents filter for [LocaleIntent.OnViewInitialized].
 *
 * It takes the source and collects the values.
 * It uses a [ProcessedIntentsFilterCollectorE2] to collect the values.
 * It emits the pair if the first element is an instance of
 * [LocaleIntent.OnViewInitialized].
 *
 * @param source The source [Flow] to collect values from.
 */
internal class ProcessedIntentsFilterFlowE2(
    private val source: Flow<Pair<*, *>>
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        // Each collect re-collects source through a new filtering collector. Order is kept, and
        // exceptions pass through uncaught.
        source.collect(ProcessedIntentsFilterCollectorE2(collector))
    }
}
