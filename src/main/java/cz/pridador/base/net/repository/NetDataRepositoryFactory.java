/*
 * Builds InterceptorApiRepository instances for dependency injection. Each new repository receives
 * the CartUnlockApi Provider itself rather than a resolved CartUnlockApi.
 */
package cz.pridador.base.net.repository;

import app.captcha.CartUnlockApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetDataRepositoryFactory implements Factory<InterceptorApiRepository> {
    private final Provider<CartUnlockApi> provider;

    public NetDataRepositoryFactory(Provider<CartUnlockApi> provider) {
        this.provider = provider;
    }

    public static NetDataRepositoryFactory create(Provider<CartUnlockApi> provider) {
        return new NetDataRepositoryFactory(provider);
    }

    public static InterceptorApiRepository newInstance(Provider<CartUnlockApi> provider) {
        return new InterceptorApiRepository(provider);
    }

    @Override
    public InterceptorApiRepository get() {
        // No CartUnlockApi is obtained here, and each call returns a new repository that shares
        // the same provider.
        return newInstance(this.provider);
    }
}
