/*
 * Intents that the wizard's MVI view model receives. One starts a wizard by key with a forceRun
 * flag and already known permission results, one restores a saved state, and the rest carry
 * navigation and completion signals.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.wizard.model.WizardSavedState

sealed class WizardAction : MviIntent {
    // Initialize the Wizard
    data class OnViewInitialized(
        val wizardKey: Int,
        val forceRun: Boolean,
        val resultPermissions: Map<String, Permission>
    ) : WizardAction()

    data class OnRestoreWizard(val wizardSavedState: WizardSavedState) : WizardAction()

    object OnNextScreen : WizardAction()
    object OnPreviousScreen : WizardAction()
    object OnBackPressed : WizardAction()
    object OnScreenFinished : WizardAction()
    object OnSkipped : WizardAction()
    object OnWizardCompleted : WizardAction()
    /**
     * Carries the name of a single permission.
     */
    data class OnPermissionsClosed(val permissionName: String) : WizardAction()
}
