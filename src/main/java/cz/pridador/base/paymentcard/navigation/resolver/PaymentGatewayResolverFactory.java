package cz.pridador.base.paymentcard.navigation.resolver;

import hu.f_2;
import order.OrderNavigation;
import wu.a_2;

public final class PaymentGatewayResolverFactory implements f_2<PaymentGatewayResolver> {
    private final a_2<OrderNavigation> orderNavigationProvider;

    /**
     * This keeps the OrderNavigation holder unresolved. Nothing is fetched at construction.
     */
    public PaymentGatewayResolverFactory(final a_2<OrderNavigation> provider) {
        this.orderNavigationProvider = provider;
    }

    @Override
    public PaymentGatewayResolver get() {
        // OrderNavigation is fetched on each get(), so every resolver is built from that call's
        // result.
        return newPaymentGatewayResolver(this.orderNavigationProvider.get());
    }

    /**
     * Each call returns a new factory, not a shared instance.
     */
    public static PaymentGatewayResolverFactory create(final a_2<OrderNavigation> provider) {
        return new PaymentGatewayResolverFactory(provider);
    }

    public static PaymentGatewayResolver newPaymentGatewayResolver(final OrderNavigation orderNavigation) {
        return new PaymentGatewayResolver(orderNavigation);
    }
}
