/*
 * Gives a GooglePayIsReadyToPayFragment its IsReadyToPayGooglePayUseCase by writing the fragment's
 * field directly; any earlier value is overwritten, and null is accepted unchecked.
 */
package cz.pridador.base.payment.fragment.googlepay;

import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase;

public final class GooglePayFragmentInjector {

    public static void injectIsReadyToPayGooglePayUseCase(GooglePayIsReadyToPayFragment fragment, IsReadyToPayGooglePayUseCase isReadyToPayGooglePayUseCase) {
        fragment.isReadyToPayGooglePayUseCase = isReadyToPayGooglePayUseCase;
    }
}
