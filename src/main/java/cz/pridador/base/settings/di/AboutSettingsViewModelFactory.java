/*
 * Dagger factory that yields the ViewModelCreator for the about-settings screen. The creator is
 * not constructed directly but delegated to AboutSettingsModule, which receives a
 * MenuItemsProvider and a NavigationActionResolver. Both are pulled from their providers on each
 * get() call.
 */
package cz.pridador.base.settings.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import menu.items.MenuItemsProvider;
import javax.inject.Provider;

public final class AboutSettingsViewModelFactory implements Factory<ViewModelCreator<?>> {
    /**
     * The fields are declared in a different order than the constructor takes them. Only the
     * constructor and create() order matter to callers: menu items first, then the action
     * resolver.
     */
    private final Provider<NavigationActionResolver> actionResolverProvider;
    private final Provider<MenuItemsProvider> menuItemsProvider;

    public AboutSettingsViewModelFactory(Provider<MenuItemsProvider> menuItemsProvider, Provider<NavigationActionResolver> actionResolverProvider) {
        this.menuItemsProvider = menuItemsProvider;
        this.actionResolverProvider = actionResolverProvider;
    }

    /**
     * Resolves both providers in argument order and returns whatever the module builds. The
     * factory caches nothing between calls.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newAboutSettingsViewModel(this.menuItemsProvider.get(), this.actionResolverProvider.get());
    }

    public static ViewModelCreator<?> newAboutSettingsViewModel(MenuItemsProvider menuItemsProvider, NavigationActionResolver actionResolver) {
        // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(AboutSettingsModule.providesAboutSettingsViewModel(menuItemsProvider, actionResolver));
    }

    /**
     * Argument order matches the constructor, menu items before the action resolver.
     */
    public static AboutSettingsViewModelFactory create(Provider<MenuItemsProvider> menuItemsProvider, Provider<NavigationActionResolver> actionResolverProvider) {
        return new AboutSettingsViewModelFactory(menuItemsProvider, actionResolverProvider);
    }
}
