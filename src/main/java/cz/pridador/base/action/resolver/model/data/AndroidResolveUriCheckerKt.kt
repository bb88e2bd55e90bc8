/*
 * Provides a checker for notification launches that reports neither an external opening nor a
 * component match.
 */
package cz.pridador.base.action.resolver.model.data

import cz.pridador.base.api.action.api.model.ResolveUriChecker

fun ResolveUriChecker.Companion.fromNotification(): ResolveUriChecker {
  return object : ResolveUriChecker {
    override fun isOpenFromOtherApp(): Boolean = false

    override fun isSameComponent(componentName: String): Boolean = false
  }
}
