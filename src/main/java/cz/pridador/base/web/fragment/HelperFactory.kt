/*
 * Supplier that builds a new JavaScriptHandler on every call.
 */
package cz.pridador.base.web.fragment

import cz.pridador.base.web.util.JavaScriptHandler

object HelperFactory : () -> JavaScriptHandler {
    override fun invoke(): JavaScriptHandler = JavaScriptHandler()
}
