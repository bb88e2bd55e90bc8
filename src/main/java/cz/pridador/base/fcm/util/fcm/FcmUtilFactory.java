/*
 * Yields FcmAuthorizationObserver objects, whatever the class name suggests, each built through
 * the static provide() from a RegistrationService resolved when get() runs.
 */
package cz.pridador.base.fcm.util.fcm;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.registration.RegistrationService;

/**
 * The Factory type argument is FcmAuthorizationObserver, so searching by class name will not
 * reveal which type this binds.
 */
public final class FcmUtilFactory implements Factory<FcmAuthorizationObserver> {
    /**
     * This holds the RegistrationService provider. A new
     * FcmAuthorizationObserver is built from it on every get().
     */
    private final Provider<RegistrationService> registrationServiceProvider;

    public FcmUtilFactory(Provider<RegistrationService> registrationServiceProvider) {
        this.registrationServiceProvider = registrationServiceProvider;
    }

    public static FcmUtilFactory create(Provider<RegistrationService> registrationServiceProvider) {
        return new FcmUtilFactory(registrationServiceProvider);
    }

    /**
     * Calls the constructor directly, with no null check on the result.
     */
    public static FcmAuthorizationObserver provide(RegistrationService registrationService) {
        return new FcmAuthorizationObserver(registrationService);
    }

    @Override
    public FcmAuthorizationObserver get() {
        return provide(registrationServiceProvider.get());
    }
}
