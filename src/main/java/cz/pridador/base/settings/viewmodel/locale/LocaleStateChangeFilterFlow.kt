/*
 * Wraps the upstream of flag-tagged click and state pairs and passes on only those tagged false,
 * through LocaleStateChangeFilterCollector. LocaleStateSecondFilterFlow does the opposite split.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose flag is false.
 */
class LocaleStateChangeFilterFlow(
    private val upstream : Flow<Pair<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>, Boolean>>
    ) : Flow<Pair<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>, Boolean>>) {
        // Each downstream collector gets its own wrapping collector, so collections share no
        // state.
        upstream.collect(LocaleStateChangeFilterCollector(collector))
    }
}
