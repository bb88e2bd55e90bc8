package app.auth.menu;

import auth.AuthSettings2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AuthenticationMenu from the provider's current value. No instance is
 * kept between calls.
 */
public final class SearchModuleFactory implements Factory<AuthenticationMenu> {
    private final Provider<AuthSettings2> provider;

    public SearchModuleFactory(Provider<AuthSettings2> provider) {
        this.provider = provider;
    }

    public static SearchModuleFactory create(Provider<AuthSettings2> provider) {
        return new SearchModuleFactory(provider);
    }

    public static AuthenticationMenu newInstance(AuthSettings2 authSettings) {
        return new AuthenticationMenu(authSettings);
    }

    @Override
    public AuthenticationMenu get() {
        return newInstance(provider.get());
    }
}
