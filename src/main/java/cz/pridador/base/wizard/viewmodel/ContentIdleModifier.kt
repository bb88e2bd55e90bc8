/*
 * Reducer that sets contentState to DataResult.Loading, keeping all other WizardState fields
 * unchanged.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult

internal object ContentIdleModifier : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) =
        stateModifier.copy(contentState = DataResult.Loading)
}
