/*
 * Returns the ViewModelCreator from PaymentCardModule.providesPaymentCardOptionViewModel, which
 * takes no arguments. create returns the one instance kept in InstanceHolder, initialized lazily
 * when that class loads. Every get calls the module again and throws if it yields null.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

public final class PaymentCardOptionViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        return newInstance();
    }

    public static PaymentCardOptionViewModelFactory create() {
        return InstanceHolder.getInstance();
    }

    public static ViewModelCreator<?> newInstance() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesPaymentCardOptionViewModel());
    }

    private static final class InstanceHolder {
        private static final PaymentCardOptionViewModelFactory INSTANCE = new PaymentCardOptionViewModelFactory();

        static PaymentCardOptionViewModelFactory getInstance() {
            return INSTANCE;
        }
    }
}
