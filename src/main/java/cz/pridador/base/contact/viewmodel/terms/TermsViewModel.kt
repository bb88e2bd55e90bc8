package cz.pridador.base.contact.viewmodel.terms

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.menu.viewmodel.menu.MenuViewModel
import menu.items.MenuItemsProvider

/**
 * The terms screen's menu: the items come from the terms repository, and item actions resolve
 * through the navigation resolver.
 */
class TermsViewModel(
    repository: MenuItemsProvider,
    actionNavigationRouter: NavigationActionResolver,
) : MenuViewModel(repository, actionNavigationRouter)
