/*
 * Supplies the ViewModelCreator from the no-argument
 * PaymentCardModule.providesNfcCardReaderViewModel. Having no state, the factory is a single
 * shared instance kept in a nested holder class, which the JVM initializes on the first create
 * call. get and newInstance both call the module each time.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

public final class NfcCardReaderViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        return newInstance();
    }

    public static NfcCardReaderViewModelFactory create() {
        return InstanceHolder.getInstance();
    }

    public static ViewModelCreator<?> newInstance() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesNfcCardReaderViewModel());
    }

    private static final class InstanceHolder {
        private static final NfcCardReaderViewModelFactory INSTANCE = new NfcCardReaderViewModelFactory();

        static NfcCardReaderViewModelFactory getInstance() {
            return INSTANCE;
        }
    }
}
