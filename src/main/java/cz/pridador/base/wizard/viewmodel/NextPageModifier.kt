/*
 * Advances the wizard by one page while content is loaded; any other state passes through
 * unchanged.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult

/**
 * Modify state when user can move to next step
 *
 */
internal object NextPageModifier : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) = (stateModifier.contentState as? DataResult.Success)?.let {
        // Index 2 with lastScreenIndex 3 becomes 3, but 3 stays 3, so the index never passes the
        // last screen.
        if (it.data.selectedPageIndex < it.data.lastScreenIndex) {
            // Increment screen index
            val newData = it.data.copy(selectedPageIndex = it.data.selectedPageIndex + 1)
            stateModifier.copy(contentState = it.copy(data = newData))
        } else {
            stateModifier
        }
    } ?: stateModifier
}
