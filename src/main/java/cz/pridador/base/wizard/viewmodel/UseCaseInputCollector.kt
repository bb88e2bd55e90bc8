package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.wizard.model.WizardInfo
import cz.pridador.base.wizard.viewmodel.usecase.GoToNextPageUseCase
import kotlinx.coroutines.flow.FlowCollector

class UseCaseInputCollector(
    private val downstream: FlowCollector<GoToNextPageUseCase.OnNextPageClicked>
) : FlowCollector<Pair<WizardAction, WizardState>> {

    // Emits a use case input only while the content is in the loaded state.
    override suspend fun emit(value: Pair<WizardAction, WizardState>) =
        (value.second.contentState as? DataResult.Success<WizardInfo>)?.let {
            // The input is built only from the loaded WizardInfo. When content is not Success, the
            // incoming event is dropped and nothing is emitted.
            downstream.emit(
                GoToNextPageUseCase.OnNextPageClicked(it.data)
            )
        } ?: Unit
}
