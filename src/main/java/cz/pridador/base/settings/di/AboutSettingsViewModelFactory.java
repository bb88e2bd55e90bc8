package cz.pridador.base.settings.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import hu.f_2;
import hu.i_2;
import menu.items.MenuItemsProvider;
import wu.a_2;

public final class AboutSettingsViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<NavigationActionResolver> actionResolverProvider;
    private final a_2<MenuItemsProvider> menuItemsProvider;

    /**
     * The constructor takes menu items first, then the resolver, which is the reverse of the field
     * order. create() and the static method follow the constructor.
     */
    public AboutSettingsViewModelFactory(a_2<MenuItemsProvider> menuItemsProvider, a_2<NavigationActionResolver> actionResolverProvider) {
        this.menuItemsProvider = menuItemsProvider;
        this.actionResolverProvider = actionResolverProvider;
    }

    @Override
    public ViewModelCreator<?> get() {
        // Both dependencies are fetched on each get(), and a new view model creator comes back
        // every time.
        return newAboutSettingsViewModel(this.menuItemsProvider.get(), this.actionResolverProvider.get());
    }

    public static ViewModelCreator<?> newAboutSettingsViewModel(MenuItemsProvider menuItemsProvider, NavigationActionResolver actionResolver) {
        // The module's result goes through i_2.d before it is returned.
        return i_2.d(AboutSettingsModule.providesAboutSettingsViewModel(menuItemsProvider, actionResolver));
    }

    public static AboutSettingsViewModelFactory create(a_2<MenuItemsProvider> menuItemsProvider, a_2<NavigationActionResolver> actionResolverProvider) {
        return new AboutSettingsViewModelFactory(menuItemsProvider, actionResolverProvider);
    }
}
