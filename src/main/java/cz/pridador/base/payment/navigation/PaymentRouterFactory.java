package cz.pridador.base.payment.navigation;

import app.login.LoginNavigation;
import user.UserRepository;

/**
 * Produces a new PaymentNavigatorImpl on each get(), pairing the user repository with login
 * navigation.
 */
public final class PaymentRouterFactory implements dagger.internal.Factory<PaymentNavigatorImpl> {
    private final javax.inject.Provider<UserRepository<?, ?>> dispatcherProvider;
    private final javax.inject.Provider<LoginNavigation> stateProvider;

    public PaymentRouterFactory(javax.inject.Provider<UserRepository<?, ?>> dispatcherProvider, javax.inject.Provider<LoginNavigation> stateProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.stateProvider = stateProvider;
    }

    public static PaymentRouterFactory create(javax.inject.Provider<UserRepository<?, ?>> dispatcherProvider, javax.inject.Provider<LoginNavigation> stateProvider) {
        return new PaymentRouterFactory(dispatcherProvider, stateProvider);
    }

    public static PaymentNavigatorImpl newInstance(UserRepository<?, ?> userRepository, LoginNavigation loginNavigation) {
        return new PaymentNavigatorImpl(userRepository, loginNavigation);
    }

    /**
     * dispatcherProvider yields the UserRepository and stateProvider the LoginNavigation, in the
     * order newInstance expects.
     */
    @Override
    public PaymentNavigatorImpl get() {
        return newInstance(dispatcherProvider.get(), stateProvider.get());
    }
}
