/*
 * Dagger factory for the identity RequestLogger2. It holds an IdentityLoggerModule instance rather
 * than providers and calls its provideIdentityRequestLogger on each get; the result passes through
 * checkNotNullFromProvides, so a null logger throws instead of being injected.
 */
package cz.pridador.base.identity.di;

import cz.pridador.base.api.net.api.util.RequestLogger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentityRequestLoggerFactory implements Factory<RequestLogger2> {
    private final IdentityLoggerModule module;

    public IdentityRequestLoggerFactory(IdentityLoggerModule module) {
        this.module = module;
    }

    @Override
    public RequestLogger2 get() {
        return provideIdentityRequestLogger(module);
    }

    public static IdentityRequestLoggerFactory create(IdentityLoggerModule module) {
        return new IdentityRequestLoggerFactory(module);
    }

    public static RequestLogger2 provideIdentityRequestLogger(IdentityLoggerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideIdentityRequestLogger());
    }
}
