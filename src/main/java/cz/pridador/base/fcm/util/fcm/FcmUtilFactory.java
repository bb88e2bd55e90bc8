package cz.pridador.base.fcm.util.fcm;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.registration.RegistrationService;

public final class FcmUtilFactory implements Factory<FcmAuthorizationObserver> {
    /**
     * Despite its name, this holds the RegistrationService provider. A new
     * FcmAuthorizationObserver is built from it on every get().
     */
    private final Provider<RegistrationService> fcmSettings;

    public FcmUtilFactory(Provider<RegistrationService> provider) {
        this.fcmSettings = provider;
    }

    public static FcmUtilFactory create(Provider<RegistrationService> provider) {
        return new FcmUtilFactory(provider);
    }

    public static FcmAuthorizationObserver provide(RegistrationService registrationService) {
        return new FcmAuthorizationObserver(registrationService);
    }

    @Override
    public FcmAuthorizationObserver get() {
        return provide(fcmSettings.get());
    }
}
