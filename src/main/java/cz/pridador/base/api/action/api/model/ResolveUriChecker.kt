/*
 * Declares two yes-or-no checks: whether opening came from another app, and whether it matches a
 * given component name.
 */
package cz.pridador.base.api.action.api.model

interface ResolveUriChecker {
    fun isOpenFromOtherApp(): Boolean
    fun isSameComponent(componentName: String): Boolean

    companion object
}
