/*
 * Answers launch-origin questions from the wrapped Context: an external opening means a
 * DelegateActivity started with a VIEW intent, and component matching compares the context's
 * runtime class name.
 */
package cz.pridador.base.action.resolver.model.data

import android.content.Context
import cz.pridador.base.api.action.api.model.ResolveUriChecker
import cz.pridador.base.delegate.activity.DelegateActivity

class AndroidResolveUriChecker(private val context: Context) : ResolveUriChecker {
  override fun isOpenFromOtherApp(): Boolean =
    context is DelegateActivity && context.intent != null &&
        context.intent.action == "android.intent.action.VIEW"

  override fun isSameComponent(componentName: String): Boolean {
    return context::class.java.name.contentEquals(componentName)
  }
}
