/*
 * Builds OrderPaymentResponseNavigator objects for Dagger from three providers: a dynamic-form
 * navigation, a payment result navigator and a navigation action resolver. create wraps the
 * providers in a factory, and get resolves each provider and hands the three values to
 * newInstance. newInstance calls the constructor directly, so callers that already hold the values
 * can skip the providers.
 */
package cz.pridador.base.payment.navigation;

import navigation.dynamicform.DynamicFormNavigation;
import app.navigation.resolve.NavigationActionResolver;

public final class PaymentCoordinatorFactory implements dagger.internal.Factory<OrderPaymentResponseNavigator> {
    private final javax.inject.Provider<DynamicFormNavigation> dynamicFormNavigationProvider;
    private final javax.inject.Provider<PaymentResultNavigator> paymentResultNavigatorProvider;
    private final javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider;

    public PaymentCoordinatorFactory(javax.inject.Provider<DynamicFormNavigation> dynamicFormNavigationProvider, javax.inject.Provider<PaymentResultNavigator> paymentResultNavigatorProvider, javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider) {
        this.dynamicFormNavigationProvider = dynamicFormNavigationProvider;
        this.paymentResultNavigatorProvider = paymentResultNavigatorProvider;
        this.navigationActionResolverProvider = navigationActionResolverProvider;
    }

    public static PaymentCoordinatorFactory create(javax.inject.Provider<DynamicFormNavigation> dynamicFormNavigationProvider, javax.inject.Provider<PaymentResultNavigator> paymentResultNavigatorProvider, javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider) {
        return new PaymentCoordinatorFactory(dynamicFormNavigationProvider, paymentResultNavigatorProvider, navigationActionResolverProvider);
    }

    /**
     * Argument order must match the OrderPaymentResponseNavigator constructor; each call builds a
     * new object with new.
     */
    public static OrderPaymentResponseNavigator newInstance(DynamicFormNavigation dynamicFormNavigation, PaymentResultNavigator paymentResultNavigator, NavigationActionResolver navigationActionResolver) {
        return new OrderPaymentResponseNavigator(dynamicFormNavigation, paymentResultNavigator, navigationActionResolver);
    }

    /**
     * The providers are resolved on every call, in field order, so each get returns a new
     * navigator; whether its dependencies are shared depends on their own bindings.
     */
    @Override
    public OrderPaymentResponseNavigator get() {
        return newInstance(dynamicFormNavigationProvider.get(), paymentResultNavigatorProvider.get(), navigationActionResolverProvider.get());
    }
}
