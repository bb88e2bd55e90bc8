package cz.pridador.base.settings.viewmodel.about

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.menu.viewmodel.menu.MenuViewModel
import menu.items.MenuItemsProvider

/**
 * The about screen's menu: the items come from the about repository, and item actions resolve
 * through the navigation resolver.
 */
class AboutSettingsViewModel(
    repository: MenuItemsProvider,
    actionNavigationRouter: NavigationActionResolver,
) : MenuViewModel(repository, actionNavigationRouter)
