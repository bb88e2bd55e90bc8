package cz.pridador.base.net.repository;

import app.captcha.CartUnlockApi;
import hu.f_2;
import wu.a_2;

public final class NetDataRepositoryFactory implements f_2<InterceptorApiRepository> {
    private final a_2<CartUnlockApi> provider;

    public NetDataRepositoryFactory(a_2<CartUnlockApi> provider) {
        this.provider = provider;
    }

    public static NetDataRepositoryFactory create(a_2<CartUnlockApi> provider) {
        return new NetDataRepositoryFactory(provider);
    }

    /**
     * The CartUnlockApi provider goes to the repository unresolved; nothing here calls get() on
     * it.
     */
    public static InterceptorApiRepository newInstance(a_2<CartUnlockApi> provider) {
        return new InterceptorApiRepository(provider);
    }

    @Override
    public InterceptorApiRepository get() {
        // Each call yields a new InterceptorApiRepository sharing this one provider.
        return newInstance(this.provider);
    }
}
