package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import app.paymentcard.PaymentCardDataSource;

/**
 * On each get(), the current PaymentCardDataSource goes to the module's rename view model
 * provider, and nothing is kept.
 */
public final class RenamePaymentCardViewModelFactory implements hu.f_2<ViewModelCreator<?>> {
    private final wu.a_2<PaymentCardDataSource> analyticsProvider;

    /**
     * The field named analyticsProvider carries the PaymentCardDataSource provider.
     */
    public RenamePaymentCardViewModelFactory(wu.a_2<PaymentCardDataSource> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static RenamePaymentCardViewModelFactory create(wu.a_2<PaymentCardDataSource> analyticsProvider) {
        return new RenamePaymentCardViewModelFactory(analyticsProvider);
    }

    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource) {
        return hu.i_2.d(PaymentCardModule.providesRenamePaymentCardViewModel(paymentCardDataSource));
    }

    @Override
    public ViewModelCreator<?> get() {
        return newInstance(analyticsProvider.get());
    }
}
