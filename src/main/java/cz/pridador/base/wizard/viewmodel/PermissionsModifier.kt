package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event

/**
 * Modify state to request permissions
 *
 * @property permissions permissions to request
 */
internal class PermissionsModifier(private val permissions: List<String>) : (WizardState) -> WizardState {

    override fun invoke(stateModifier: WizardState) = (stateModifier.contentState as? DataResult.Success)?.let {
        // Permissions are requested only while content is loaded. Otherwise the request is dropped
        // and the state is returned unchanged.
        stateModifier.copy(permissionsRequest = Event(permissions))
    } ?: stateModifier
}
