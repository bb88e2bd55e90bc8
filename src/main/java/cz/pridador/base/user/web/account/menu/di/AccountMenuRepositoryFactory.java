/*
 * Produces the AccountInfoLoader<AccountUserInfo> for the account menu by collecting nine
 * collaborators. These are navigation targets for personal data, login and web pages; user data
 * and the user repository; the account menu repository; app info; remote config; and the server
 * repository. get resolves all nine Providers in field order on every call and hands them to
 * newInstance, which delegates construction to a static module method. Nothing is cached here; any
 * sharing of the loader or its parts comes from how the Providers are bound.
 */
package cz.pridador.base.user.web.account.menu.di;

import app.login.LoginNavigation;
import app.storage.AppInfoProvider;
import app.userdata.UserDataSource;
import cz.pridador.base.account.menu.repository.AccountInfoLoader;
import cz.pridador.base.account.menu.repository.AccountMenuRepository;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo;
import user.UserRepository;
import navigation.personal.PersonalDataNavigation;
import web.WebNavigationRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the AccountInfoLoader for AccountUserInfo through AccountMenuProvidersModule from nine
 * dependencies. accountNavigationRouterProvider supplies the PersonalDataNavigation, as the module
 * method names it.
 */
public final class AccountMenuRepositoryFactory implements Factory<AccountInfoLoader<AccountUserInfo>> {
    private final Provider<PersonalDataNavigation> accountNavigationRouterProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    private final Provider<AccountMenuRepository> accountMenuRepositoryProvider;
    /**
     * Named appInfoProvider although it holds a Provider of AppInfoProvider; calling get on it
     * yields the AppInfoProvider object itself.
     */
    private final Provider<AppInfoProvider> appInfoProvider;
    private final Provider<LoginNavigation> loginNavigationProvider;
    private final Provider<WebNavigationRouter> webNavigationRouterProvider;
    private final Provider<RemoteConfig2> remoteConfigProvider;
    private final Provider<ServerRepository> serverRepositoryProvider;
    /**
     * The wildcard type arguments mean this factory never depends on what the repository stores;
     * it only forwards the object.
     */
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;

    /**
     * Stores the Providers without calling them, so constructing the factory resolves no
     * dependencies and cannot fail on them.
     */
    public AccountMenuRepositoryFactory(Provider<PersonalDataNavigation> accountNavigationRouterProvider,
            Provider<UserDataSource> userDataSourceProvider,
            Provider<AccountMenuRepository> accountMenuRepositoryProvider,
            Provider<AppInfoProvider> appInfoProvider, Provider<LoginNavigation> loginNavigationProvider,
            Provider<WebNavigationRouter> webNavigationRouterProvider,
            Provider<RemoteConfig2> remoteConfigProvider,
            Provider<ServerRepository> serverRepositoryProvider,
            Provider<UserRepository<?, ?>> userRepositoryProvider) {
        this.accountNavigationRouterProvider = accountNavigationRouterProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.accountMenuRepositoryProvider = accountMenuRepositoryProvider;
        this.appInfoProvider = appInfoProvider;
        this.loginNavigationProvider = loginNavigationProvider;
        this.webNavigationRouterProvider = webNavigationRouterProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.serverRepositoryProvider = serverRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Every parameter is a Provider of a distinct type, and generic types are invariant, so
     * passing two of them in swapped positions fails to compile rather than wiring the wrong
     * dependency.
     */
    public static AccountMenuRepositoryFactory create(Provider<PersonalDataNavigation> accountNavigationRouterProvider,
            Provider<UserDataSource> userDataSourceProvider,
            Provider<AccountMenuRepository> accountMenuRepositoryProvider,
            Provider<AppInfoProvider> appInfoProvider, Provider<LoginNavigation> loginNavigationProvider,
            Provider<WebNavigationRouter> webNavigationRouterProvider,
            Provider<RemoteConfig2> remoteConfigProvider,
            Provider<ServerRepository> serverRepositoryProvider,
            Provider<UserRepository<?, ?>> userRepositoryProvider) {
        return new AccountMenuRepositoryFactory(accountNavigationRouterProvider, userDataSourceProvider, accountMenuRepositoryProvider, appInfoProvider, loginNavigationProvider, webNavigationRouterProvider, remoteConfigProvider, serverRepositoryProvider, userRepositoryProvider);
    }

    /**
     * All nine values go by position to provideAccountRepository, so this parameter order must
     * stay in step with that module method. The module's result is passed through Preconditions.checkNotNullFromProvides before it
     * is returned.
     */
    public static AccountInfoLoader<AccountUserInfo> newInstance(PersonalDataNavigation accountNavigationRouter,
            UserDataSource userDataSource, AccountMenuRepository accountMenuRepository,
            AppInfoProvider appInfoProvider, LoginNavigation loginNavigation,
            WebNavigationRouter webNavigationRouter, RemoteConfig2 remoteConfig,
            ServerRepository serverRepository, UserRepository<?, ?> userRepository) {
        // The module method is static, so no module instance is needed here, unlike
        // BottomBarAccountItemFactory, which calls an instance method on the module it is given.
        return Preconditions.checkNotNullFromProvides(AccountMenuProvidersModule.provideAccountRepository(accountNavigationRouter, userDataSource, accountMenuRepository, appInfoProvider, loginNavigation, webNavigationRouter, remoteConfig, serverRepository, userRepository));
    }

    @Override
    public AccountInfoLoader<AccountUserInfo> get() {
        // Each Provider.get runs before the module is called, left to right as listed. An
        // exception from any of them aborts the build before AccountMenuProvidersModule is
        // reached. A null from the module surfaces here as a NullPointerException.
        return newInstance(accountNavigationRouterProvider.get(), userDataSourceProvider.get(), accountMenuRepositoryProvider.get(), appInfoProvider.get(), loginNavigationProvider.get(), webNavigationRouterProvider.get(), remoteConfigProvider.get(), serverRepositoryProvider.get(), userRepositoryProvider.get());
    }
}
