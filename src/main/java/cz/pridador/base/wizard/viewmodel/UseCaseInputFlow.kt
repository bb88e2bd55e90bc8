/*
 * Turns action-state pairs into OnNextPageClicked inputs via UseCaseInputCollector; pairs whose
 * contentState is not DataResult.Success emit nothing, so this flow can emit fewer items than
 * upstream.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.wizard.viewmodel.usecase.GoToNextPageUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UseCaseInputFlow(
    private val upstream: Flow<Pair<WizardAction, WizardState>>
) : Flow<GoToNextPageUseCase.OnNextPageClicked> {

    override suspend fun collect(collector: FlowCollector<GoToNextPageUseCase.OnNextPageClicked>) =
        upstream.collect(UseCaseInputCollector(collector))
}
