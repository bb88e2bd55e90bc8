/*
 * Builds LoadWizardParams positionally from the action's wizardKey, resultPermissions and
 * forceRun. The argument order must therefore match the params constructor.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.wizard.viewmodel.usecase.LoadWizardUseCase

class RunWizardMapper {

    suspend operator fun invoke(pair: Pair<WizardAction, WizardState>, action: WizardAction.OnViewInitialized): LoadWizardUseCase.LoadWizardParams {
        return LoadWizardUseCase.LoadWizardParams(
            action.wizardKey,
            action.resultPermissions,
            action.forceRun,
        )
    }
}
