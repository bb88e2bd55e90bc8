/*
 * Drives the screen for paying an existing order: UI events come in paired with the current view
 * state, and every branch ends as a StateModifier that the MviViewModel base applies to
 * AfterOrderPaymentViewState. Most branches pair their event with the latest Initialized event,
 * which supplies the order and invoice ids. Loading the payment options, creating the payment and
 * handling info clicks are done by use cases built in the constructor. These use cases get small
 * state-modifier lambdas, so they never touch the state directly. Navigation is expressed as a
 * navCommand written into the state through one shared navigate lambda.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver
import app.payment.form.FormNavigationHandler
import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository
import cz.pridador.base.payment.viewmodel.afterorder.usecase.CreateAfterOrderPaymentUseCase
import cz.pridador.base.payment.viewmodel.afterorder.usecase.LoadAfterOrderPaymentsUseCase
import cz.pridador.base.payment.viewmodel.fastorder.usecase.InfoClickedUseCase
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.navigation.command.PaymentPickerCommand
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import navigation.auth.AuthNavigationRouter
import navigation.dialog.DialogNavigation
import navigation.personal.PersonalDataNavigation
import paymentcard.cardpicker.CostEstimateInfoProcessor

/**
 * Builds its use cases once from the injected routers and repositories, and starts from a default
 * AfterOrderPaymentViewState.
 */
