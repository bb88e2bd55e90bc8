/*
 * Supplies a Card3DS2AuthenticatorProvider to Dagger by calling
 * provideCard3DS2AuthenticatorProvider on a Card3DS2AuthenticatorModule instance. Unlike the
 * provider-based factories, this one holds the module object itself, so get resolves no
 * dependency. Each get asks the module again, and a null result makes checkNotNullFromProvides
 * throw.
 */
package cz.pridador.base.paymentcard.di;

import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2AuthenticatorProvider;

public final class CardAuthenticatorProviderFactory implements dagger.internal.Factory<Card3DS2AuthenticatorProvider> {
    /**
     * Despite its name this is the module, not a javax.inject.Provider; it must be non-null before
     * get is called.
     */
    private final PaymentCardModule.Card3DS2AuthenticatorModule moduleProvider;

    public CardAuthenticatorProviderFactory(PaymentCardModule.Card3DS2AuthenticatorModule moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public static CardAuthenticatorProviderFactory create(PaymentCardModule.Card3DS2AuthenticatorModule moduleProvider) {
        return new CardAuthenticatorProviderFactory(moduleProvider);
    }

    /**
     * The module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static Card3DS2AuthenticatorProvider provideCard3DS2AuthenticatorProvider(PaymentCardModule.Card3DS2AuthenticatorModule moduleProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(moduleProvider.provideCard3DS2AuthenticatorProvider());
    }

    @Override
    public Card3DS2AuthenticatorProvider get() {
        return provideCard3DS2AuthenticatorProvider(moduleProvider);
    }
}
