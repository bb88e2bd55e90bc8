package cz.pridador.base.settings.di;

import account.LocaleCountryRepository;
import account.UserRepository;
import app.navigation2.AppNavigation;
import country.CountryRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import hu.f_2;
import hu.i_2;
import menu.items.MenuItemsProvider;
import service.control.ServiceController;
import wu.a_2;

/**
 * This builds a new view model creator per get() from six dependencies. Fields are declared
 * alphabetically, not in argument order.
 */
public final class CountrySettingsViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<AppNavigation> appNavigationProvider;
    private final a_2<CountryRepository> countryRepositoryProvider;
    private final a_2<LocaleCountryRepository> localeCountryRepositoryProvider;
    private final a_2<MenuItemsProvider> menuItemsProvider;
    private final a_2<ServiceController> serviceControllerProvider;
    private final a_2<UserRepository<?, ?>> userRepositoryProvider;

    /**
     * The argument order is menu items, country repository, user repository, locale repository,
     * navigation, service controller. create() must keep this order.
     */
    public CountrySettingsViewModelFactory(a_2<MenuItemsProvider> menuItemsProvider, a_2<CountryRepository> countryRepositoryProvider, a_2<UserRepository<?, ?>> userRepositoryProvider, a_2<LocaleCountryRepository> localeCountryRepositoryProvider, a_2<AppNavigation> appNavigationProvider, a_2<ServiceController> serviceControllerProvider) {
        this.menuItemsProvider = menuItemsProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.localeCountryRepositoryProvider = localeCountryRepositoryProvider;
        this.appNavigationProvider = appNavigationProvider;
        this.serviceControllerProvider = serviceControllerProvider;
    }

    @Override
    public ViewModelCreator<?> get() {
        // All six dependencies are fetched on every call, in constructor order, before the module
        // builds the view model.
        return newCountrySettingsViewModel(this.menuItemsProvider.get(), this.countryRepositoryProvider.get(), this.userRepositoryProvider.get(), this.localeCountryRepositoryProvider.get(), this.appNavigationProvider.get(), this.serviceControllerProvider.get());
    }

    /**
     * The parameter order matches CountryModule.provideCountrySettingsViewModel exactly, and its
     * result goes through i_2.d.
     */
    public static ViewModelCreator<?> newCountrySettingsViewModel(MenuItemsProvider menuItemsProvider, CountryRepository countryRepository, UserRepository<?, ?> userRepository, LocaleCountryRepository localeCountryRepository, AppNavigation appNavigation, ServiceController serviceController) {
        return i_2.d(CountryModule.provideCountrySettingsViewModel(menuItemsProvider, countryRepository, userRepository, localeCountryRepository, appNavigation, serviceController));
    }

    public static CountrySettingsViewModelFactory create(a_2<MenuItemsProvider> menuItemsProvider, a_2<CountryRepository> countryRepositoryProvider, a_2<UserRepository<?, ?>> userRepositoryProvider, a_2<LocaleCountryRepository> localeCountryRepositoryProvider, a_2<AppNavigation> appNavigationProvider, a_2<ServiceController> serviceControllerProvider) {
        return new CountrySettingsViewModelFactory(menuItemsProvider, countryRepositoryProvider, userRepositoryProvider, localeCountryRepositoryProvider, appNavigationProvider, serviceControllerProvider);
    }
}
