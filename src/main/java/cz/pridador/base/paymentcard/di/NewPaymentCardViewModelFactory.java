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
public final class NewPaymentCardViewModelFactory implements hu.f_2<ViewModelCreator<?>> {
    private final wu.a_2<EventLogger> stateProvider;
    private final wu.a_2<NavigationActionResolver> navigationProvider;
    private final wu.a_2<CardPaymentActionRepository> repositoryProvider;
    private final wu.a_2<CostEstimationRepository> pickerRepositoryProvider;
    private final wu.a_2<DialogNavigation> analyticsProvider;

    /**
     * The field names do not follow their types. stateProvider holds the EventLogger,
     * pickerRepositoryProvider the CostEstimationRepository, and analyticsProvider the
     * DialogNavigation.
     */
    public NewPaymentCardViewModelFactory(wu.a_2<EventLogger> stateProvider, wu.a_2<NavigationActionResolver> navigationProvider, wu.a_2<CardPaymentActionRepository> repositoryProvider, wu.a_2<CostEstimationRepository> pickerRepositoryProvider, wu.a_2<DialogNavigation> analyticsProvider) {
        this.stateProvider = stateProvider;
        this.navigationProvider = navigationProvider;
        this.repositoryProvider = repositoryProvider;
        this.pickerRepositoryProvider = pickerRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static NewPaymentCardViewModelFactory create(wu.a_2<EventLogger> stateProvider, wu.a_2<NavigationActionResolver> navigationProvider, wu.a_2<CardPaymentActionRepository> repositoryProvider, wu.a_2<CostEstimationRepository> pickerRepositoryProvider, wu.a_2<DialogNavigation> analyticsProvider) {
        return new NewPaymentCardViewModelFactory(stateProvider, navigationProvider, repositoryProvider, pickerRepositoryProvider, analyticsProvider);
    }

    /**
     * Parameter order must match providesNewPaymentCardViewModel. Each type appears only once, so
     * a swapped argument is a compile error.
     */
    public static ViewModelCreator<?> newInstance(EventLogger eventLogger, NavigationActionResolver navigationActionResolver, CardPaymentActionRepository cardPaymentActionRepository, CostEstimationRepository costEstimationRepository, DialogNavigation dialogNavigation) {
        return hu.i_2.d(PaymentCardModule.providesNewPaymentCardViewModel(eventLogger, navigationActionResolver, cardPaymentActionRepository, costEstimationRepository, dialogNavigation));
    }

    /**
     * All five providers are resolved on every call, and none is cached in this factory.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newInstance(stateProvider.get(), navigationProvider.get(), repositoryProvider.get(), pickerRepositoryProvider.get(), analyticsProvider.get());
    }
}
