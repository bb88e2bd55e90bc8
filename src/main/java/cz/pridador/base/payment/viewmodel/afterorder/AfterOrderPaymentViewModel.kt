/*
 * Drives the screen that pays for an existing order and invoice by turning view events into a
 * single merged flow of state modifiers. Loading fills the header, the payment list and the cost
 * estimate. Picking a payment or card updates that list in place and refetches the estimate.
 * Confirming or authorizing builds a payment request from the selection held in state and hands it
 * to the payment use case, whose outcomes become navigation commands through one shared lambda. A
 * confirm therefore depends on a load having put a selected payment into state first.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver
import app.payment.form.FormNavigationHandler
import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.api.payment.api.PaymentRequest
import cz.pridador.base.auth.navigation.AuthNavigationRouter
import cz.pridador.base.payment.model.afterorder.data.PaymentHeader
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository
import cz.pridador.base.payment.viewmodel.afterorder.usecase.CreateAfterOrderPaymentUseCase
import cz.pridador.base.payment.viewmodel.afterorder.usecase.LoadAfterOrderPaymentsUseCase
import cz.pridador.base.payment.viewmodel.fastorder.usecase.InfoClickedUseCase
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase
import cz.pridador.base.paymentcard.common.model.data.CostEstimationReason
import cz.pridador.base.paymentcard.navigation.command.PaymentPickerCommand
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.paymentcard.viewmodel.picker.CardCostEstimateUseCase
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import navigation.dialog.DialogNavigation
import navigation.personal.PersonalDataNavigation
import paymentcard.cardpicker.CostEstimateInfoProcessor

/**
 * Constructor dependencies are used only to build the use cases below and are not kept as fields.
 * The view starts from a default AfterOrderPaymentViewState until the first load result replaces
 * its header and list.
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
     * Shared by several use cases to write navCommand. A null command (an action that completed
     * without navigation) leaves the state as it is.
     */
    private val navigate: (NavCommand?) -> StateModifier<AfterOrderPaymentViewState> = { command ->
        command?.let { nav -> stateModifier { copy(navCommand = nav, progressDialogVisible = false) } }
            ?: noChangeStateModifier()
    }

    /**
     * Loads the payment methods for an order and invoice. The header is rebuilt whole from each
     * result, so earlier header values never carry over.
     */
    private val loadPaymentsUseCase = LoadAfterOrderPaymentsUseCase(
        eventLogHelper = eventLogHelper,
        repository = repository,
        cardRepository = cardRepository,
        costEstimateRepository = costEstimationRepository,
        userRepository = userRepository,
        isReadyToPayGooglePayUseCase = isReadyToPayGooglePayUseCase,
        onLoading = stateModifier { copy(progressVisible = true, errorVisible = false) },
        onSuccess = { result ->
            stateModifier {
                // The action button follows the server's preselection. If the loaded list has no
                // selected entry, the button stays disabled until an OnPaymentClicked picks one.
                copy(
                    header = PaymentHeader(
                        result.orderId,
                        result.originalPrice,
                        result.priceToPay,
                        result.userName,
                        result.resultTitle,
                        result.resultMessage,
                    ),
                    payments = result.payments,
                    costEstimate = result.costEstimate,
                    actionButtonEnabled = result.payments.any { it.selected },
                    progressVisible = false,
                    errorVisible = false,
                )
            }
        },
        onError = { message ->
            stateModifier {
                // A load failure sets errorVisible, which a payment failure never does; it only
                // sets a message. The previous payments and header stay in state, so a retried
                // load replaces them only on success.
                copy(errorMessage = Event(message), progressVisible = false, errorVisible = true)
            }
        },
    )

    /**
     * Successful responses go through the form handler; a next action from the server is resolved
     * into navigation. Invalid billing info opens the personal data screen.
     */
    private val paymentUseCase = CreateAfterOrderPaymentUseCase(
        eventLogHelper = eventLogHelper,
        repository = repository,
        authNavigationRouter = authNavigationRouter,
        onLoading = stateModifier { copy(progressDialogVisible = true) },
        onAuthorizationRequired = { command -> navigate(command) },
        onInvalidPersonalData = { navigate(accountNavigationRouter.personalData()) },
        onSuccessWithResult = { orderNumber, cardPaymentStatus, braintree, nextFormStep, urlNext, price ->
            navigate(
                responseNavigator.handleSuccessfulResponse(
                    orderNumber,
                    cardPaymentStatus,
                    PaymentRequest(2),
                    braintree,
                    nextFormStep,
                    urlNext,
                    null,
                    price,
                )
            )
        },
        onSuccessWithAction = { action ->
            actionNavigationRouter.resolveAction(action).handle(
                { command -> navigate(command) },
                { throwable -> stateModifier { copy(errorMessage = Event(throwable.getMessageWithFallback()), progressDialogVisible = false) } },
            )
        },
        onError = { message -> stateModifier { copy(errorMessage = Event(message), progressDialogVisible = false) } },
    )

    /**
     * The estimate of the card just picked replaces the shown one; a failed estimate keeps it.
     */
    private val cardCostEstimateUseCase = CardCostEstimateUseCase(costEstimationRepository)

    /**
     * It is handed the shared navigate lambda, so any command it yields reaches navCommand the
     * same way payment navigation does.
     */
    private val infoClickedUseCase = InfoClickedUseCase(navigate)

    /**
     * It gets the dialog router together with the shared navigate lambda, so a null command here
     * also leaves the state unchanged.
     */
    private val costEstimateInfoProcessor = CostEstimateInfoProcessor(dialogRouter, navigate)

    /**
     * Each intent arrives paired with the state current at that moment, so payment requests are
     * built from that snapshot. A confirm is dropped when no payment in the list is selected.
     */
    override fun Flow<Pair<AfterOrderEvent, AfterOrderPaymentViewState>>.processedIntents(): Flow<StateModifier<AfterOrderPaymentViewState>> {
        // Uses the first payment marked selected and returns null when there is none, which
        // mapNotNull then drops. A confirm and an authorization for the same order differ only in
        // the authorized flag: false for OnConfirmClicked, true for OnAuthorized.
        val createPaymentData: AfterOrderPaymentViewState.(String, String, Boolean, Int) -> CreateAfterOrderPaymentUseCase.CreateAfterOrderPaymentData? =
            { orderId, invoiceId, authorized, authRequestCode ->
                payments.firstOrNull { it.selected }?.let { selected ->
                    CreateAfterOrderPaymentUseCase.CreateAfterOrderPaymentData(
                        orderId,
                        invoiceId,
                        selected,
                        authorized,
                        authRequestCode,
                    )
                }
            }
        // All branches run side by side, and their modifiers interleave in arrival order. Confirm
        // and authorization are merged before processWith so that both go through the one
        // paymentUseCase instance.
        return merge(
            intents<AfterOrderEvent.OnViewLoaded>()
                .map { (intent, _) ->
                    LoadAfterOrderPaymentsUseCase.LoadAfterOrderPaymentsData(
                        intent.orderId,
                        intent.invoiceId,
                        intent.resultTitle,
                        intent.resultMessage,
                    )
                }
                .processWith(loadPaymentsUseCase),
            merge(
                intents<AfterOrderEvent.OnConfirmClicked>().mapNotNull { (intent, state) ->
                    state.createPaymentData(intent.orderId, intent.invoiceId, false, intent.authRequestCode)
                },
                intents<AfterOrderEvent.OnAuthorized>().mapNotNull { (intent, state) ->
                    state.createPaymentData(intent.orderId, intent.invoiceId, true, intent.authRequestCode)
                },
            ).processWith(paymentUseCase),
            intents<AfterOrderEvent.OnPaymentClicked>().map { (intent, _) ->
                stateModifier {
                    // Selection is exclusive: with payments 1, 2 and 3, clicking 2 selects only 2
                    // and clears 1 and 3. The button is enabled because the click has just
                    // selected something.
                    copy(
                        payments = payments.map { it.newWithChangedSelection(it.id == intent.payment.id) },
                        actionButtonEnabled = true,
                    )
                }
            },
            intents<AfterOrderEvent.OnPaymentCardClicked>().map { (intent, _) ->
                navigate(PaymentPickerCommand(null, intent.payment.id.toInt()))
            },
            intents<AfterOrderEvent.OnPaymentCardSelected>()
                .withLatestFrom(intents<AfterOrderEvent.OnViewLoaded>()) { (intent, state), (loaded, _) ->
                    val cardPayment = state.payments.filterIsInstance<PaymentMethod.CardPayment>()
                        .firstOrNull { it.selected }
                    // The selected card payment is read from the state snapshot paired with this
                    // intent. The latest OnViewLoaded supplies the order and invoice ids, since
                    // the selection event does not carry them.
                    Triple(intent.card, cardPayment, loaded)
                }
                .mapNotNull { (card, cardPayment, loaded) ->
                    cardPayment?.let {
                        // The reason ties the estimate to this order, invoice and card payment. It
                        // converts the payment id to Int the same way the picker command does.
                        Triple(card, it, CostEstimationReason.AfterOrderPayment(loaded.orderId, loaded.invoiceId, it.id.toInt()))
                    }
                }
                .transformLatest { (card, cardPayment, reason) ->
                    emit(stateModifier {
                        // The card is stored on the matching entry before the estimate request
                        // starts, so the choice shows at once. Entries with other ids are returned
                        // unchanged.
                        copy(payments = payments.map { if (it.id == cardPayment.id) cardPayment.copy(selectedCard = card) else it })
                    })
                    // Only Success states become modifiers. A success whose holder has no
                    // costEstimateResult sets costEstimate to null, clearing the shown estimate.
                    // transformLatest cancels a pending estimate when another card is picked, so a
                    // slow reply for the earlier card never lands.
                    emitAll(
                        processItem(cardCostEstimateUseCase, CardCostEstimateUseCase.CardCostEstimateParams(card, reason))
                            .mapNotNull { (it as? ResourceState.Success)?.data }
                            .map { holder -> stateModifier { copy(costEstimate = holder.costEstimateResult?.costEstimate) } }
                    )
                },
            intents<AfterOrderEvent.OnInfoClicked>()
                .map { (intent, _) -> intent.item }
                .processWith(infoClickedUseCase),
            intents<AfterOrderEvent.OnCostEstimateInfoClicked>()
                .map { (intent, _) -> intent.costEstimation }
                .processWith(costEstimateInfoProcessor),
            merge(intents<AfterOrderEvent.Dismissed>(), intents<AfterOrderEvent.Closed>())
                .map { stateModifier { copy(shouldDismiss = Event(Unit)) } },
        )
    }
}
