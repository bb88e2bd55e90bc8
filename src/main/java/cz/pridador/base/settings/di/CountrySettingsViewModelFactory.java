/*
 * Dagger factory producing the ViewModelCreator for the country-settings screen. It stores six
 * providers: menu items, country and user repositories, a locale-country repository, app
 * navigation and a service controller. get() resolves all six in constructor order and passes them
 * positionally to newCountrySettingsViewModel, which leaves the actual construction to
 * CountryModule. Each get() resolves fresh values and builds a new creator, since this factory
 * caches nothing.
 */
package cz.pridador.base.settings.di;

import repository.LocaleCountryRepository;
import user.UserRepository;
import app.navigation2.AppNavigation;
import country.CountryRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import menu.items.MenuItemsProvider;
import service.control.ServiceController;
import javax.inject.Provider;

/**
 * The field declaration order is not significant. Positional order is fixed by the constructor and
 * create() signatures.
 */
public final class CountrySettingsViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<AppNavigation> appNavigationProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;
    private final Provider<LocaleCountryRepository> localeCountryRepositoryProvider;
    private final Provider<MenuItemsProvider> menuItemsProvider;
    private final Provider<ServiceController> serviceControllerProvider;
    /**
     * The repository type is kept with two wildcards, so any parameterization of UserRepository
     * can be supplied.
     */
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;

    /**
     * Argument order is menu items, country repository, user repository, locale-country
     * repository, app navigation, service controller. create() mirrors it, and get() relies on it
     * when forwarding values.
     */
    public CountrySettingsViewModelFactory(Provider<MenuItemsProvider> menuItemsProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<AppNavigation> appNavigationProvider, Provider<ServiceController> serviceControllerProvider) {
        this.menuItemsProvider = menuItemsProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.localeCountryRepositoryProvider = localeCountryRepositoryProvider;
        this.appNavigationProvider = appNavigationProvider;
        this.serviceControllerProvider = serviceControllerProvider;
    }

    /**
     * All six providers are queried in one expression, left to right in argument order. If one
     * throws, the providers to its right are not queried and no creator is built.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newCountrySettingsViewModel(this.menuItemsProvider.get(), this.countryRepositoryProvider.get(), this.userRepositoryProvider.get(), this.localeCountryRepositoryProvider.get(), this.appNavigationProvider.get(), this.serviceControllerProvider.get());
    }

    /**
     * The parameter order matches CountryModule.provideCountrySettingsViewModel exactly, and its
     * result goes through Preconditions.checkNotNullFromProvides.
     */
    public static ViewModelCreator<?> newCountrySettingsViewModel(MenuItemsProvider menuItemsProvider, CountryRepository countryRepository, UserRepository<?, ?> userRepository, LocaleCountryRepository localeCountryRepository, AppNavigation appNavigation, ServiceController serviceController) {
        return Preconditions.checkNotNullFromProvides(CountryModule.provideCountrySettingsViewModel(menuItemsProvider, countryRepository, userRepository, localeCountryRepository, appNavigation, serviceController));
    }

    /**
     * Builds a new factory on each call. Its parameters must stay in the same order as the
     * constructor, because they are forwarded positionally.
     */
    public static CountrySettingsViewModelFactory create(Provider<MenuItemsProvider> menuItemsProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<AppNavigation> appNavigationProvider, Provider<ServiceController> serviceControllerProvider) {
        return new CountrySettingsViewModelFactory(menuItemsProvider, countryRepositoryProvider, userRepositoryProvider, localeCountryRepositoryProvider, appNavigationProvider, serviceControllerProvider);
    }
}
