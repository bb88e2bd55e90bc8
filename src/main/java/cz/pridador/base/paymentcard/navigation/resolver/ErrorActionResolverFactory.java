/*
 * Dagger factory that hands out a new ErrorActionResolver on every get() call. create() returns
 * one shared factory object, held in a nested holder class.
 */
package cz.pridador.base.paymentcard.navigation.resolver;

import dagger.internal.Factory;

public final class ErrorActionResolverFactory implements Factory<ErrorActionResolver> {
    @Override
    public ErrorActionResolver get() {
        return newErrorActionResolver();
    }

    /**
     * The JVM initializes this holder only once, on first access from create(). The factory is
     * therefore built lazily, and every caller gets the same instance.
     */
    private static final class InstanceHolder {
        private static final ErrorActionResolverFactory instance = new ErrorActionResolverFactory();
    }

    public static ErrorActionResolverFactory create() {
        return InstanceHolder.instance;
    }

    public static ErrorActionResolver newErrorActionResolver() {
        return new ErrorActionResolver();
    }
}
