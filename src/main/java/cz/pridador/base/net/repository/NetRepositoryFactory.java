/*
 * Builds CaptchaApiRepository instances for dependency injection. Each repository receives the
 * CaptchaApi Provider itself, so no CaptchaApi is obtained while this factory runs.
 */
package cz.pridador.base.net.repository;

import app.captcha.CaptchaApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetRepositoryFactory implements Factory<CaptchaApiRepository> {
    private final Provider<CaptchaApi> provider;

    public NetRepositoryFactory(Provider<CaptchaApi> provider) {
        this.provider = provider;
    }

    public static NetRepositoryFactory create(Provider<CaptchaApi> provider) {
        return new NetRepositoryFactory(provider);
    }

    public static CaptchaApiRepository newInstance(Provider<CaptchaApi> provider) {
        return new CaptchaApiRepository(provider);
    }

    @Override
    public CaptchaApiRepository get() {
        // A new repository is built on every call and nothing is cached.
        return newInstance(this.provider);
    }
}
