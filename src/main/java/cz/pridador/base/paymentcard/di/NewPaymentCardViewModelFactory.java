package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository;
import cz.pridador.base.paymentcard.repository.CostEstimationRepository;
import navigation.dialog.DialogNavigation;
import app.logging.api.EventLogger;
import app.navigation.resolve.NavigationActionResolver;

/**
 * Collects five dependencies and builds the new-card ViewModelCreator through PaymentCardModule on
 * each get().
 */
public final class NewPaymentCardViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    private final javax.inject.Provider<EventLogger> stateProvider;
    private final javax.inject.Provider<NavigationActionResolver> navigationProvider;
    private final javax.inject.Provider<CardPaymentActionRepository> repositoryProvider;
    private final javax.inject.Provider<CostEstimationRepository> pickerRepositoryProvider;
    private final javax.inject.Provider<DialogNavigation> analyticsProvider;

    /**
     * The field names do not follow their types. stateProvider holds the EventLogger,
     * pickerRepositoryProvider the CostEstimationRepository, and analyticsProvider the
     * DialogNavigation.
     */
    public NewPaymentCardViewModelFactory(javax.inject.Provider<EventLogger> stateProvider, javax.inject.Provider<NavigationActionResolver> navigationProvider, javax.inject.Provider<CardPaymentActionRepository> repositoryProvider, javax.inject.Provider<CostEstimationRepository> pickerRepositoryProvider, javax.inject.Provider<DialogNavigation> analyticsProvider) {
        this.stateProvider = stateProvider;
        this.navigationProvider = navigationProvider;
        this.repositoryProvider = repositoryProvider;
        this.pickerRepositoryProvider = pickerRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static NewPaymentCardViewModelFactory create(javax.inject.Provider<EventLogger> stateProvider, javax.inject.Provider<NavigationActionResolver> navigationProvider, javax.inject.Provider<CardPaymentActionRepository> repositoryProvider, javax.inject.Provider<CostEstimationRepository> pickerRepositoryProvider, javax.inject.Provider<DialogNavigation> analyticsProvider) {
        return new NewPaymentCardViewModelFactory(stateProvider, navigationProvider, repositoryProvider, pickerRepositoryProvider, analyticsProvider);
    }

    /**
     * Parameter order must match providesNewPaymentCardViewModel. Each type appears only once, so
     * a swapped argument is a compile error.
     */
    public static ViewModelCreator<?> newInstance(EventLogger eventLogger, NavigationActionResolver navigationActionResolver, CardPaymentActionRepository cardPaymentActionRepository, CostEstimationRepository costEstimationRepository, DialogNavigation dialogNavigation) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesNewPaymentCardViewModel(eventLogger, navigationActionResolver, cardPaymentActionRepository, costEstimationRepository, dialogNavigation));
    }

    /**
     * All five providers are resolved on every call, and none is cached in this factory.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newInstance(stateProvider.get(), navigationProvider.get(), repositoryProvider.get(), pickerRepositoryProvider.get(), analyticsProvider.get());
    }
}
