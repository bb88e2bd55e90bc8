/*
 * Carries a list of Boolean flags, one per checked entry.
 */
package cz.pridador.base.wizard.model

data class CheckPermissionsResult(val screenRequiresPermission: List<Boolean>)
