/*
 * A wizard-state transform for the end of the wizard: it sets a navigation command only when
 * content is loaded, and returns any other state unchanged.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.DataResult
import app.navigation2.AppNavigation

/**
 * Modify state to navigate to Home Activity or finish activity with RESULT_OK
 *
 */
internal class NavigateHomeModifier(private val appNavigation: AppNavigation) : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) = (stateModifier.contentState as? DataResult.Success)?.let {
        // When forceRun is set, it opens the home activity as a new task; otherwise it finishes
        // with an OK result.
        val finishCommand = if (it.data.forceRun) appNavigation.homeActivityWithNewTask(null) else FinishCommand2(FinishCommand2.ResultCode.OK)
        stateModifier.copy(navCommand = finishCommand)
    } ?: stateModifier
}
