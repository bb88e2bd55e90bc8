package cz.pridador.base.paymentcard.navigation.resolver;

import app.storage.AppInfoProvider;
import hu.f_2;
import wu.a_2;

public final class IntentResolverFactory implements f_2<IntentResolver> {
    private final a_2<AppInfoProvider> appProvider;

    /**
     * Only the holder is stored. AppInfoProvider is not fetched until get() runs.
     */
    public IntentResolverFactory(final a_2<AppInfoProvider> provider) {
        this.appProvider = provider;
    }

    @Override
    public IntentResolver get() {
        // AppInfoProvider is resolved on every call, and each call returns a new IntentResolver.
        return newIntentResolver(this.appProvider.get());
    }

    public static IntentResolverFactory create(final a_2<AppInfoProvider> provider) {
        return new IntentResolverFactory(provider);
    }

    public static IntentResolver newIntentResolver(final AppInfoProvider appInfoProvider) {
        return new IntentResolver(appInfoProvider);
    }
}
