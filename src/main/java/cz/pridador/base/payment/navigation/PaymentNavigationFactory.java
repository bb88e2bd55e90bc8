package cz.pridador.base.payment.navigation;

import product.navigation.ProductDetailNavigation;

/**
 * Each get() builds a fresh DefaultPaymentResultNavigator, and no instance is cached here.
 */
public final class PaymentNavigationFactory implements hu.f_2<DefaultPaymentResultNavigator> {
    private final wu.a_2<ProductDetailNavigation> provider;

    public PaymentNavigationFactory(wu.a_2<ProductDetailNavigation> provider) {
        this.provider = provider;
    }

    public static PaymentNavigationFactory create(wu.a_2<ProductDetailNavigation> provider) {
        return new PaymentNavigationFactory(provider);
    }

    public static DefaultPaymentResultNavigator newInstance(ProductDetailNavigation productDetailNavigation) {
        return new DefaultPaymentResultNavigator(productDetailNavigation);
    }

    /**
     * The provider is read on every call rather than in the constructor.
     */
    @Override
    public DefaultPaymentResultNavigator get() {
        return newInstance(provider.get());
    }
}
