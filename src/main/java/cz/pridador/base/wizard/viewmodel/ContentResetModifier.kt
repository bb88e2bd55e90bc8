/*
 * Reducer that sets contentState to a new DataResult.Error, copying every other WizardState field
 * unchanged.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ContentResetModifier : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) =
        stateModifier.copy(contentState = DataResult.Error())
}
