package cz.pridador.base.settings.di;

import account.LocaleCountryRepository;
import account.UserRepository;
import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import hu.f_2;
import hu.i_2;
import locale.LocaleChangedRouter;
import menu.items.MenuItemsProvider;
import wu.a_2;

/**
 * Each get() yields a new view model creator built from five dependencies. Fields are listed
 * alphabetically, not in argument order.
 */
public final class LocaleSettingsViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<LocaleChangedRouter> localeChangedRouterProvider;
    private final a_2<LocaleCountryRepository> localeCountryRepositoryProvider;
    private final a_2<MenuItemsProvider> menuItemsProvider;
    private final a_2<NotificationController> notificationControllerProvider;
    private final a_2<UserRepository<?, ?>> userRepositoryProvider;

    /**
     * The order is menu items, locale repository, user repository, router, notification
     * controller. create() and get() must follow it.
     */
    public LocaleSettingsViewModelFactory(a_2<MenuItemsProvider> menuItemsProvider, a_2<LocaleCountryRepository> localeCountryRepositoryProvider, a_2<UserRepository<?, ?>> userRepositoryProvider, a_2<LocaleChangedRouter> localeChangedRouterProvider, a_2<NotificationController> notificationControllerProvider) {
        this.menuItemsProvider = menuItemsProvider;
        this.localeCountryRepositoryProvider = localeCountryRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.localeChangedRouterProvider = localeChangedRouterProvider;
        this.notificationControllerProvider = notificationControllerProvider;
    }

    @Override
    public ViewModelCreator<?> get() {
        // Every call resolves all five dependencies, in constructor order, and builds a new
        // creator.
        return newLocaleSettingsViewModel(this.menuItemsProvider.get(), this.localeCountryRepositoryProvider.get(), this.userRepositoryProvider.get(), this.localeChangedRouterProvider.get(), this.notificationControllerProvider.get());
    }

    public static ViewModelCreator<?> newLocaleSettingsViewModel(MenuItemsProvider menuItemsProvider, LocaleCountryRepository localeCountryRepository, UserRepository<?, ?> userRepository, LocaleChangedRouter localeChangedRouter, NotificationController notificationController) {
        // The arguments reach LocaleModule in the same order. The module's result goes through
        // i_2.d.
        return i_2.d(LocaleModule.providesLocaleSettingsViewModel(menuItemsProvider, localeCountryRepository, userRepository, localeChangedRouter, notificationController));
    }

    public static LocaleSettingsViewModelFactory create(a_2<MenuItemsProvider> menuItemsProvider, a_2<LocaleCountryRepository> localeCountryRepositoryProvider, a_2<UserRepository<?, ?>> userRepositoryProvider, a_2<LocaleChangedRouter> localeChangedRouterProvider, a_2<NotificationController> notificationControllerProvider) {
        return new LocaleSettingsViewModelFactory(menuItemsProvider, localeCountryRepositoryProvider, userRepositoryProvider, localeChangedRouterProvider, notificationControllerProvider);
    }
}
