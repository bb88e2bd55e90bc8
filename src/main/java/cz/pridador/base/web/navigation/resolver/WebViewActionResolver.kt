package cz.pridador.base.web.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import web.WebNavigationRouter

/**
 * Resolves the "webView" action: opens the action's href in the app's web screen.
 */
class WebViewActionResolver(
    private val webNavigationRouter: WebNavigationRouter,
) : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand =
        webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(action.href)))
}
