/*
 * Sets the order navigation dependency on an AfterOrderPaymentFragment by assigning the fragment's
 * field directly, with no checks.
 */
package cz.pridador.base.payment.fragment.afterorder;

import order.navigation.OrderNavigation;

public final class AfterOrderFragmentInjector {

    public static void injectOrderNavigationRouter(AfterOrderPaymentFragment fragment, OrderNavigation orderNavigationRouter) {
        fragment.orderNavigationRouter = orderNavigationRouter;
    }
}
