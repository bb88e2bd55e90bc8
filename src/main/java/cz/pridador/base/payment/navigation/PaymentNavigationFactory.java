package cz.pridador.base.payment.navigation;

import product.navigation.ProductDetailNavigation;

/**
 * Each get() builds a fresh DefaultPaymentResultNavigator, and no instance is cached here.
 */
public final class PaymentNavigationFactory implements dagger.internal.Factory<DefaultPaymentResultNavigator> {
    private final javax.inject.Provider<ProductDetailNavigation> provider;

    public PaymentNavigationFactory(javax.inject.Provider<ProductDetailNavigation> provider) {
        this.provider = provider;
    }

    public static PaymentNavigationFactory create(javax.inject.Provider<ProductDetailNavigation> provider) {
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
