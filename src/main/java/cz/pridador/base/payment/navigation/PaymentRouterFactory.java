/*
 * Creates PaymentNavigatorImpl for Dagger from a user repository and a login navigation. The
 * constructor or create only stores the two providers, which are resolved in get and forwarded to
 * newInstance. newInstance calls the PaymentNavigatorImpl constructor, so a new navigator is built
 * on each request.
 */
package cz.pridador.base.payment.navigation;

import app.login.LoginNavigation;
import user.UserRepository;

public final class PaymentRouterFactory implements dagger.internal.Factory<PaymentNavigatorImpl> {
    /**
     * Typed with wildcards, so any UserRepository parameterisation is accepted and passed along
     * unchanged.
     */
    private final javax.inject.Provider<UserRepository<?, ?>> userRepositoryProvider;
    private final javax.inject.Provider<LoginNavigation> loginNavigationProvider;

    public PaymentRouterFactory(javax.inject.Provider<UserRepository<?, ?>> userRepositoryProvider, javax.inject.Provider<LoginNavigation> loginNavigationProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.loginNavigationProvider = loginNavigationProvider;
    }

    public static PaymentRouterFactory create(javax.inject.Provider<UserRepository<?, ?>> userRepositoryProvider, javax.inject.Provider<LoginNavigation> loginNavigationProvider) {
        return new PaymentRouterFactory(userRepositoryProvider, loginNavigationProvider);
    }

    public static PaymentNavigatorImpl newInstance(UserRepository<?, ?> userRepository, LoginNavigation loginNavigation) {
        return new PaymentNavigatorImpl(userRepository, loginNavigation);
    }

    /**
     * userRepositoryProvider yields the UserRepository and loginNavigationProvider the LoginNavigation, in the
     * order newInstance expects.
     */
    @Override
    public PaymentNavigatorImpl get() {
        return newInstance(userRepositoryProvider.get(), loginNavigationProvider.get());
    }
}
