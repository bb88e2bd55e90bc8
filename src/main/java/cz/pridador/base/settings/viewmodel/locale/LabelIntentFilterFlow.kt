/*
 * Wraps the upstream so that each collection installs a fresh LabelIntentFilterCollector, which
 * lets only retry-click pairs through.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs holding a [LocaleIntent.OnRetryClicked] intent.
 */
class LabelIntentFilterFlow(
    private val upstream : Flow<Pair<LocaleIntent, LocaleViewState>>
    ) : Flow<Pair<LocaleIntent, LocaleViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<LocaleIntent, LocaleViewState>>) {
        // Nothing flows until a caller collects, and each collect call collects the upstream
        // again.
        upstream.collect(LabelIntentFilterCollector(collector))
    }
}
