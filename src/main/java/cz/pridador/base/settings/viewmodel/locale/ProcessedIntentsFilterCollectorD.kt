/*
 * Passes on only those pairs whose first element is a LocaleIntent.OnSelectableLabelButtonClicked,
 * and ProcessedIntentsFilterFlowD wraps each collector of its source with it.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

/**
 * Processed intents filter collector for [LocaleIntent.OnSelectableLabelButtonClicked].
 *
 * @param collector Wrapped [FlowCollector]
 */
internal class ProcessedIntentsFilterCollectorD(
    private val collector: FlowCollector<Pair<*, *>>
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        val (intent, _) = value
        // Only the intent decides; the whole pair goes on unchanged, and any other pair is dropped
        // without error.
        if (intent is LocaleIntent.OnSelectableLabelButtonClicked) {
            collector.emit(value)
        }
    }
}
