/*
 * Wraps a list of permission groups to be checked together.
 */
package cz.pridador.base.wizard.model

data class CheckPermissionsRequest(val permissions: List<Permissions>)
