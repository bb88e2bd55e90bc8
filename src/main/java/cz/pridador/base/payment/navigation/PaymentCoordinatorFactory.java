package cz.pridador.base.payment.navigation;

import navigation.dynamicform.DynamicFormNavigation;
import app.navigation.resolve.NavigationActionResolver;

/**
 * Creates a new OrderPaymentResponseNavigator on each get(). The three providers are kept
 * unresolved until then.
 */
public final class PaymentCoordinatorFactory implements dagger.internal.Factory<OrderPaymentResponseNavigator> {
    private final javax.inject.Provider<DynamicFormNavigation> interactorProvider;
    private final javax.inject.Provider<PaymentResultNavigator> navigatorProvider;
    private final javax.inject.Provider<NavigationActionResolver> settingsProvider;

    public PaymentCoordinatorFactory(javax.inject.Provider<DynamicFormNavigation> interactorProvider, javax.inject.Provider<PaymentResultNavigator> navigatorProvider, javax.inject.Provider<NavigationActionResolver> settingsProvider) {
        this.interactorProvider = interactorProvider;
        this.navigatorProvider = navigatorProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PaymentCoordinatorFactory create(javax.inject.Provider<DynamicFormNavigation> interactorProvider, javax.inject.Provider<PaymentResultNavigator> navigatorProvider, javax.inject.Provider<NavigationActionResolver> settingsProvider) {
        return new PaymentCoordinatorFactory(interactorProvider, navigatorProvider, settingsProvider);
    }

    /**
     * Argument order must match the OrderPaymentResponseNavigator constructor: form navigation,
     * then result navigator, then action resolver.
     */
    public static OrderPaymentResponseNavigator newInstance(DynamicFormNavigation dynamicFormNavigation, PaymentResultNavigator paymentResultNavigator, NavigationActionResolver navigationActionResolver) {
        return new OrderPaymentResponseNavigator(dynamicFormNavigation, paymentResultNavigator, navigationActionResolver);
    }

    /**
     * The field names do not follow their types. settingsProvider supplies the
     * NavigationActionResolver and interactorProvider the DynamicFormNavigation.
     */
    @Override
    public OrderPaymentResponseNavigator get() {
        return newInstance(interactorProvider.get(), navigatorProvider.get(), settingsProvider.get());
    }
}
