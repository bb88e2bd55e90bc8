/*
 * Supplies the ViewModelCreator from PaymentCardModule.providesRenamePaymentCardViewModel, given
 * one PaymentCardDataSource. The provider is held from construction and resolved only when get
 * runs. newInstance then calls the module and rejects a null result via checkNotNullFromProvides.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import app.paymentcard.PaymentCardDataSource;

public final class RenamePaymentCardViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    private final javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider;

    /**
     * The field paymentCardDataSourceProvider carries the PaymentCardDataSource provider.
     */
    public RenamePaymentCardViewModelFactory(javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider) {
        this.paymentCardDataSourceProvider = paymentCardDataSourceProvider;
    }

    public static RenamePaymentCardViewModelFactory create(javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider) {
        return new RenamePaymentCardViewModelFactory(paymentCardDataSourceProvider);
    }

    /**
     * Static entry point taking an already resolved data source; it performs the same null check
     * as get.
     */
    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesRenamePaymentCardViewModel(paymentCardDataSource));
    }

    @Override
    public ViewModelCreator<?> get() {
        return newInstance(paymentCardDataSourceProvider.get());
    }
}