class AfterOrderPaymentViewModel(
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
) : MviViewModel<AfterOrderEvent, AfterOrderPaymentViewState>(AfterOrderPaymentViewState()) {

    /**
     * The order and invoice ids in the triple are ignored; only the payment method is stored as
     * selectedPayment.
     */
    private val paymentSelectionState: UseCase<Triple<String, String, PaymentMethod>, StateModifier<AfterOrderPaymentViewState>> =
        useCaseToState {
            // transformLatest cancels the block for an earlier triple when a newer one arrives.
            transformLatest { (_, _, payment) ->
                emit(stateModifier { it.copy(selectedPayment = payment) })
            }
        }

    /**
     * Fetches a cost estimate for a picked card, using the reason that carries the order id and
     * the last clicked payment method.
     */
    private val costEstimationState: UseCase<Pair<PaymentCard, CostEstimationReason.AfterOrderPayment>, StateModifier<AfterOrderPaymentViewState>> =
        useCaseToState {
            // A newer card pick cancels the block still running for the older one, so a slow
            // estimate for an earlier card is dropped rather than written over a newer pick.
            transformLatest { (card, reason) ->
                val costEstimation = costEstimationRepository.getCostEstimation(card, reason)
                // The fetched estimate replaces any previous costEstimation in the state.
                emit(stateModifier { it.copy(costEstimation = costEstimation) })
            }
        }

    /**
     * Loads the payment options for an order and invoice id pair. It reports back only through the
     * three modifiers passed in: enabling the screen, storing the loaded payment result and
     * setting an empty-list error message.
     */
    private val afterOrderUseCase = LoadAfterOrderPaymentsUseCase(
        eventLogHelper = eventLogHelper,
        afterOrderPaymentRepository = repository,
        paymentCardDataSource = cardRepository,
        costEstimationRepository = costEstimationRepository,
        userWebRepository = userRepository,
        isReadyToPayGooglePayUseCase = isReadyToPayGooglePayUseCase,
        updateEnableFlag = stateModifier { it.copy(enabled = true) },
        updatePayment = { result -> stateModifier { state -> state.copy(payment = result) } },
        updateEmptyListError = { message -> stateModifier { it.copy(emptyListError = message) } },
    )

    /**
     * Shared by the payment, info and cost-estimate use cases. A null command sets navCommand to
     * null.
     */
    private val navigate: (NavCommand?) -> StateModifier<AfterOrderPaymentViewState> = { command ->
        stateModifier { it.copy(navCommand = command) }
    }

    /**
     * Creates the payment. Loading, snack-bar errors and every navigation outcome are handed back
     * as state modifiers. The personal-data route, the success route and resolved actions all go
     * through navigate.
     */
    private val paymentUseCase = CreateAfterOrderPaymentUseCase(
        eventLogHelper = eventLogHelper,
        afterOrderPaymentRepository = repository,
        authNavigationRouter = authNavigationRouter,
        updateLoading = stateModifier { it.copy(isLoading = true) },
        updateNavCommand = { navCommand ->
            stateModifier { it.copy(navCommand = navCommand) }
        },
        navigate = {
            navigate(accountNavigationRouter.personalData())
        },
        navigateNext = { orderId, paymentId, payment, step, invoiceId, price ->
            navigate(
                responseNavigator.handleSuccessfulResponse(
                    orderId,
                    paymentId,
                    PaymentRequest(2),
                    payment,
                    step,
                    invoiceId,
                    null,
                    price,
                )
            )
        },
        onAction = { action -> navigate(actionNavigationRouter.resolve(action)) },
        showErrorSnackBar = { message -> stateModifier { it.copy(error = message) } },
    )

    /**
     * Turns info clicks into navigation through the shared navigate lambda.
     */
    private val responseUseCase = InfoClickedUseCase(navigate)

    /**
     * Turns cost-estimate info clicks into a dialog route, written through navigate.
     */
    private val dialogUseCase = CostEstimateInfoProcessor(dialogRouter, navigate)

    /**
     * Each intents<T>() stream is filtered from the same event-and-state flow. The merged result
     * interleaves modifiers from every branch in the order they are produced.
     */
    override fun Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>.processedIntents(): Flow<StateModifier<AfterOrderPaymentViewState>> {
        // Builds the payment request from the payment method selected in the state, if there is one.
        val selectedPayment: AfterOrderPaymentViewState.(String, String, Boolean, Int) -> CreateAfterOrderPaymentUseCase.CreateAfterOrderPaymentData? =
            { orderId, invoiceId, navigateNext, step ->
                payments.firstOrNull { it.selected }?.let { selectedMethod ->
                    CreateAfterOrderPaymentUseCase.CreateAfterOrderPaymentData(
                        orderId,
                        invoiceId,
                        selectedMethod,
                        navigateNext,
                        step,
                    )
                }
            }
        // Card picks need both the latest Initialized and the latest PaymentClicked, because the
        // cost-estimate reason takes the order id and the clicked payment method. Loading runs for
        // the first Initialized only and runs again after each PaymentResultHandleFinished, using
        // the last known ids. Confirm and retry both read the payment flagged selected in
        // state.payments, not the selectedPayment field that PaymentClicked sets. When no payment
        // is flagged, mapNotNull drops the click and no payment is created. Card selection opens
        // the picker with the card id converted to Int.
        return merge(
            intents<AfterOrderEvent.PaymentClicked>()
                .map { (intent, _) -> intent.payment }
                .withLatestFrom(intents<AfterOrderEvent.Initialized>()) { payment, (initialized, _) ->
                    Triple(initialized.orderId, initialized.invoiceId, payment)
                }
                .processWith(paymentSelectionState),
            intents<AfterOrderEvent.CardSelectionClicked>()
                .map { (intent, _) -> intent.payment }
                .withLatestFrom(intents<AfterOrderEvent.Initialized>()) { card, _ ->
                    navigate(PaymentPickerCommand(null, card.id.toInt()))
                },
            intents<AfterOrderEvent.CardPicked>()
                .withLatestFrom(intents<AfterOrderEvent.Initialized>()) { (picked, _), (initialized, _) ->
                    picked.card to initialized
                }
                .withLatestFrom(intents<AfterOrderEvent.PaymentClicked>()) { (card, initialized), (clicked, _) ->
                    card to CostEstimationReason.AfterOrderPayment(initialized.orderId, clicked.payment)
                }
                .processWith(costEstimationState),
            merge(
                intents<AfterOrderEvent.Initialized>()
                    .take(1)
                    .map { (initialized, _) -> initialized },
                intents<AfterOrderEvent.PaymentResultHandleFinished>()
                    .withLatestFrom(intents<AfterOrderEvent.Initialized>()) { _, (initialized, _) ->
                        initialized
                    },
            )
                .map { it.orderId to it.invoiceId }
                .processWith(afterOrderUseCase),
            merge(
                intents<AfterOrderEvent.ConfirmClicked>()
                    .mapNotNull { (intent, state) ->
                        state.selectedPayment(intent.orderId, intent.invoiceId, intent.navigateNext, intent.step)
                    },
                intents<AfterOrderEvent.RetryPaymentClicked>()
                    .mapNotNull { (intent, state) ->
                        state.selectedPayment(intent.orderId, intent.invoiceId, intent.navigateNext, intent.step)
                    },
            )
                .processWith(paymentUseCase),
            intents<AfterOrderEvent.InfoClicked>()
                .map { (intent, _) -> intent.info }
                .processWith(responseUseCase),
            intents<AfterOrderEvent.CostEstimateInfoClicked>()
                .map { (intent, _) -> intent.info }
                .processWith(dialogUseCase),
        )
    }
}
