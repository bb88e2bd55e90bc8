/*
 * Sealed screen type that adds a group id and the permissions it requests.
 */
package cz.pridador.base.wizard.model.screen

import cz.pridador.base.wizard.model.Permissions

sealed interface PermissionScreen : Screen {
    val groupId: Int
    val permissions: Permissions
}
