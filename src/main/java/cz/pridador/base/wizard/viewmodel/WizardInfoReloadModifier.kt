/*
 * Reducer that replaces contentState with DataResult.Success holding the given WizardInfo, copying
 * all other fields.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.wizard.model.WizardInfo

internal class WizardInfoReloadModifier(private val info: WizardInfo) : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) =
        stateModifier.copy(contentState = DataResult.Success(info))
}
