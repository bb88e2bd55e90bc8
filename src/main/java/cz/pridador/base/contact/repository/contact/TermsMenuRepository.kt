/*
 * Builds the terms menu. When the init data is a TermsList, each terms entry becomes a menu button
 * labelled with its title, and the button's action asks the web navigation router to load that
 * entry's URL. Any other init data yields no items.
 */
package cz.pridador.base.contact.repository.contact

import cz.pridador.base.api.contact.api.model.data.TermsList
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import menu.items.MenuItemsProvider
import app.navigation.resolve.NavigationReference
import web.WebNavigationRouter

class TermsMenuRepository(private val webNavigationRouter: WebNavigationRouter) : MenuItemsProvider {

    /**
     * Emits exactly one list and then completes. For example, a TermsList with two entries gives
     * two buttons in source order, while null or any other init data gives one empty list.
     */
    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>> {
        return flowOf(
            when (initData) {
                is TermsList -> {
                    // One button per terms document, opening its URL in the web view
                    initData.terms.map { term ->
                        MenuItem.Button(
                            FormattedText.fromText(term.title),
                            null,
                            null,
                            null,
                            NavigationReference.CommandBlockReference {
                                // The URL is loaded only when the button's command block is
                                // invoked, not while the list is being built.
                                webNavigationRouter.web(WebParams(WebParams.WebRequest.Load(term.url)))
                            },
                            false,
                            null,
                        )
                    }
                }
                else -> emptyList()
            },
        )
    }

    companion object
}
