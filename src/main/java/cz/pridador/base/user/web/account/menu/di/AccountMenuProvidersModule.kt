/*
 * A Dagger module that wires the account menu. It binds the account menu intent resolver as the
 * IntentNavigator and adds a UserWebAccountRepository to a set of
 * AccountInfoLoader<AccountUserInfo>. It also adds a ViewModelCreator that builds
 * AccountMenuViewModel from injected repositories, navigation routers and device and app
 * providers.
 */
package cz.pridador.base.user.web.account.menu.di

import android.annotation.SuppressLint
import cz.pridador.base.account.menu.repository.AccountInfoLoader
import cz.pridador.base.account.menu.repository.AccountMenuRepository
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.contact.repository.contact.ContactRepository
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo
import cz.pridador.base.user.web.account.menu.navigation.AccountMenuIntentResolver
import cz.pridador.base.user.web.account.menu.repository.UserWebAccountRepository
import app.account.AccountMenuViewModel
import app.google.DeviceProvider
import app.contact2.ContactNavigation
import app.login.LoginNavigation
import app.navigation.resolve.NavigationActionResolver
import app.navigation2.AppNavigation
import app.navigation3.IntentNavigator
import app.storage.AppInfoProvider
import app.userdata.UserDataSource
import user.UserRepository
import navigation.personal.PersonalDataNavigation
import web.WebNavigationRouter
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class AccountMenuProvidersModule {

    @Binds
    abstract fun bindAccountMenuIntentWithActionResolver(resolver: AccountMenuIntentResolver): IntentNavigator

    companion object {
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        @IntoSet
        fun provideAccountRepository(
            accountNavigationRouter: PersonalDataNavigation,
            userWebDataRepository: UserDataSource,
            menuRepository: AccountMenuRepository,
            appProvider: AppInfoProvider,
            loginNavigationRouter: LoginNavigation,
            webNavigationRouter: WebNavigationRouter,
            remoteConfig: RemoteConfig2,
            serverConfigRepository: ServerRepository,
            userCommonRepository: UserRepository<*, *>
        ): AccountInfoLoader<AccountUserInfo> = UserWebAccountRepository(
            accountNavigationRouter,
            userWebDataRepository,
            menuRepository,
            appProvider,
            loginNavigationRouter,
            webNavigationRouter,
            remoteConfig,
            serverConfigRepository,
            userCommonRepository
        )

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        @IntoSet
        fun provideUserWebAccountViewModel(
            userRepository: UserRepository<*, *>,
            contactRepository: ContactRepository,
            setupApiProvider: AppNavigation,
            actionNavigationRouter: NavigationActionResolver,
            contactNavigationRouter: ContactNavigation,
            accountRepository: AccountInfoLoader<AccountUserInfo>,
            menuRepository: AccountMenuRepository,
            loginRepository: LoginRepository,
            deviceProvider: DeviceProvider,
            appProvider: AppInfoProvider
        ): ViewModelCreator<*> = ViewModelCreator {
            // Arguments are passed positionally, so their order must match the
            // AccountMenuViewModel constructor.
            AccountMenuViewModel(
                userRepository,
                contactRepository,
                setupApiProvider,
                actionNavigationRouter,
                contactNavigationRouter,
                accountRepository,
                menuRepository,
                loginRepository,
                deviceProvider,
                appProvider
            )
        }
    }
}
