/*
 * Builds the account menu ViewModel by passing every constructor argument unchanged to
 * BaseAccountViewModel, with AccountUserInfo as the account data type. All loading, navigation and
 * login behavior comes from the base class. This subclass adds no state or methods of its own.
 */
package app.account

import app.contact2.ContactNavigation
import app.navigation.resolve.NavigationActionResolver
import app.navigation2.AppNavigation
import app.google.DeviceProvider
import app.storage.AppInfoProvider
import cz.pridador.base.account.menu.repository.AccountInfoLoader
import cz.pridador.base.account.menu.repository.AccountMenuRepository
import cz.pridador.base.account.menu.viewmodel.BaseAccountViewModel
import cz.pridador.base.contact.repository.contact.ContactRepository
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo
import user.UserRepository

/**
 * Arguments are passed on by name, so their order here can change without harm. setupApiProvider
 * receives an AppNavigation, and accountRepository must load AccountUserInfo to match the base
 * class's type argument.
 */
class AccountMenuViewModel(
    userRepository: UserRepository<*, *>,
    contactRepository: ContactRepository,
    setupApiProvider: AppNavigation,
    actionNavigationRouter: NavigationActionResolver,
    contactNavigationRouter: ContactNavigation,
    accountRepository: AccountInfoLoader<AccountUserInfo>,
    menuRepository: AccountMenuRepository,
    loginRepository: LoginRepository,
    deviceProvider: DeviceProvider,
    appProvider: AppInfoProvider,
) : BaseAccountViewModel<AccountUserInfo>(
    userRepository = userRepository,
    contactRepository = contactRepository,
    setupApiProvider = setupApiProvider,
    actionNavigationRouter = actionNavigationRouter,
    contactNavigationRouter = contactNavigationRouter,
    accountRepository = accountRepository,
    menuRepository = menuRepository,
    loginRepository = loginRepository,
    deviceProvider = deviceProvider,
    appProvider = appProvider
)
