/*
 * Dagger factory for LoginNavigationProvider. One shared factory instance is created lazily when
 * the holder class first loads. get delegates to create, so each call returns a new provider
 * object.
 */
package app.di.provider;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<LoginNavigationProvider> {
    private static final class ProviderHolder {
        private static final ProviderFactory INSTANCE = new ProviderFactory();

        static ProviderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ProviderFactory getInstance() {
        return ProviderHolder.getInstance();
    }

    public static LoginNavigationProvider create() {
        return new LoginNavigationProvider();
    }

    @Override
    public LoginNavigationProvider get() {
        return create();
    }
}
