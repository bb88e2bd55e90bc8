/*
 * Dagger factory producing the ViewModelCreator for the security-settings screen through
 * SecurityModule. It stores three providers: an authentication menu source, an auth navigation
 * router and a navigation action resolver. get() resolves them in that order and passes the values
 * to newSecuritySettingsViewModel, and nothing is cached between calls.
 */
package cz.pridador.base.settings.di;

import app.auth.menu.AuthenticationMenuSource;
import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.auth.navigation.AuthNavigationRouter;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecuritySettingsViewModelFactory implements Factory<ViewModelCreator<?>> {
    private final Provider<AuthNavigationRouter> authNavigationRouterProvider;
    private final Provider<AuthenticationMenuSource> menuSourceProvider;
    private final Provider<NavigationActionResolver> navigationActionResolverProvider;

    /**
     * The constructor order (menu source, router, resolver) is the same order create() accepts and
     * get() forwards to the module.
     */
    public SecuritySettingsViewModelFactory(Provider<AuthenticationMenuSource> menuSourceProvider, Provider<AuthNavigationRouter> authNavigationRouterProvider, Provider<NavigationActionResolver> navigationActionResolverProvider) {
        this.menuSourceProvider = menuSourceProvider;
        this.authNavigationRouterProvider = authNavigationRouterProvider;
        this.navigationActionResolverProvider = navigationActionResolverProvider;
    }

    /**
     * Each call queries all three providers anew and builds a separate creator. A failure in an
     * earlier provider skips the later ones.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newSecuritySettingsViewModel(this.menuSourceProvider.get(), this.authNavigationRouterProvider.get(), this.navigationActionResolverProvider.get());
    }

    public static ViewModelCreator<?> newSecuritySettingsViewModel(AuthenticationMenuSource menuSource, AuthNavigationRouter authNavigationRouter, NavigationActionResolver navigationResolver) {
        // The result of SecurityModule goes through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(SecurityModule.providesSecuritySettingsViewModel(menuSource, authNavigationRouter, navigationResolver));
    }

    /**
     * Creates a fresh factory per call. It does not reuse a shared instance.
     */
    public static SecuritySettingsViewModelFactory create(Provider<AuthenticationMenuSource> menuSourceProvider, Provider<AuthNavigationRouter> authNavigationRouterProvider, Provider<NavigationActionResolver> navigationActionResolverProvider) {
        return new SecuritySettingsViewModelFactory(menuSourceProvider, authNavigationRouterProvider, navigationActionResolverProvider);
    }
}
