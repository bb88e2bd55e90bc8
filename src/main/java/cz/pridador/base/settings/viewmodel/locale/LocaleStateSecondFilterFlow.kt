/*
 * Keeps only the tagged click and state pairs flagged true, through
 * LocaleStateSecondFilterCollector. Together with LocaleStateChangeFilterFlow, it splits one
 * stream by its flag.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose flag is true.
 */
class LocaleStateSecondFilterFlow(
    private val upstream : Flow<Pair<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>, Boolean>>
    ) : Flow<Pair<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>, Boolean>>) {
        // Pairs keep their flag, so a later stage such as LocaleStateFirstFlow can strip it.
        upstream.collect(LocaleStateSecondFilterCollector(collector))
    }
}
