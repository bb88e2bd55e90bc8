/*
 * Turns a flow of LocaleParams into a flow of LocaleViewState modifiers. Each collection wraps the
 * collector in a LocaleParamsStateMapper that shares this same view model.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.LocaleParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocaleParamsStateFlow constructor(
    private val upstream: Flow<LocaleParams>,
    private val viewModel: LocaleSettingsViewModel
) : Flow<StateModifier<LocaleViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<LocaleViewState>>) {
        upstream.collect(LocaleParamsStateMapper(collector, viewModel))
    }
}
