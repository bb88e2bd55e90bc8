/*
 * Sets the terms binder on a DelayedPaymentFragment by direct field assignment.
 */
package cz.pridador.catalog.detail.misc.fragment;

import app.ui.OrderTermsBinder;

public final class FragmentOInjector {
  public static void injectOutput(DelayedPaymentFragment fragment, OrderTermsBinder termsUtils) {
    fragment.termsUtils = termsUtils;
  }
}
