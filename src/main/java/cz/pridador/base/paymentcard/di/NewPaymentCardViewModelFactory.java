/*
 * Builds the ViewModelCreator from PaymentCardModule.providesNewPaymentCardViewModel using five
 * dependencies: an event logger, a navigation action resolver, a card payment action repository, a
 * cost estimation repository and a dialog navigation. The factory stores five providers and
 * resolves all of them on each get, in the order the fields are declared. newInstance then
 * forwards the values to the module method. A null result from that method makes
 * checkNotNullFromProvides throw, so callers never receive null.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository;
import cz.pridador.base.paymentcard.repository.CostEstimationRepository;
import navigation.dialog.DialogNavigation;
import app.logging.api.EventLogger;
import app.navigation.resolve.NavigationActionResolver;

public final class NewPaymentCardViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    private final javax.inject.Provider<EventLogger> eventLoggerProvider;
    private final javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider;
    private final javax.inject.Provider<CardPaymentActionRepository> cardPaymentActionRepositoryProvider;
    private final javax.inject.Provider<CostEstimationRepository> costEstimationRepositoryProvider;
    private final javax.inject.Provider<DialogNavigation> dialogNavigationProvider;

    /**
     * Parameter order here, in create, in newInstance and in get must stay aligned. Because all
     * five parameter types differ, a reordering mistake fails to compile rather than passing a
     * wrong dependency.
     */
    public NewPaymentCardViewModelFactory(javax.inject.Provider<EventLogger> eventLoggerProvider, javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider, javax.inject.Provider<CardPaymentActionRepository> cardPaymentActionRepositoryProvider, javax.inject.Provider<CostEstimationRepository> costEstimationRepositoryProvider, javax.inject.Provider<DialogNavigation> dialogNavigationProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.navigationActionResolverProvider = navigationActionResolverProvider;
        this.cardPaymentActionRepositoryProvider = cardPaymentActionRepositoryProvider;
        this.costEstimationRepositoryProvider = costEstimationRepositoryProvider;
        this.dialogNavigationProvider = dialogNavigationProvider;
    }

    public static NewPaymentCardViewModelFactory create(javax.inject.Provider<EventLogger> eventLoggerProvider, javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider, javax.inject.Provider<CardPaymentActionRepository> cardPaymentActionRepositoryProvider, javax.inject.Provider<CostEstimationRepository> costEstimationRepositoryProvider, javax.inject.Provider<DialogNavigation> dialogNavigationProvider) {
        return new NewPaymentCardViewModelFactory(eventLoggerProvider, navigationActionResolverProvider, cardPaymentActionRepositoryProvider, costEstimationRepositoryProvider, dialogNavigationProvider);
    }

    /**
     * Static, so the module call can be made with values already in hand, skipping the providers
     * entirely.
     */
    public static ViewModelCreator<?> newInstance(EventLogger eventLogger, NavigationActionResolver navigationActionResolver, CardPaymentActionRepository cardPaymentActionRepository, CostEstimationRepository costEstimationRepository, DialogNavigation dialogNavigation) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesNewPaymentCardViewModel(eventLogger, navigationActionResolver, cardPaymentActionRepository, costEstimationRepository, dialogNavigation));
    }

    /**
     * A provider that throws aborts get before the module method runs.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newInstance(eventLoggerProvider.get(), navigationActionResolverProvider.get(), cardPaymentActionRepositoryProvider.get(), costEstimationRepositoryProvider.get(), dialogNavigationProvider.get());
    }
}
