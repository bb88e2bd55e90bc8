/*
 * Gives the wizard state a cancel navigation command when the wizard is loaded. The loaded
 * wizard's forceRun flag picks which command. Any state whose content is not a loaded wizard
 * passes through unchanged.
 */
package cz.pridador.base.wizard.viewmodel

import app.navigation2.AppNavigation
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.wizard.model.WizardInfo

class CancelStateModifier(
    private val appNavigation: AppNavigation
) : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState): WizardState {
        val contentState = stateModifier.contentState

        if (contentState !is DataResult.Success<WizardInfo>) return stateModifier

        // A forced run navigates through homeActivityWithNewTask. Otherwise the screen finishes
        // with the CANCELED result code.
        val navCommand = if (contentState.data.forceRun) {

            appNavigation.homeActivityWithNewTask(null)

        } else {

            FinishCommand2(
                result = FinishCommand2.ResultCode.CANCELED,
            )
        }
        return stateModifier.copy(
            navCommand = navCommand
        )
    }
}
