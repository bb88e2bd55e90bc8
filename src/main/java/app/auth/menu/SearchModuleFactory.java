package app.auth.menu;

import auth.AuthSettings2;

import hu.f_2;
import wu.a_2;

/**
 * Each get() builds a new AuthenticationMenu from the provider's current value. No instance is
 * kept between calls.
 */
public final class SearchModuleFactory implements f_2<AuthenticationMenu> {
    private final a_2<AuthSettings2> provider;

    public SearchModuleFactory(a_2<AuthSettings2> provider) {
        this.provider = provider;
    }

    public static SearchModuleFactory create(a_2<AuthSettings2> provider) {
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
