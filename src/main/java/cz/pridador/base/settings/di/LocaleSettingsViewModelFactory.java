/*
 * Dagger factory producing the ViewModelCreator for the locale-settings screen through
 * LocaleModule. It holds five providers: menu items, a locale-country repository, a user
 * repository, a locale-changed router and a notification controller. get() resolves them in
 * constructor order and hands the values to newLocaleSettingsViewModel. No value or creator is
 * kept between calls, so each get() yields a separate creator built from freshly resolved
 * dependencies.
 */
package cz.pridador.base.settings.di;

import repository.LocaleCountryRepository;
import user.UserRepository;
import cz.pridador.base.api.notification.api.NotificationController;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import router.LocaleChangedRouter;
import menu.items.MenuItemsProvider;
import javax.inject.Provider;

public final class LocaleSettingsViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<LocaleChangedRouter> localeChangedRouterProvider;
    private final Provider<LocaleCountryRepository> localeCountryRepositoryProvider;
    private final Provider<MenuItemsProvider> menuItemsProvider;
    private final Provider<NotificationController> notificationControllerProvider;
    /**
     * Wildcard type arguments let the factory accept a UserRepository of any parameterization.
     */
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;

    /**
     * Parameters arrive as menu items, locale-country repository, user repository, router,
     * notification controller. This is the order create() uses and the order get() forwards.
     */
    public LocaleSettingsViewModelFactory(Provider<MenuItemsProvider> menuItemsProvider, Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<LocaleChangedRouter> localeChangedRouterProvider, Provider<NotificationController> notificationControllerProvider) {
        this.menuItemsProvider = menuItemsProvider;
        this.localeCountryRepositoryProvider = localeCountryRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.localeChangedRouterProvider = localeChangedRouterProvider;
        this.notificationControllerProvider = notificationControllerProvider;
    }

    /**
     * Providers are invoked left to right. An exception from one stops the rest and prevents the
     * creator from being built.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newLocaleSettingsViewModel(this.menuItemsProvider.get(), this.localeCountryRepositoryProvider.get(), this.userRepositoryProvider.get(), this.localeChangedRouterProvider.get(), this.notificationControllerProvider.get());
    }

    public static ViewModelCreator<?> newLocaleSettingsViewModel(MenuItemsProvider menuItemsProvider, LocaleCountryRepository localeCountryRepository, UserRepository<?, ?> userRepository, LocaleChangedRouter localeChangedRouter, NotificationController notificationController) {
        // The arguments reach LocaleModule in the same order. The module's result goes through
        // Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(LocaleModule.providesLocaleSettingsViewModel(menuItemsProvider, localeCountryRepository, userRepository, localeChangedRouter, notificationController));
    }

    /**
     * Each call returns a new factory holding the five providers in constructor order.
     */
    public static LocaleSettingsViewModelFactory create(Provider<MenuItemsProvider> menuItemsProvider, Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<LocaleChangedRouter> localeChangedRouterProvider, Provider<NotificationController> notificationControllerProvider) {
        return new LocaleSettingsViewModelFactory(menuItemsProvider, localeCountryRepositoryProvider, userRepositoryProvider, localeChangedRouterProvider, notificationControllerProvider);
    }
}
