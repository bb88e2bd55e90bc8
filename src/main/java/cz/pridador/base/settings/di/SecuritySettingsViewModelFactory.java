package cz.pridador.base.settings.di;

import app.auth.menu.AuthenticationMenuSource;
import app.navigation.resolve.NavigationActionResolver;
import auth.AuthNavigationRouter;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * This builds a new security view model creator on each get(). Field order differs from the
 * constructor order.
 */
public final class SecuritySettingsViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<AuthNavigationRouter> authNavigationRouterProvider;
    private final a_2<AuthenticationMenuSource> menuSourceProvider;
    private final a_2<NavigationActionResolver> navigationActionResolverProvider;

    /**
     * The order is menu source, auth router, then navigation resolver. create() and get() follow
     * it.
     */
    public SecuritySettingsViewModelFactory(a_2<AuthenticationMenuSource> menuSourceProvider, a_2<AuthNavigationRouter> authNavigationRouterProvider, a_2<NavigationActionResolver> navigationActionResolverProvider) {
        this.menuSourceProvider = menuSourceProvider;
        this.authNavigationRouterProvider = authNavigationRouterProvider;
        this.navigationActionResolverProvider = navigationActionResolverProvider;
    }

    @Override
    public ViewModelCreator<?> get() {
        // The three dependencies are fetched on every call, in constructor order.
        return newSecuritySettingsViewModel(this.menuSourceProvider.get(), this.authNavigationRouterProvider.get(), this.navigationActionResolverProvider.get());
    }

    public static ViewModelCreator<?> newSecuritySettingsViewModel(AuthenticationMenuSource menuSource, AuthNavigationRouter authNavigationRouter, NavigationActionResolver navigationResolver) {
        // The result of SecurityModule goes through i_2.d before it is returned.
        return i_2.d(SecurityModule.providesSecuritySettingsViewModel(menuSource, authNavigationRouter, navigationResolver));
    }

    public static SecuritySettingsViewModelFactory create(a_2<AuthenticationMenuSource> menuSourceProvider, a_2<AuthNavigationRouter> authNavigationRouterProvider, a_2<NavigationActionResolver> navigationActionResolverProvider) {
        return new SecuritySettingsViewModelFactory(menuSourceProvider, authNavigationRouterProvider, navigationActionResolverProvider);
    }
}
