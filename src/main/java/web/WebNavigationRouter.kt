package web

import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Builds the commands that open web content: in the app's web screen, in an outside browser, or
 * the premium and terms screens.
 */
interface WebNavigationRouter {

    fun web(webParams: WebParams): NavCommand

    fun externalBrowser(url: String): NavCommand

    fun premium(): NavCommand

    /**
     * The result of the terms screen comes back under [requestCode].
     */
    fun webTerms(url: String, requestCode: Int): NavCommand
}
