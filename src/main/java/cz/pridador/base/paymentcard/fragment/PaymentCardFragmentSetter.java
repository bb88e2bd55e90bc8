/*
 * Gives an injector two static setters that fill fields of an already created
 * NewPaymentCardFragment. Each call only overwrites its one field and touches nothing else, so the
 * two can run in either order.
 */
package cz.pridador.base.paymentcard.fragment;

import app.analytics2.AnalyticsTracker;
import app.google.DeviceProvider;

public final class PaymentCardFragmentSetter {
    /**
     * The AnalyticsTracker is stored in the field named analyticsNavigationRouter. A later call
     * replaces any earlier value.
     */
    public static void injectAnalyticsNavigationRouter(final NewPaymentCardFragment newPaymentCardFragment, final AnalyticsTracker analyticsTracker) {
        newPaymentCardFragment.analyticsNavigationRouter = analyticsTracker;
    }

    public static void injectDeviceProvider(final NewPaymentCardFragment newPaymentCardFragment, final DeviceProvider deviceProvider) {
        newPaymentCardFragment.deviceProvider = deviceProvider;
    }
}
