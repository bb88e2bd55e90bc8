/*
 * Dagger factory for FormActionResolver. One shared factory comes from the holder below, but each
 * get() constructs a fresh resolver with no arguments.
 */
package cz.pridador.base.paymentcard.navigation.resolver;

import dagger.internal.Factory;

public final class FormActionResolverFactory implements Factory<FormActionResolver> {
    @Override
    public FormActionResolver get() {
        return newFormActionResolver();
    }

    /**
     * Loaded by the JVM on the first create() call, so the single factory instance exists only
     * once it is asked for.
     */
    private static final class InstanceHolder {
        private static final FormActionResolverFactory instance = new FormActionResolverFactory();
    }

    public static FormActionResolverFactory create() {
        return InstanceHolder.instance;
    }

    public static FormActionResolver newFormActionResolver() {
        return new FormActionResolver();
    }
}
