/*
 * Builds a ViewModelCreator by passing a PaymentCardDataSource and a CostEstimationRepository to
 * PaymentCardModule.providesPaymentCardPickerViewModel. The constructor and create store the two
 * providers, and get resolves them and calls the static newInstance. newInstance wraps the module
 * call in checkNotNullFromProvides, so a null creator throws at injection time.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.paymentcard.repository.CostEstimationRepository;
import app.paymentcard.PaymentCardDataSource;

/**
 * paymentCardDataSourceProvider supplies the PaymentCardDataSource. Both providers are resolved on each get().
 */
public final class PaymentCardPickerViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    private final javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider;
    /**
     * Named repositoryProvider, but it carries the CostEstimationRepository; the data source is
     * the other field.
     */
    private final javax.inject.Provider<CostEstimationRepository> repositoryProvider;

    public PaymentCardPickerViewModelFactory(javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider, javax.inject.Provider<CostEstimationRepository> repositoryProvider) {
        this.paymentCardDataSourceProvider = paymentCardDataSourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PaymentCardPickerViewModelFactory create(javax.inject.Provider<PaymentCardDataSource> paymentCardDataSourceProvider, javax.inject.Provider<CostEstimationRepository> repositoryProvider) {
        return new PaymentCardPickerViewModelFactory(paymentCardDataSourceProvider, repositoryProvider);
    }

    /**
     * The data source comes first, then the cost estimation repository, matching the module
     * method's parameter order.
     */
    public static ViewModelCreator<?> newInstance(PaymentCardDataSource paymentCardDataSource, CostEstimationRepository costEstimationRepository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesPaymentCardPickerViewModel(paymentCardDataSource, costEstimationRepository));
    }

    @Override
    public ViewModelCreator<?> get() {
        return newInstance(paymentCardDataSourceProvider.get(), repositoryProvider.get());
    }
}
