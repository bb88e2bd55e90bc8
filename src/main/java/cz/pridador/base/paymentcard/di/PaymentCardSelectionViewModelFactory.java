/*
 * Gives Dagger the ViewModelCreator from the argument-free
 * PaymentCardModule.providesPaymentCardSelectionViewModel. Every create returns one stateless
 * factory instance, created lazily inside InstanceHolder. get delegates to newInstance, which
 * calls the module each time and throws on a null result.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

public final class PaymentCardSelectionViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        return newInstance();
    }

    public static PaymentCardSelectionViewModelFactory create() {
        return InstanceHolder.getInstance();
    }

    public static ViewModelCreator<?> newInstance() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesPaymentCardSelectionViewModel());
    }

    private static final class InstanceHolder {
        private static final PaymentCardSelectionViewModelFactory INSTANCE = new PaymentCardSelectionViewModelFactory();

        static PaymentCardSelectionViewModelFactory getInstance() {
            return INSTANCE;
        }
    }
}
