/*
 * For each LocaleParams it receives, it emits the modifier that the view model's stateModifier
 * builds from a lambda. The lambda applies an IntroStateModifier for those params to its receiver
 * state, which copies params.intro into it.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.LocaleParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

class LocaleParamsStateMapper constructor(
    private val downstream: FlowCollector<StateModifier<LocaleViewState>>,
    private val viewModel: LocaleSettingsViewModel
) : FlowCollector<LocaleParams> {
    override suspend fun emit(params: LocaleParams) {
        // The first parameter of stateModifier keeps its default; the modifier goes last
        downstream.emit(
            viewModel.stateModifier { IntroStateModifier(params).invoke(this) }
        )
    }
}
