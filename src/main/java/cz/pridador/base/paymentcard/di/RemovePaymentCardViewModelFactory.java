package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import app.paymentcard.PaymentCardDataSource;

/**
 * Resolves the PaymentCardDataSource on every get() and passes it to the module. No creator is
 * cached.
 */
public final class RemovePaymentCardViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    private final javax.inject.Provider<PaymentCardDataSource> analyticsProvider;

    /**
     * analyticsProvider holds the PaymentCardDataSource provider.
     */
    public RemovePaymentCardViewModelFactory(javax.inject.Provider<PaymentCardDataSource> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static RemovePaymentCardViewModelFactory create(javax.inject.Provider<PaymentCardDataSource> analyticsProvider) {
        return new RemovePaymentCardViewModelFactory(analyticsProvider);
    }

    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesRemovePaymentCardViewModel(paymentCardDataSource));
    }

    @Override
    public ViewModelCreator<?> get() {
        return newInstance(analyticsProvider.get());
    }
}
