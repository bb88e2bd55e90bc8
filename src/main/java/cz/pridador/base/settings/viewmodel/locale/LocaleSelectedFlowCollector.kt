/*
 * For each selected locale, builds a state modifier with the view model's stateModifier helper and
 * forwards it unless the helper returns null.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import kotlinx.coroutines.flow.FlowCollector

class LocaleSelectedFlowCollector<T>(
    private val collector : FlowCollector<StateModifier<LocaleViewState>>,
    private val viewModel : LocaleSettingsViewModel
    ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val model = value as UserLocaleSetting
        // The lambda maps a state it to a copy with model selected, through copyAndSelectLocale.
        viewModel.stateModifier {
            viewModel.copyAndSelectLocale(it, model)
        }?.also {
            collector.emit(it)
        }
    }
}
