/*
 * Supplies the about menu as a flow that emits one list with a single button, labelled with the
 * privacy policy text resource. The button carries a command block that asks the web navigation
 * router to load a page under the mobile API server's configured base URL.
 */
package cz.pridador.base.settings.repository.about

import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.text.util.FormattedText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.navigation.resolve.NavigationReference
import menu.items.MenuItemsProvider
import web.WebNavigationRouter
import ui.ids2.AuthResources

class AboutRepository(
    private val webNavigationRouter: WebNavigationRouter,
    private val serverConfigRepository: ServerRepository
) : MenuItemsProvider {

    companion object {
    }

    /**
     * initData is ignored; every collection gets the same one-item list from flowOf, which emits
     * once and then completes.
     */
    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>> {
        return flowOf(
            listOf(
                MenuItem.Button(
                    FormattedText.fromInt(AuthResources.privacyPolicy),
                    null,
                    null,
                    null,
                    NavigationReference.CommandBlockReference({
                        // The URL is built inside the block, so the server config is read each
                        // time the block runs, not when the list is created.
                        webNavigationRouter.web(WebParams(
                            request = WebParams.WebRequest.Load(
                                url = "${serverConfigRepository.apiSvcMobileServer()
                                    .serverConfig.url}/zasady-ochrany-soukromi-aplikace-example-pro-android-art20261.htm"
                            )
                        ))
                    }),
                    false
                )
            )
        )
    }
}
