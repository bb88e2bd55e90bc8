/*
 * Dagger module wiring the payment-card feature. Companion @Provides methods return
 * ViewModelCreator lambdas that build each view model only when run, plus the card-action
 * repository and HTTP service. Abstract @Binds methods map concrete resolvers and repositories
 * onto interfaces. The @IntoSet ones add elements to the ActionResolver2, NotificationResolver and
 * IntentNavigator sets that Dagger assembles. The nested Card3DS2AuthenticatorModule takes a
 * Provider of the application Context in its constructor, so whoever builds the graph has to
 * create it.
 */
package cz.pridador.base.paymentcard.di

import android.annotation.SuppressLint
import android.content.Context
import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver
import app.navigation3.IntentNavigator
import app.payment.navigation.PaymentNavigation
import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.api.payment.api.DeviceFingerprintSource
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.paymentcard.api.PaymentCardsKtorService
import cz.pridador.base.paymentcard.navigation.resolver.ErrorActionResolver
import cz.pridador.base.paymentcard.navigation.resolver.FormActionResolver
import cz.pridador.base.paymentcard.navigation.resolver.IdentifyShopperActionResolver
import cz.pridador.base.paymentcard.navigation.resolver.IntentResolver
import cz.pridador.base.paymentcard.navigation.resolver.MessageActionResolver
import cz.pridador.base.paymentcard.navigation.resolver.PaymentCardNotificationResolver
import cz.pridador.base.paymentcard.navigation.resolver.PaymentGatewayResolver
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository
import cz.pridador.base.paymentcard.repository.CostEstimationApiRepository
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.paymentcard.repository.NewPaymentCardMergeRepository
import cz.pridador.base.paymentcard.repository.PaymentCardsMergeRepository
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.IdentifyShopperViewModel
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2Authenticator
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2AuthenticatorProvider
import cz.pridador.base.paymentcard.viewmodel.list.PaymentCardListViewModel
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.NewPaymentCardViewModel
import cz.pridador.base.paymentcard.viewmodel.nfcreader.NfcCardReaderViewModel
import cz.pridador.base.paymentcard.viewmodel.options.PaymentCardOptionViewModel
import cz.pridador.base.paymentcard.viewmodel.picker.PaymentCardPickerViewModel
import cz.pridador.base.paymentcard.viewmodel.removecard.RemovePaymentCardViewModel
import cz.pridador.base.paymentcard.viewmodel.renamecard.RenamePaymentCardViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import formapi.FormService
import javax.inject.Provider
import io.ktor.client.HttpClient
import navigation.dialog.DialogNavigation
import notification.NotificationResolver
import paymentcard.cardpicker.PaymentCardPickedViewModel

@Module
abstract class PaymentCardModule {

