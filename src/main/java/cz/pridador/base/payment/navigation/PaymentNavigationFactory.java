/*
 * Supplies DefaultPaymentResultNavigator instances to Dagger, built from a
 * ProductDetailNavigation. The provider stays unresolved until get, which fetches it and passes
 * the value through newInstance to the constructor.
 */
package cz.pridador.base.payment.navigation;

import product.navigation.ProductDetailNavigation;

public final class PaymentNavigationFactory implements dagger.internal.Factory<DefaultPaymentResultNavigator> {
    private final javax.inject.Provider<ProductDetailNavigation> productDetailNavigationProvider;

    public PaymentNavigationFactory(javax.inject.Provider<ProductDetailNavigation> productDetailNavigationProvider) {
        this.productDetailNavigationProvider = productDetailNavigationProvider;
    }

    public static PaymentNavigationFactory create(javax.inject.Provider<ProductDetailNavigation> productDetailNavigationProvider) {
        return new PaymentNavigationFactory(productDetailNavigationProvider);
    }

    public static DefaultPaymentResultNavigator newInstance(ProductDetailNavigation productDetailNavigation) {
        return new DefaultPaymentResultNavigator(productDetailNavigation);
    }

    /**
     * Each call constructs a fresh navigator; this factory caches nothing.
     */
    @Override
    public DefaultPaymentResultNavigator get() {
        return newInstance(productDetailNavigationProvider.get());
    }
}
