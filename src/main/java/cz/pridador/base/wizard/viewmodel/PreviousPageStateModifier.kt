/*
 * Moves a loaded wizard back one page by lowering selectedPageIndex inside the Success content. A
 * state that is not loaded, or is already on the first page, is returned as is.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.wizard.model.WizardInfo

object PreviousPageStateModifier : (WizardState) -> WizardState {
    override fun invoke(stateModifier: WizardState): WizardState {
        val contentState = stateModifier.contentState

        if (contentState !is DataResult.Success<WizardInfo>) return stateModifier

        val wizardInfo = contentState.data

        val previousPage = wizardInfo.selectedPageIndex - 1

        // Index 0 is the lower bound and stays 0 rather than becoming -1. Starting from index 3,
        // the result is index 2.
        return if (wizardInfo.selectedPageIndex > 0) {

            val newWizardInfo = wizardInfo.copy(
                selectedPageIndex = previousPage,
            )

            stateModifier.copy(contentState = contentState.copy(data = newWizardInfo))
        } else {

            stateModifier
        }
    }
}
