package cz.pridador.base.net.repository;

import app.captcha.CaptchaApi;
import hu.f_2;
import wu.a_2;

public final class NetRepositoryFactory implements f_2<CaptchaApiRepository> {
    private final a_2<CaptchaApi> provider;

    public NetRepositoryFactory(a_2<CaptchaApi> provider) {
        this.provider = provider;
    }

    public static NetRepositoryFactory create(a_2<CaptchaApi> provider) {
        return new NetRepositoryFactory(provider);
    }

    /**
     * The provider is handed over unresolved; this class never calls get() on it, so no CaptchaApi
     * is obtained here.
     */
    public static CaptchaApiRepository newInstance(a_2<CaptchaApi> provider) {
        return new CaptchaApiRepository(provider);
    }

    @Override
    public CaptchaApiRepository get() {
        // Each call builds a new CaptchaApiRepository around the same provider.
        return newInstance(this.provider);
    }
}
