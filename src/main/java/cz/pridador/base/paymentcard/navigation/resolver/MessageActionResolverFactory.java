/*
 * Dagger factory for MessageActionResolver. create() returns a single factory kept in a holder
 * class, and each get() builds a new resolver.
 */
package cz.pridador.base.paymentcard.navigation.resolver;

import dagger.internal.Factory;

public final class MessageActionResolverFactory implements Factory<MessageActionResolver> {
    @Override
    public MessageActionResolver get() {
        return newMessageActionResolver();
    }

    /**
     * The holder class is initialized once, on first access, which gives one lazily created
     * factory for every create() call.
     */
    private static final class InstanceHolder {
        private static final MessageActionResolverFactory instance = new MessageActionResolverFactory();
    }

    public static MessageActionResolverFactory create() {
        return InstanceHolder.instance;
    }

    public static MessageActionResolver newMessageActionResolver() {
        return new MessageActionResolver();
    }
}
