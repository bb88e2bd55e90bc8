/*
 * Dagger factory that constructs an IdentifyShopperActionResolver, which takes no dependencies.
 * create() always hands back one lazily built factory, while get() never reuses a resolver.
 */
package cz.pridador.base.paymentcard.navigation.resolver;

import dagger.internal.Factory;

public final class IdentifyShopperActionResolverFactory implements Factory<IdentifyShopperActionResolver> {
    @Override
    public IdentifyShopperActionResolver get() {
        return newIdentifyShopperActionResolver();
    }

    /**
     * Class initialization runs once, on first use, so instance is built exactly once and shared
     * by all create() callers.
     */
    private static final class InstanceHolder {
        private static final IdentifyShopperActionResolverFactory instance = new IdentifyShopperActionResolverFactory();
    }

    public static IdentifyShopperActionResolverFactory create() {
        return InstanceHolder.instance;
    }

    public static IdentifyShopperActionResolver newIdentifyShopperActionResolver() {
        return new IdentifyShopperActionResolver();
    }
}
