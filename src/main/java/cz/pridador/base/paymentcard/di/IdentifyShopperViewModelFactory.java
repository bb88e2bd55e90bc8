/*
 * Produces the ViewModelCreator returned by PaymentCardModule.providesIdentifyShopperViewModel
 * from four resolved dependencies. The constructor and create only store the providers. get
 * resolves the navigation resolver, the authenticator provider, the card payment action repository
 * and the event logger in that order, then calls newInstance. newInstance is static, so code
 * holding the values can call it directly, and a null from the module method makes
 * checkNotNullFromProvides throw instead of returning null.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository;
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2AuthenticatorProvider;
import app.logging.api.EventLogger;
import app.navigation.resolve.NavigationActionResolver;

/**
 * The factory is typed against ViewModelCreator<?>, so callers see only the wildcard type, not the
 * concrete view model.
 */
public final class IdentifyShopperViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
    private final javax.inject.Provider<NavigationActionResolver> navigationProvider;
    private final javax.inject.Provider<Card3DS2AuthenticatorProvider> authenticatorProvider;
    private final javax.inject.Provider<CardPaymentActionRepository> repositoryProvider;
    private final javax.inject.Provider<EventLogger> eventLoggerProvider;

    public IdentifyShopperViewModelFactory(javax.inject.Provider<NavigationActionResolver> navigationProvider, javax.inject.Provider<Card3DS2AuthenticatorProvider> authenticatorProvider, javax.inject.Provider<CardPaymentActionRepository> repositoryProvider, javax.inject.Provider<EventLogger> eventLoggerProvider) {
        this.navigationProvider = navigationProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    public static IdentifyShopperViewModelFactory create(javax.inject.Provider<NavigationActionResolver> navigationProvider, javax.inject.Provider<Card3DS2AuthenticatorProvider> authenticatorProvider, javax.inject.Provider<CardPaymentActionRepository> repositoryProvider, javax.inject.Provider<EventLogger> eventLoggerProvider) {
        return new IdentifyShopperViewModelFactory(navigationProvider, authenticatorProvider, repositoryProvider, eventLoggerProvider);
    }

    /**
     * Parameter order mirrors providesIdentifyShopperViewModel and the field order used in get.
     */
    public static ViewModelCreator<?> newInstance(NavigationActionResolver navigationActionResolver, Card3DS2AuthenticatorProvider card3DS2AuthenticatorProvider, CardPaymentActionRepository cardPaymentActionRepository, EventLogger eventLogger) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PaymentCardModule.providesIdentifyShopperViewModel(navigationActionResolver, card3DS2AuthenticatorProvider, cardPaymentActionRepository, eventLogger));
    }

    /**
     * Each dependency comes from a fresh provider call, so scoping is decided by the bindings
     * behind the providers, not here.
     */
    @Override
    public ViewModelCreator<?> get() {
        return newInstance(navigationProvider.get(), authenticatorProvider.get(), repositoryProvider.get(), eventLoggerProvider.get());
    }
}
