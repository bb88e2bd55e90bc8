/*
 * Supplies the ViewModelCreator that PaymentCardModule.providesRemovePaymentCardViewModel builds
 * from a single PaymentCardDataSource. get resolves the stored provider on every call and passes
 * the value through newInstance. A null creator from the module makes checkNotNullFromProvides
 * throw.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import app.paymentcard.PaymentCardDataSource;

public final class RemovePaymentCardViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    private final javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider;

    /**
     * paymentCardDataSourceProvider holds the PaymentCardDataSource provider.
     */
    public RemovePaymentCardViewModelFactory(javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider) {
        this.paymentCardDataSourceProvider = paymentCardDataSourceProvider;
    }

    public static RemovePaymentCardViewModelFactory create(javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider) {
        return new RemovePaymentCardViewModelFactory(paymentCardDataSourceProvider);
    }

    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesRemovePaymentCardViewModel(paymentCardDataSource));
    }

    /**
     * No caching happens here; each request resolves the data source and calls the module again.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newInstance(paymentCardDataSourceProvider.get());
    }
}
