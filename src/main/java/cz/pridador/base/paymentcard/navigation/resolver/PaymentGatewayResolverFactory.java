/*
 * Dagger factory that builds a PaymentGatewayResolver from an OrderNavigation. get() obtains the
 * navigation from the stored provider at call time, not when the factory is constructed, and
 * returns a new resolver each time.
 */
package cz.pridador.base.paymentcard.navigation.resolver;

import dagger.internal.Factory;
import order.OrderNavigation;
import javax.inject.Provider;

public final class PaymentGatewayResolverFactory implements Factory<PaymentGatewayResolver> {
    private final Provider<OrderNavigation> orderNavigationProvider;

    public PaymentGatewayResolverFactory(final Provider<OrderNavigation> provider) {
        this.orderNavigationProvider = provider;
    }

    @Override
    public PaymentGatewayResolver get() {
        return newPaymentGatewayResolver(this.orderNavigationProvider.get());
    }

    /**
     * Each call creates a separate factory wrapping the given provider. No instance is shared.
     */
    public static PaymentGatewayResolverFactory create(final Provider<OrderNavigation> provider) {
        return new PaymentGatewayResolverFactory(provider);
    }

    public static PaymentGatewayResolver newPaymentGatewayResolver(final OrderNavigation orderNavigation) {
        return new PaymentGatewayResolver(orderNavigation);
    }
}
