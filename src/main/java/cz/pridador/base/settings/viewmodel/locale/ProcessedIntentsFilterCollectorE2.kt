package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

/**
 * Processed intents filter collector for [LocaleIntent.OnViewInitialized].
 *
 * @param collector Wrapped [FlowCollector]
 */
internal class ProcessedIntentsFilterCollectorE2(
    private val collector: FlowCollector<Pair<*, *>>
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        val (intent, _) = value
        // Other intents are dropped silently. A matching pair is forwarded whole and unchanged.
        if (intent is LocaleIntent.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
