/*
 * Reducer that sets navCommand to a FinishCommand2 carrying ResultCode.OK, keeping the rest of the
 * WizardState.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.navigation.command.FinishCommand2

internal object OkStatusModifier : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) =
        stateModifier.copy(navCommand = FinishCommand2(FinishCommand2.ResultCode.OK))
}
