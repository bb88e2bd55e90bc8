/*
 * Wires the payment feature together. Abstract functions pair implementation classes with the
 * types they are exposed as, and companion functions build the Ktor services, the after-order
 * repository, a Google Pay client provider and view model creators. HTTP clients flow into the
 * Ktor services. The after-order service reaches its repository through a Provider, together with
 * the device fingerprint source. Each view model creator captures its dependencies when it is
 * built and constructs its view model only when the creator runs.
 */
package cz.pridador.base.payment.di

import navigation.personal.PersonalDataNavigation
import app.navigation.resolve.NavigationActionResolver
import android.annotation.SuppressLint
import android.content.Context
import cz.pridador.base.auth.navigation.AuthNavigationRouter
import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.api.payment.api.DeviceFingerprintSource
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.payment.api.AfterOrderPaymentKtorService
import cz.pridador.base.payment.api.FastOrderKtorService
import cz.pridador.base.payment.navigation.PaymentNavigatorImpl
import cz.pridador.base.payment.repository.AdyenComplementApiRepository
import cz.pridador.base.payment.repository.AdyenPaymentRepository
import cz.pridador.base.payment.repository.AfterOrderPaymentApiRepository
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository
import cz.pridador.base.payment.repository.DeviceFingerprintRepository
import cz.pridador.base.payment.repository.FastOrderApiRepository
import cz.pridador.base.payment.repository.FastOrderRepository
import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderPaymentViewModel
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewModel
import cz.pridador.base.payment.viewmodel.googlepay.GooglePayProxyViewModel
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase
import cz.pridador.base.payment.viewmodel.recurring.RecurringViewModel
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeComplementViewModel
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.user.web.repository.UserWebRepository
import app.google.DeviceProvider
import navigation.dialog.DialogNavigation
import app.logging.api.EventLogger
import formapi.FormService
import io.ktor.client.HttpClient
import order.navigation.OrderNavigation
import app.factory.injection.CsobDeepLinkResolver
import app.factory.injection.PaymentDetailsActionResolver
import app.factory.injection.PaymentFormActionResolver
import app.factory.injection.PaymentSummaryActionResolver
import app.payment.form.FormNavigationHandler
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import app.navigation3.UriNavigator
import javax.inject.Provider

abstract class PaymentModule {

    /**
     * The abstract functions have no bodies, so only their signatures matter: each parameter type
     * is the implementation and the return type is the type it is exposed as.
     */
    abstract fun bindDeviceFingerprintFromSecureIdProvider(
        provider: DeviceFingerprintRepository,
    ): DeviceFingerprintSource

    abstract fun bindAdyenGooglePayActionResolver(
        resolver: PaymentFormActionResolver,
    ): ActionResolver2

    /**
     * AdyenComplementApiRepository is exposed as AdyenPaymentRepository, which the recurring and
     * security code view model creators below both receive.
     */
    abstract fun bindAdyenComplementApiRepository(
        repository: AdyenComplementApiRepository,
    ): AdyenPaymentRepository

    abstract fun bindRecurringPaymentActionResolver(
        resolver: PaymentSummaryActionResolver,
    ): ActionResolver2

    abstract fun bindSecurityCodeComplementActionResolver(
        resolver: PaymentDetailsActionResolver,
    ): ActionResolver2

    /**
     * The return type is order.OrderNavigation. This is a different type from the imported
     * order.navigation.OrderNavigation that the fast order view model creator receives.
     */
    abstract fun bindPaymentNavigationRouter(
        router: PaymentNavigatorImpl,
    ): order.OrderNavigation

    abstract fun bindFastOrderRepository(
        repository: FastOrderApiRepository,
    ): FastOrderRepository

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providesFastOrderViewModel(
            eventLogHelper: EventLogger,
            fastOrderRepository: FastOrderRepository,
            cardsRepository: PaymentCardDataSource,
            costEstimationRepository: CostEstimationRepository,
            paymentResponseNavigator: FormNavigationHandler,
            actionNavigationRouter: NavigationActionResolver,
            orderNavigationRouter: OrderNavigation,
            accountNavigationRouter: PersonalDataNavigation,
            isReadyToPayGooglePayUseCase: IsReadyToPayGooglePayUseCase,
            dialogRouter: DialogNavigation,
            authNavigationRouter: AuthNavigationRouter,
        ): ViewModelCreator<*> {
            // The lambda is SAM-converted into a ViewModelCreator. FastOrderViewModel is not built
            // here; it is built each time the lambda runs, reusing the eleven dependencies
            // captured when this function was called.
            return ViewModelCreator {
                // Arguments are positional and must follow the constructor's order. Every
                // parameter has a distinct type, so a swap would normally fail to compile.
                FastOrderViewModel(
                    eventLogHelper,
                    fastOrderRepository,
                    cardsRepository,
                    costEstimationRepository,
                    paymentResponseNavigator,
                    actionNavigationRouter,
                    orderNavigationRouter,
                    accountNavigationRouter,
                    isReadyToPayGooglePayUseCase,
                    dialogRouter,
                    authNavigationRouter,
                )
            }
        }