    companion object {
        /**
         * Dependencies are captured when the creator is provided, but the lambda constructs a new
         * PaymentCardListViewModel each time it runs.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesPaymentCardsViewModel(
            paymentCardsRepository: PaymentCardDataSource,
            actionNavigationRouter: NavigationActionResolver,
        ): ViewModelCreator<*> = ViewModelCreator { PaymentCardListViewModel(paymentCardsRepository, actionNavigationRouter) }

        /**
         * Needs nothing from the graph, so the lambda takes no captured values.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesPaymentCardOptionViewModel(): ViewModelCreator<*> = ViewModelCreator { PaymentCardOptionViewModel() }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesPaymentCardSelectionViewModel(): ViewModelCreator<*> = ViewModelCreator { PaymentCardPickedViewModel() }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesRemovePaymentCardViewModel(
            paymentCardsRepository: PaymentCardDataSource,
        ): ViewModelCreator<*> = ViewModelCreator { RemovePaymentCardViewModel(paymentCardsRepository) }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesRenamePaymentCardViewModel(paymentCardsRepository: PaymentCardDataSource): ViewModelCreator<*> =
            ViewModelCreator { RenamePaymentCardViewModel(paymentCardsRepository) }

        /**
         * Arguments go to NewPaymentCardViewModel in exactly the order they are declared here:
         * logger, navigation resolver, card-action repository, cost estimation, dialog navigation.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesNewPaymentCardViewModel(
            eventLogHelper: EventLogger,
            actionNavigationRouter: NavigationActionResolver,
            repository: CardPaymentActionRepository,
            costEstimationRepository: CostEstimationRepository,
            dialogRouter: DialogNavigation,
        ): ViewModelCreator<*> = ViewModelCreator { NewPaymentCardViewModel(eventLogHelper, actionNavigationRouter, repository,
            costEstimationRepository, dialogRouter) }

        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesNfcCardReaderViewModel(): ViewModelCreator<*> = ViewModelCreator { NfcCardReaderViewModel() }

        /**
         * The call order differs from the parameter order: the logger is passed third and the
         * card-action repository fourth, matching IdentifyShopperViewModel's constructor rather
         * than this signature.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesIdentifyShopperViewModel(
            actionNavigationRouter: NavigationActionResolver,
            authenticator: Card3DS2AuthenticatorProvider,
            paymentCardRepository: CardPaymentActionRepository,
            eventLogHelper: EventLogger,
        ): ViewModelCreator<*> =
            ViewModelCreator { IdentifyShopperViewModel(actionNavigationRouter, authenticator, eventLogHelper, paymentCardRepository) }

        /**
         * NewPaymentCardMergeRepository combines the form service with the device fingerprint
         * source; the new-card and identify-shopper view models both receive it as
         * CardPaymentActionRepository.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideNewPaymentCardRepository(
            formService: FormService,
            deviceFingerprintProvider: DeviceFingerprintSource,
        ): CardPaymentActionRepository = NewPaymentCardMergeRepository(formService, deviceFingerprintProvider)

        /**
         * With no scope annotation, Dagger runs this for every injection of
         * PaymentCardsKtorService, and each run pulls a client from the Provider once and keeps it
         * in the service.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providePaymentCardsService(httpClient: Provider<HttpClient>): PaymentCardsKtorService = PaymentCardsKtorService(httpClient.get())

        /**
         * The picker shares CostEstimationRepository with the new-card view model, and both
         * resolve to CostEstimationApiRepository via the binding below.
         */
        @Provides
        @JvmStatic
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun providesPaymentCardPickerViewModel(
            repository: PaymentCardDataSource,
            costEstimationRepository: CostEstimationRepository,
        ): ViewModelCreator<*> = ViewModelCreator { PaymentCardPickerViewModel(repository, costEstimationRepository) }
    }

    @Binds
    @IntoSet
    abstract fun bindPaymentCardsActionResolver(
        resolver: MessageActionResolver,
    ): ActionResolver2

    @Binds
    @IntoSet
    abstract fun bindPaymentCardsActionResolverForAdyen(
        resolver: FormActionResolver,
    ): ActionResolver2

    @Binds
    @IntoSet
    abstract fun bindNewCardActionResolver(
        resolver: FormActionResolver,
    ): ActionResolver2

    @Binds
    @IntoSet
    abstract fun bindRedirectShopperActionResolver(
        resolver: PaymentGatewayResolver,
    ): ActionResolver2

    @Binds
    @IntoSet
    abstract fun bindIdentifyShopperResolver(
        resolver: IdentifyShopperActionResolver,
    ): ActionResolver2

    @Binds
    @IntoSet
    abstract fun bindChallengeShopperResolver(
        resolver: ErrorActionResolver,
    ): ActionResolver2

    /**
     * Contributes to a separate Set<NotificationResolver>, not to the action resolver set above.
     */
    @Binds
    @IntoSet
    abstract fun bindPaymentCardNotificationResolver(
        resolver: PaymentCardNotificationResolver,
    ): NotificationResolver

    @Binds
    abstract fun bindPaymentCardsRepository(
        repository: PaymentCardsMergeRepository,
    ): PaymentCardDataSource

    /**
     * This joins IntentNavigator set, not ActionResolver2 set.
     */
    @Binds
    @IntoSet
    abstract fun bindPaymentCardsIntentWithActionResolver(
        resolver: IntentResolver,
    ): IntentNavigator

    /**
     * Every injection of CostEstimationRepository resolves to CostEstimationApiRepository.
     */
    @Binds
    abstract fun bindCostEstimationRepository(repository: CostEstimationApiRepository): CostEstimationRepository

    /**
     * The implementation comes from the app.identity.session package and is named in full here
     * because it is not imported.
     */
    @Binds
    abstract fun bindPaymentCardNavigationRouter(router: app.identity.session.PaymentCardNavigator): PaymentNavigation

    /**
     * Unlike the abstract outer module, this one holds constructor state, so Dagger cannot
     * instantiate it itself and must be handed an instance.
     */
    @Module
    class Card3DS2AuthenticatorModule(private val applicationContext: Provider<Context>) {

        /**
         * applicationContext.get() runs on every provision, and without a scope each injection of
         * Card3DS2AuthenticatorProvider gets a new Card3DS2Authenticator.
         */
        @Provides
        fun provideCard3DS2AuthenticatorProvider(): Card3DS2AuthenticatorProvider =
            Card3DS2Authenticator(applicationContext.get())
    }
}
