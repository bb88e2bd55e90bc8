package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import app.paymentcard.PaymentCardDataSource;

/**
 * Resolves the PaymentCardDataSource on every get() and passes it to the module. No creator is
 * cached.
 */
public final class RemovePaymentCardViewModelFactory implements hu.f_2<ViewModelCreator<?>> {
    private final wu.a_2<PaymentCardDataSource> analyticsProvider;

    /**
     * analyticsProvider holds the PaymentCardDataSource provider.
     */
    public RemovePaymentCardViewModelFactory(wu.a_2<PaymentCardDataSource> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static RemovePaymentCardViewModelFactory create(wu.a_2<PaymentCardDataSource> analyticsProvider) {
        return new RemovePaymentCardViewModelFactory(analyticsProvider);
    }

    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource) {
        return hu.i_2.d(PaymentCardModule.providesRemovePaymentCardViewModel(paymentCardDataSource));
    }

    @Override
    public ViewModelCreator<?> get() {
        return newInstance(analyticsProvider.get());
    }
}
