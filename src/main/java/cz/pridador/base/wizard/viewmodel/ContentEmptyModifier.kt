/*
 * Reducer that sets contentState to a new DataResult.Error, keeping all other WizardState fields.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ContentEmptyModifier : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) =
        stateModifier.copy(contentState = DataResult.Error())
}
