/*
 * Each collection collects the upstream through MapNotNullCollector. Action-state pairs become
 * OnPermissionClosed inputs, and pairs without loaded wizard content are skipped.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.wizard.viewmodel.usecase.GoToNextPageUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow(private val upstream: Flow<Pair<WizardAction, WizardState>>) : Flow<GoToNextPageUseCase.OnPermissionClosed> {
    override suspend fun collect(collector: FlowCollector<GoToNextPageUseCase.OnPermissionClosed>) {
        upstream.collect(MapNotNullCollector(collector))
    }
}
