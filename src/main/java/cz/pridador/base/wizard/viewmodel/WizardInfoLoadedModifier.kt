/*
 * Reducer built with a WizardInfo that sets contentState to DataResult.Success wrapping it,
 * keeping other fields.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.wizard.model.WizardInfo

internal class WizardInfoLoadedModifier(private val info: WizardInfo) : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) =
        stateModifier.copy(contentState = DataResult.Success(info))
}
