/*
 * Builds the parameters for restoring a wizard. The saved state comes from the restore action, and
 * the wizard key and forceRun flag come from the view-initialized action.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.wizard.viewmodel.usecase.LoadWizardUseCase

class ContinueRequestMapper {

    suspend operator fun invoke(
        restore: WizardAction.OnRestoreWizard,
        viewInitialized: WizardAction.OnViewInitialized
    ): LoadWizardUseCase.RestoreWizardParams {
        return LoadWizardUseCase.RestoreWizardParams(
            wizardKey = viewInitialized.wizardKey,
            wizardSavedState = restore.wizardSavedState,
            forceRun = viewInitialized.forceRun
        )
    }
}
