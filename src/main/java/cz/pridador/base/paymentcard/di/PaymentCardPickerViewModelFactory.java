package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.paymentcard.repository.CostEstimationRepository;
import app.paymentcard.PaymentCardDataSource;

/**
 * analyticsProvider supplies the PaymentCardDataSource. Both providers are resolved on each get().
 */
public final class PaymentCardPickerViewModelFactory implements hu.f_2<ViewModelCreator<?>> {
    private final wu.a_2<PaymentCardDataSource> analyticsProvider;
    private final wu.a_2<CostEstimationRepository> repositoryProvider;

    public PaymentCardPickerViewModelFactory(wu.a_2<PaymentCardDataSource> analyticsProvider, wu.a_2<CostEstimationRepository> repositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PaymentCardPickerViewModelFactory create(wu.a_2<PaymentCardDataSource> analyticsProvider, wu.a_2<CostEstimationRepository> repositoryProvider) {
        return new PaymentCardPickerViewModelFactory(analyticsProvider, repositoryProvider);
    }

    /**
     * Argument order follows providesPaymentCardPickerViewModel: card data source, then cost
     * estimation repository.
     */
    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource, CostEstimationRepository costEstimationRepository) {
        return hu.i_2.d(PaymentCardModule.providesPaymentCardPickerViewModel(paymentCardDataSource, costEstimationRepository));
    }

    /**
     * The module is called again on every get(), and no result is kept here.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newInstance(analyticsProvider.get(), repositoryProvider.get());
    }
}
