/*
 * Replaces the state's content with a new, empty DataResult.Error and keeps every other field of
 * the state.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult

object ResetContentStateModifier : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState): WizardState {
        return stateModifier.copy(contentState = DataResult.Error())
    }
}
