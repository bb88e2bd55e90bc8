/*
 * Dagger factory that builds an IntentResolver around an AppInfoProvider. Here create() makes a
 * new factory each time, and get() pulls a value from the stored provider on every call before
 * constructing a new resolver.
 */
package cz.pridador.base.paymentcard.navigation.resolver;

import app.storage.AppInfoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IntentResolverFactory implements Factory<IntentResolver> {
    private final Provider<AppInfoProvider> appProvider;

    public IntentResolverFactory(final Provider<AppInfoProvider> provider) {
        this.appProvider = provider;
    }

    @Override
    public IntentResolver get() {
        return newIntentResolver(this.appProvider.get());
    }

    public static IntentResolverFactory create(final Provider<AppInfoProvider> provider) {
        return new IntentResolverFactory(provider);
    }

    /**
     * Static path for callers that already hold an AppInfoProvider rather than a Provider of one.
     * It skips the factory object entirely.
     */
    public static IntentResolver newIntentResolver(final AppInfoProvider appInfoProvider) {
        return new IntentResolver(appInfoProvider);
    }
}
