/*
 * Hands a PaymentResultNavigator to a PaymentGatewayFragment by direct field assignment; a null
 * argument is stored as it is.
 */
package cz.pridador.base.payment.fragment.gateway;

import cz.pridador.base.payment.navigation.PaymentResultNavigator;

public final class GatewayFragmentInjector {

    public static void injectNavigation(
            PaymentGatewayFragment fragment,
            PaymentResultNavigator paymentResultNavigator
    ) {
        fragment.paymentResultNavigator = paymentResultNavigator;
    }
}
