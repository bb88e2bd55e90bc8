package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the view initialization intent to its intro flag.
 */
class IntroFlow2(
    private val upstream : Flow<Pair<LocaleIntent.OnViewInitialized, LocaleViewState>>
    ) : Flow<Boolean> {
    /**
     * Emits one intro flag per initialization intent and ignores the paired view state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IntroFlowCollector(collector))
    }
}
