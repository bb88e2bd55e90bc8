/*
 * Dagger factory that builds an AuthenticationMenu from an AuthSettings2 taken from the injected
 * provider. Each get call asks the provider again and returns a new menu, so any sharing of
 * instances comes from the provider's scoping, not from this class.
 */
package app.auth.menu;

import auth.AuthSettings2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchModuleFactory implements Factory<AuthenticationMenu> {
    private final Provider<AuthSettings2> authRepositoryProvider;

    public SearchModuleFactory(Provider<AuthSettings2> authRepositoryProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
    }

    public static SearchModuleFactory create(Provider<AuthSettings2> authRepositoryProvider) {
        return new SearchModuleFactory(authRepositoryProvider);
    }

    public static AuthenticationMenu newInstance(AuthSettings2 authRepository) {
        return new AuthenticationMenu(authRepository);
    }

    @Override
    public AuthenticationMenu get() {
        return newInstance(authRepositoryProvider.get());
    }
}
