/*
 * Turns each action-state pair into an OnPermissionClosed input for GoToNextPageUseCase. Each
 * input pairs the action's permission name with the loaded wizard info. A pair whose content is
 * not a loaded wizard emits nothing.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.wizard.model.WizardInfo
import cz.pridador.base.wizard.viewmodel.usecase.GoToNextPageUseCase
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector(private val downstream: FlowCollector<GoToNextPageUseCase.OnPermissionClosed>) : FlowCollector<Pair<WizardAction, WizardState>> {
    override suspend fun emit(value: Pair<WizardAction, WizardState>) {
        val contentState: DataResult<WizardInfo> = value.second.contentState
        val success = if (contentState is DataResult.Success<WizardInfo>) contentState else null
        // Only a loaded wizard yields an input; anything else is skipped
        val input = if (success != null) {
            // The cast requires the upstream to carry only OnPermissionsClosed actions. Any other
            // action arriving with loaded content throws ClassCastException.
            GoToNextPageUseCase.OnPermissionClosed((value.first as WizardAction.OnPermissionsClosed).permissionName, success.data)
        } else {
            null
        }
        if (input != null) {
            downstream.emit(input)
        }
    }
}
