/*
 * Feeds each UserLocaleSetting from the upstream through LocaleSelectedFlowCollector. The
 * collector asks the view model for a state modifier that selects that locale.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each selected locale into a state modifier that selects it.
 */
class LocaleSelectedFlow(
    private val upstream : Flow<UserLocaleSetting>,
    private val viewModel : LocaleSettingsViewModel
    ) : Flow<StateModifier<LocaleViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<LocaleViewState>>) {
        // The view model is handed on because the collector needs it both to build the modifier
        // and to copy the state.
        upstream.collect(LocaleSelectedFlowCollector(collector, viewModel))
    }
}
