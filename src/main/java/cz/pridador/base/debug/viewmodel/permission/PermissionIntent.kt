/*
 * Defines the actions sent to the permission view model: dismissing, retrying, clicking an item by
 * tag, and requesting permissions or reporting their results.
 */
package cz.pridador.base.debug.viewmodel.permission

import cz.pridador.base.utils.mvi.MviIntent

sealed class PermissionIntent : MviIntent {

    object OnDismissed : PermissionIntent()

    object OnRetry : PermissionIntent()

    data class OnPermissionsResult(
        val granted: List<Boolean>,
    ) : PermissionIntent()

    data class OnItemClicked(val tag: String) : PermissionIntent()

    object OnRequestPermission : PermissionIntent()
}
