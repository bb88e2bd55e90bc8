/*
 * Drops the Boolean flag from each tagged pair through LocaleStateFirstCollector, which leaves the
 * intent and view state pair. The value of the flag does not affect what passes.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the non-null first part of each pair.
 */
class LocaleStateFirstFlow(
    private val upstream : Flow<Pair<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>, Boolean>>
    ) : Flow<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>>) {
        // Only the non-null inner pairs reach the collector.
        upstream.collect(LocaleStateFirstCollector(collector))
    }
}