        /**
         * Receives a Provider of the Ktor service rather than the service itself, so obtaining the
         * service is left to the repository at the point where it calls get.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideAfterOrderPaymentRepository(
            provider: Provider<AfterOrderPaymentKtorService>,
            deviceFingerprintProvider: DeviceFingerprintSource,
        ): AfterOrderPaymentRepository {
            // The Provider is handed over as is, so when and how often get is called depends on
            // AfterOrderPaymentApiRepository.
            return AfterOrderPaymentApiRepository(
                provider,
                deviceFingerprintProvider,
            )
        }

        /**
         * Returns an anonymous provider object and does no Google Play services check at injection
         * time. All work happens inside getClient.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providePaymentsClient(
            deviceProvider: DeviceProvider,
            context: Context,
        ): PaymentsClientProvider =
            object : PaymentsClientProvider {
                // Each call runs the availability check again and builds a new PaymentsClient;
                // nothing is cached between calls.
                override fun getClient(): PaymentsClient? {
                    return if (deviceProvider.device().isGoogleServicesAvailable) {
                        // The Wallet environment is fixed to ENVIRONMENT_PRODUCTION, and there is
                        // no branch that selects a test environment.
                        Wallet.getPaymentsClient(
                            context,
                            Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                                .build(),
                        )
                    } else {
                        // Without Google services the result is null, so every caller of getClient
                        // has to handle a missing client.
                        null
                    }
                }
            }

        /**
         * httpClient.get() runs once, when this function is called. The returned service keeps
         * that single HttpClient instance.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideAfterOrderPaymentService(
            httpClient: Provider<HttpClient>,
        ): AfterOrderPaymentKtorService = AfterOrderPaymentKtorService(
            httpClient.get(),
        )

        /**
         * As with the after-order service, the FastOrderKtorService keeps the one HttpClient
         * obtained from the Provider when this function runs.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideFastOrderKtorService(
            httpClient: Provider<HttpClient>,
        ): FastOrderKtorService = FastOrderKtorService(httpClient.get())

        /**
         * The UriNavigator used for payment URIs is a CsobDeepLinkResolver bound to the given
         * Context.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providePaymentUriResolver(
            context: Context,
        ): UriNavigator = CsobDeepLinkResolver(context)

        /**
         * Mirrors the fast order creator, with two differences: it takes
         * AfterOrderPaymentRepository and UserWebRepository, and it has no OrderNavigation
         * dependency.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providesAfterOrderPaymentViewModel(
            eventLogHelper: EventLogger,
            repository: AfterOrderPaymentRepository,
            cardRepository: PaymentCardDataSource,
            costEstimationRepository: CostEstimationRepository,
            responseNavigator: FormNavigationHandler,
            actionNavigationRouter: NavigationActionResolver,
            accountNavigationRouter: PersonalDataNavigation,
            userRepository: UserWebRepository,
            isReadyToPayGooglePayUseCase: IsReadyToPayGooglePayUseCase,
            dialogRouter: DialogNavigation,
            authNavigationRouter: AuthNavigationRouter,
        ): ViewModelCreator<*> {
            // Deferred construction: the captured dependencies are passed to
            // AfterOrderPaymentViewModel only when the creator's lambda executes.
            return ViewModelCreator {
                AfterOrderPaymentViewModel(
                    eventLogHelper,
                    repository,
                    cardRepository,
                    costEstimationRepository,
                    responseNavigator,
                    actionNavigationRouter,
                    accountNavigationRouter,
                    userRepository,
                    isReadyToPayGooglePayUseCase,
                    dialogRouter,
                    authNavigationRouter,
                )
            }
        }

        /**
         * Takes the PaymentsClientProvider rather than a client, so the view model itself decides
         * when to call getClient and must handle the null result.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providesGooglePayProxyViewModel(
            paymentsClient: PaymentsClientProvider,
            formService: FormService,
            actionNavigationRouter: NavigationActionResolver,
            deviceFingerprintProvider: DeviceFingerprintSource,
        ): ViewModelCreator<*> {
            return ViewModelCreator {
                // The argument order differs from this function's parameter order. The fingerprint
                // source comes before the action resolver, matching the constructor's positional
                // order.
                GooglePayProxyViewModel(
                    paymentsClient,
                    formService,
                    deviceFingerprintProvider,
                    actionNavigationRouter,
                )
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providesRecurringViewModel(
            actionNavigationRouter: NavigationActionResolver,
            repository: AdyenPaymentRepository,
        ): ViewModelCreator<*> {
            return ViewModelCreator {
                // Here the repository comes first and the router second. The security code creator
                // below passes the same two types in the opposite order.
                RecurringViewModel(repository, actionNavigationRouter)
            }
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providesSecurityCodeComplementViewModel(
            actionNavigationRouter: NavigationActionResolver,
            repository: AdyenPaymentRepository,
        ): ViewModelCreator<*> {
            return ViewModelCreator {
                // The router comes first and the repository second, the reverse of
                // RecurringViewModel. The repository is an AdyenPaymentRepository, which the
                // binding above pairs with AdyenComplementApiRepository.
                SecurityCodeComplementViewModel(
                    actionNavigationRouter,
                    repository,
                )
            }
        }
    }
}
