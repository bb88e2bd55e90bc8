/*
 * Supplies the account menu's ViewModelCreator from ten collaborators. These include an
 * AccountInfoLoader<AccountUserInfo>, the same type AccountMenuRepositoryFactory produces, and
 * repositories for user, contact, login and account menu data, plus navigation helpers and device
 * and app info. get resolves the ten Providers in field order and passes the values to
 * newInstance, which delegates to AccountMenuProvidersModule.provideUserWebAccountViewModel. The
 * returned creator is typed with a wildcard, so callers do not learn the concrete view model type
 * from this factory.
 */
package cz.pridador.base.user.web.account.menu.di;

import app.contact2.ContactNavigation;
import app.google.DeviceProvider;
import app.navigation.resolve.NavigationActionResolver;
import app.navigation2.AppNavigation;
import app.storage.AppInfoProvider;
import cz.pridador.base.account.menu.repository.AccountInfoLoader;
import cz.pridador.base.account.menu.repository.AccountMenuRepository;
import cz.pridador.base.contact.repository.contact.ContactRepository;
import cz.pridador.base.identity.login.repository.LoginRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo;
import user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements Factory for the wildcard ViewModelCreator<?> type, as AgeVerificationViewModelFactory
 * does, so both produce the same declared type.
 */
public final class AccountMenuViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;
    private final Provider<ContactRepository> contactRepositoryProvider;
    private final Provider<AppNavigation> appNavigationProvider;
    private final Provider<NavigationActionResolver> navigationActionResolverProvider;
    private final Provider<ContactNavigation> contactNavigationProvider;
    /**
     * Holds a Provider of the loader, not the loader, so the loader is requested from it again on
     * every get call of this factory.
     */
    private final Provider<AccountInfoLoader<AccountUserInfo>> accountInfoLoaderProvider;
    private final Provider<AccountMenuRepository> accountMenuRepositoryProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;
    /**
     * deviceProvider and appInfoProvider are Providers of types that are themselves named
     * providers; call get once to reach the DeviceProvider or AppInfoProvider object.
     */
    private final Provider<DeviceProvider> deviceProvider;
    private final Provider<AppInfoProvider> appInfoProvider;

    /**
     * Only stores the ten Providers; none is queried until get.
     */
    public AccountMenuViewModelFactory(Provider<UserRepository<?, ?>> userRepositoryProvider,
            Provider<ContactRepository> contactRepositoryProvider,
            Provider<AppNavigation> appNavigationProvider,
            Provider<NavigationActionResolver> navigationActionResolverProvider,
            Provider<ContactNavigation> contactNavigationProvider,
            Provider<AccountInfoLoader<AccountUserInfo>> accountInfoLoaderProvider,
            Provider<AccountMenuRepository> accountMenuRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<DeviceProvider> deviceProvider,
            Provider<AppInfoProvider> appInfoProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.appNavigationProvider = appNavigationProvider;
        this.navigationActionResolverProvider = navigationActionResolverProvider;
        this.contactNavigationProvider = contactNavigationProvider;
        this.accountInfoLoaderProvider = accountInfoLoaderProvider;
        this.accountMenuRepositoryProvider = accountMenuRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.deviceProvider = deviceProvider;
        this.appInfoProvider = appInfoProvider;
    }

    /**
     * Every parameter is a Provider with a distinct type argument, so a misordered call fails to
     * compile instead of silently miswiring.
     */
    public static AccountMenuViewModelFactory create(Provider<UserRepository<?, ?>> userRepositoryProvider,
            Provider<ContactRepository> contactRepositoryProvider,
            Provider<AppNavigation> appNavigationProvider,
            Provider<NavigationActionResolver> navigationActionResolverProvider,
            Provider<ContactNavigation> contactNavigationProvider,
            Provider<AccountInfoLoader<AccountUserInfo>> accountInfoLoaderProvider,
            Provider<AccountMenuRepository> accountMenuRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<DeviceProvider> deviceProvider,
            Provider<AppInfoProvider> appInfoProvider) {
        return new AccountMenuViewModelFactory(userRepositoryProvider, contactRepositoryProvider, appNavigationProvider, navigationActionResolverProvider, contactNavigationProvider, accountInfoLoaderProvider, accountMenuRepositoryProvider, loginRepositoryProvider, deviceProvider, appInfoProvider);
    }

    /**
     * All ten values go by position to provideUserWebAccountViewModel, so keep this order in step
     * with that module method. Reordering parameters of assignable types would pass the wrong
     * object without any error. The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ViewModelCreator<?> newInstance(UserRepository<?, ?> userRepository,
            ContactRepository contactRepository, AppNavigation appNavigation,
            NavigationActionResolver navigationActionResolver,
            ContactNavigation contactNavigation,
            AccountInfoLoader<AccountUserInfo> accountInfoLoader,
            AccountMenuRepository accountMenuRepository, LoginRepository loginRepository,
            DeviceProvider deviceProvider, AppInfoProvider appInfoProvider) {
        // The module method is static, so the factory needs no module instance and this method can
        // be called from a static context.
        return Preconditions.checkNotNullFromProvides(AccountMenuProvidersModule.provideUserWebAccountViewModel(userRepository, contactRepository, appNavigation, navigationActionResolver, contactNavigation, accountInfoLoader, accountMenuRepository, loginRepository, deviceProvider, appInfoProvider));
    }

    @Override
    public ViewModelCreator<?> get() {
        // Arguments are evaluated left to right, so userRepositoryProvider is asked first and
        // appInfoProvider last. An exception from any Provider stops the build before the module
        // method runs. A null returned by the module becomes a NullPointerException here.
        return newInstance(userRepositoryProvider.get(), contactRepositoryProvider.get(), appNavigationProvider.get(), navigationActionResolverProvider.get(), contactNavigationProvider.get(), accountInfoLoaderProvider.get(), accountMenuRepositoryProvider.get(), loginRepositoryProvider.get(), deviceProvider.get(), appInfoProvider.get());
    }
}
