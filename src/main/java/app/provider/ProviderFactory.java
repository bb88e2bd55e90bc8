/*
 * Hands out one shared factory through a holder class that the JVM initializes once, on first use
 * of getInstance. get and create both build a new AuthRouterImpl on every call, with no caching.
 */
package app.provider;

import dagger.internal.Factory;

/**
 * This class generates instances for {@link AuthRouterImpl}.
 */
public final class ProviderFactory implements Factory<AuthRouterImpl> {

    public static ProviderFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public AuthRouterImpl get() {
        return create();
    }

    public static AuthRouterImpl create() {
        return new AuthRouterImpl();
    }

    private static final class InstanceHolder {

        private static final ProviderFactory instance = new ProviderFactory();

        static ProviderFactory getInstance() {
            return instance;
        }

    }

}
