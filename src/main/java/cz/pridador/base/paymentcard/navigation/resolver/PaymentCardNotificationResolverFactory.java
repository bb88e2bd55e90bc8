/*
 * Dagger factory that wraps a PaymentNavigation into a PaymentCardNotificationResolver. The
 * factory stores only the Provider. Each get() first asks that provider for a PaymentNavigation,
 * then passes it to newPaymentCardNotificationResolver.
 */
package cz.pridador.base.paymentcard.navigation.resolver;

import app.payment.navigation.PaymentNavigation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentCardNotificationResolverFactory implements Factory<PaymentCardNotificationResolver> {
    private final Provider<PaymentNavigation> paymentNavigationProvider;

    public PaymentCardNotificationResolverFactory(final Provider<PaymentNavigation> paymentNavigationProvider) {
        this.paymentNavigationProvider = paymentNavigationProvider;
    }

    /**
     * Nothing is cached here: each call queries the provider again and builds a separate resolver,
     * even when the provider returns the same navigation object.
     */
    @Override
    public PaymentCardNotificationResolver get() {
        return newPaymentCardNotificationResolver(this.paymentNavigationProvider.get());
    }

    public static PaymentCardNotificationResolverFactory create(final Provider<PaymentNavigation> paymentNavigationProvider) {
        return new PaymentCardNotificationResolverFactory(paymentNavigationProvider);
    }

    /**
     * Usable without a factory instance when a PaymentNavigation is already at hand.
     */
    public static PaymentCardNotificationResolver newPaymentCardNotificationResolver(final PaymentNavigation paymentNavigation) {
        return new PaymentCardNotificationResolver(paymentNavigation);
    }
}
