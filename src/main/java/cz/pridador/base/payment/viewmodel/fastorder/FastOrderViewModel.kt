/*
 * Drives the fast-order screen as an MVI view model. Each FastOrderAction intent, paired with the
 * state current when it arrives, is split into its own filtered stream. Each stream is mapped to
 * StateModifier values and merged back into one output. Loading the screen, retrying, and changing
 * the delivery, payment, address or card each reload the order options. Those options update
 * deliveries, payments, address and price. Order, Google Pay and dismiss intents build a
 * CreateFastOrderData from the loaded options and hand it to CreateFastOrderUseCase. Navigation
 * and error results become navCommand and errorMessage fields that the screen consumes.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import navigation.personal.PersonalDataNavigation
import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.auth.navigation.AuthNavigationRouter
import app.paymentcard.PaymentCardDataSource
import paymentcard.cardpicker.CostEstimateInfoProcessor
import cz.pridador.base.payment.fragment.fastorder.ProductPaymentRequest
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.navigation.command.CloseFlowCommand
import cz.pridador.base.payment.repository.FastOrderRepository
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnAddressSelected
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnAddressesLoaded
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnCostEstimateInfoClicked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnDeliveriesLoaded
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnDeliverySelected
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnGooglePayClicked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnInfoClicked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnOrderClicked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnPaymentCardClicked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnPaymentCardSelected
import cz.pridador.base.paymentcard.navigation.command.PaymentPickerCommand
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnPaymentMethodClicked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnPaymentSelected
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnPaymentsLoaded
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnPersonalDataClicked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnRetryClicked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnTermsChecked
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction.OnViewLoaded
import cz.pridador.base.payment.viewmodel.fastorder.usecase.CreateFastOrderUseCase
import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderInfoUseCase
import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderOptionsUseCase
import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderOptionsUseCase.FastOrderOptions
import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderOptionsUseCase.FastOrderOptionsData
import cz.pridador.base.payment.viewmodel.fastorder.usecase.InfoClickedUseCase
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import navigation.dialog.DialogNavigation
import app.logging.api.EventLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import order.navigation.OrderNavigation
import app.payment.form.FormNavigationHandler

/**
 * Starts from an empty FastOrderViewState. The collaborators are not kept as fields; they are
 * handed to the use cases and handlers built below, so all their use happens through those
 * objects.
 */
class FastOrderViewModel(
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
) : MviViewModel<FastOrderAction, FastOrderViewState>(FastOrderViewState()) {

    /**
     * Turns an error text into a modifier that posts it as a one-shot Event and hides the blocking
     * progress dialog. Both the Error branch of optionsDataUseCase and the order creation flow use
     * it.
     */
    private val messageHandler = { message: StringResource ->
        stateModifier { copy(errorMessage = Event(message), progressDialogVisible = false) }
    }

    /**
     * Builds a modifier rather than navigating directly. A null command becomes
     * NavCommand.doNothing(), so navCommand is never null. The progress dialog is always hidden,
     * so a pending order dialog closes when navigation starts.
     */
    internal val navCommandHandler = { nav: NavCommand? ->
        stateModifier { copy(navCommand = nav ?: NavCommand.doNothing(), progressDialogVisible = false) }
    }

    /**
     * The loaded options replace what the screen shows: deliveries, payments, the address and the
     * price to pay.
     */
    private val optionsHandler = { options: FastOrderOptions ->
        stateModifier {
            // Clears both the inline progress and the inline error view. A successful retry
            // therefore removes the error shown by fastOrderInfoUseCase's failure handler.
            copy(
                options = options,
                deliveries = options.allDeliveries,
                payments = options.paymentsForSelectedDelivery,
                address = options.selectedAddress,
                priceToPay = options.priceToPay,
                warningMessage = options.warningMessage,
                actionButtonEnabled = true,
                progressVisible = false,
                errorVisible = false,
            )
        }
    }

    /**
     * Shared by fastOrderInfoUseCase, which gets it as a constructor argument, and by
     * optionsDataUseCase, which runs option reloads through it.
     */
    private val optionsUseCase = FastOrderOptionsUseCase(eventLogHelper,
        cardsRepository,
        fastOrderRepository,
        costEstimationRepository,
        isReadyToPayGooglePayUseCase)

    /**
     * Receives navCommandHandler, so any navigation it produces goes through the same null
     * handling and dialog hiding.
     */
    private val infoClickedUseCase = InfoClickedUseCase(navCommandHandler)

    /**
     * Ignores the intent itself; each OnPersonalDataClicked asks accountNavigationRouter for a
     * fresh personal-data command inside the map.
     */
    private val processedUseCase = useCaseToState<Any> { flow ->
        flow.map { navCommandHandler(accountNavigationRouter.personalData()) }
    }

    /**
     * The loading modifier is built once here and reused. It shows the inline progress and hides
     * the error view. The failure lambda shows the error view with a message, unlike
     * messageHandler, which only touches the progress dialog.
     */
    private val fastOrderInfoUseCase = FastOrderInfoUseCase(
        eventLogHelper,
        fastOrderRepository,
        optionsUseCase,
        stateModifier { copy(progressVisible = true, errorVisible = false) },
        { options: FastOrderOptions -> optionsHandler(options) },
        { msg: StringResource -> stateModifier { copy(errorMessage = Event(msg), progressVisible = false, errorVisible = true) } },
    )

    /**
     * The orders, personal-data and close-flow modifiers are computed once, when the view model is
     * built. Their router calls therefore run one time, not per order attempt.
     */
    private val createFastOrderUseCase = run {
        val loadingModifier = stateModifier { copy(progressDialogVisible = true) }
        val ordersModifier = navCommandHandler(orderNavigationRouter.orders())
        val personalDataModifier = navCommandHandler(accountNavigationRouter.personalData())
        val closeFlowModifier = navCommandHandler(CloseFlowCommand(true))
        // An action from the use case is resolved by actionNavigationRouter. The result is handled
        // as a navigation command on success or as an error message on failure. A successful
        // payment response is turned into a navigation command by paymentResponseNavigator.
        CreateFastOrderUseCase(
            eventLogHelper,
            fastOrderRepository,
            authNavigationRouter,
            loadingModifier,
            { command: NavCommand -> navCommandHandler(command) },
            closeFlowModifier,
            { action ->
                actionNavigationRouter.resolveAction(action)
                    .handle({ navCommandHandler(it) }, { messageHandler(it.getMessageWithFallback()) })
            },
            { orderId: String?, paymentType: Int, currencyCode: String?, totalPrice: Float, productId: String ->
                navCommandHandler(paymentResponseNavigator.handleSuccessfulResponse(orderId,
                    paymentType,
                    ProductPaymentRequest(1, productId),
                    null,
                    null,
                    currencyCode,
                    null,
                    totalPrice))
            },
            ordersModifier,
            personalDataModifier,
            messageHandler,
        )
    }

    /**
     * Replaces the whole deliveries list in state. Unlike optionsHandler, it leaves options,
     * payments and price untouched.
     */
    private val deliveriesUseCase = useCaseToState<List<FastOrderDelivery>> { flow ->
        flow.map { deliveries -> stateModifier { copy(deliveries = deliveries) } }
    }
    /**
     * Replaces only the payments list. options.paymentsForSelectedDelivery keeps its old value
     * until options are reloaded.
     */
    private val paymentMethodsUseCase = useCaseToState<List<PaymentMethod>> { flow ->
        flow.map { payments -> stateModifier { copy(payments = payments) } }
    }
    private val addressesUseCase = useCaseToState<List<FastOrderAddress>> { flow ->
        flow.map { addresses -> stateModifier { copy(addresses = addresses) } }
    }
    /**
     * Stores the clicked payment method as paymentDetail; no navigation or reload follows.
     */
    private val cardPaymentUseCase = useCaseToState<PaymentMethod> { flow ->
        flow.map { payment -> stateModifier { copy(paymentDetail = payment) } }
    }

    /**
     * Runs reload requests through optionsUseCase and maps each ResourceState. Success applies the
     * new options, Error posts a message and hides the dialog, and any other state, such as
     * loading, shows the blocking progress dialog.
     */
    private val optionsDataUseCase = useCaseToState<FastOrderOptionsData> { flow ->
        flow.processWith(optionsUseCase).map { options ->
            when (options) {
                is ResourceState.Success -> optionsHandler(options.data)
                is ResourceState.Error -> messageHandler(options.throwable.getMessageWithFallback())
                else -> stateModifier { copy(progressDialogVisible = true) }
            }
        }
    }

    /**
     * Despite its name, it only stores the terms checkbox value in termsChecked.
     */
    private val isReadyUseCase = useCaseToState<Boolean> { flow ->
        flow.map { checked -> stateModifier { copy(termsChecked = checked) } }
    }

    /**
     * Shares navCommandHandler, so its navigation results land in the same navCommand field.
     */
    private val costEstimateInfoProcessor = CostEstimateInfoProcessor(dialogRouter, navCommandHandler)

    /**
     * Rebuilds a reload request from what the state currently shows, so a change keeps the other
     * choices. preferredPaymentId takes the selected payment, else the first one. For payments A
     * (id 3, unselected) and B (id 7, selected) it gives 7. With none selected it gives 3. With an
     * empty list it gives null. preferredCardId is the selected card of the first card payment for
     * the selected delivery.
     */
    private fun FastOrderViewState.asOptionsData(productId: String, amount: Int, warningMessage: StringResource?) = FastOrderOptionsData(
        productId = productId,
        amount = amount,
        preferredCardId = options?.paymentsForSelectedDelivery?.filterIsInstance<PaymentMethod.CardPayment>()
            ?.firstOrNull()?.selectedCard?.id,
        preferredDeliveryId = options?.selectedDelivery?.id?.toInt(),
        preferredAddressId = address?.id?.toInt(),
        preferredPaymentId = (payments.firstOrNull { it.selected } ?: payments.firstOrNull())?.id?.toInt(),
        warningMessage = warningMessage,
    )

    /**
     * Copies only productId, amount and warningMessage from the intent; authRequestCode is not
     * part of info loading.
     */
    private fun OnViewLoaded.asInfoData() = FastOrderInfoUseCase.FastOrderInfoData(productId, amount, warningMessage)

    // Every intent stream is counted before it is subscribed; the stream pairs each intent with the current state.
    @Suppress("UNCHECKED_CAST")
    override fun Flow<Pair<FastOrderAction, FastOrderViewState>>.processedIntents(): Flow<StateModifier<FastOrderViewState>> {
        // null while the options needed for an order are not known yet
        val toCreateOrderInput = { loaded: OnViewLoaded, state: FastOrderViewState ->
            state.options?.let { options ->
                CreateFastOrderUseCase.CreateFastOrderData(
                    loaded.productId,
                    loaded.amount,
                    options.selectedDelivery,
                    options.selectedAddress,
                    options.selectedPayment,
                    false,
                    loaded.authRequestCode,
                )
            }
        }

        // Each stream below is collected on its own. Its onStart lowers the count raised just
        // before, so the count returns to its starting value only after all streams have started.
        increaseCounter()
        // The cast is unchecked but holds: the filter keeps only pairs whose first element is
        // OnViewLoaded, and the state half is unchanged.
        val firstViewLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnViewLoaded } as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // take(1) means only the first OnViewLoaded triggers the info load. Later view loads
        // reload data only through a retry.
        val initialLoad = firstViewLoaded.take(1).map { (loaded, _) -> loaded.asInfoData() }
        increaseCounter()
        val retryClicked = onStart { decreaseCounter() }
            .filter { it.first is OnRetryClicked } as Flow<Pair<OnRetryClicked, FastOrderViewState>>
        increaseCounter()
        val retryViewLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnViewLoaded } as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // A retry reuses the product, amount and warning of an OnViewLoaded intent, so it repeats
        // the same info request as the first load.
        val infoModifiers = merge(
            initialLoad,
            retryClicked.withLatestFrom(retryViewLoaded) { _, (loaded, _) -> loaded.asInfoData() },
        ).processWith(fastOrderInfoUseCase)

        increaseCounter()
        val deliveriesLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnDeliveriesLoaded } as Flow<Pair<OnDeliveriesLoaded, FastOrderViewState>>
        // Only the intent's list is passed on; the paired state is dropped.
        val deliveryModifiers = deliveriesLoaded.map { (intent, _) -> intent.deliveries }.processWith(deliveriesUseCase)

        increaseCounter()
        val paymentsLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnPaymentsLoaded } as Flow<Pair<OnPaymentsLoaded, FastOrderViewState>>
        val paymentModifiers = paymentsLoaded.map { (intent, _) -> intent.payments }.processWith(paymentMethodsUseCase)

        increaseCounter()
        // Clicking a payment that is already selected is dropped, so it causes no reload.
        val paymentSelected = (onStart { decreaseCounter() }
            .filter { it.first is OnPaymentSelected } as Flow<Pair<OnPaymentSelected, FastOrderViewState>>)
            .filter { (intent, _) -> !intent.payment.selected }
        increaseCounter()
        val paymentViewLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnViewLoaded } as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // The request keeps the state's other choices and overrides only the payment id with the
        // clicked payment.
        val paymentOptions = paymentSelected.withLatestFrom(paymentViewLoaded) { (selected, state), (loaded, _) ->
            state.asOptionsData(loaded.productId,
                loaded.amount,
                loaded.warningMessage).copy(preferredPaymentId = selected.payment.id.toInt())
        }

        increaseCounter()
        // A click on the delivery that options already mark as selected is dropped. While options
        // are still null, the right side is null, so any click with a non-null id passes.
        val deliverySelected = (onStart { decreaseCounter() }
            .filter { it.first is OnDeliverySelected } as Flow<Pair<OnDeliverySelected, FastOrderViewState>>)
            .filter { (intent, state) -> intent.delivery.id != state.options?.selectedDelivery?.id }
        increaseCounter()
        val deliveryViewLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnViewLoaded } as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // Only the delivery preference is replaced; payment, card and address preferences come
        // from the current state.
        val deliveryOptions = deliverySelected.withLatestFrom(deliveryViewLoaded) { (selected, state), (loaded, _) ->
            state.asOptionsData(loaded.productId,
                loaded.amount,
                loaded.warningMessage).copy(preferredDeliveryId = selected.delivery.id.toInt())
        }

        increaseCounter()
        val addressSelected = onStart { decreaseCounter() }
            .filter { it.first is OnAddressSelected } as Flow<Pair<OnAddressSelected, FastOrderViewState>>
        increaseCounter()
        val addressViewLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnViewLoaded } as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // addressId is used as given, without the toInt conversion applied to the other ids.
        val addressOptions = addressSelected.withLatestFrom(addressViewLoaded) { (selected, state), (loaded, _) ->
            state.asOptionsData(loaded.productId,
                loaded.amount,
                loaded.warningMessage).copy(preferredAddressId = selected.addressId)
        }

        increaseCounter()
        val cardSelected = onStart { decreaseCounter() }
            .filter { it.first is OnPaymentCardSelected } as Flow<Pair<OnPaymentCardSelected, FastOrderViewState>>
        increaseCounter()
        val cardViewLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnViewLoaded } as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // Selecting a card also forces the payment to the first card payment in state.payments. A
        // null card leaves preferredCardId null, and no card payment leaves preferredPaymentId
        // null.
        val cardOptions = cardSelected.withLatestFrom(cardViewLoaded) { (selected, state), (loaded, _) ->
            state.asOptionsData(loaded.productId,
                loaded.amount,
                loaded.warningMessage).copy(preferredCardId = selected.card?.id,
                preferredPaymentId = state.payments.filterIsInstance<PaymentMethod.CardPayment>()
                    .firstOrNull()?.id?.toInt())
        }
        // All four change kinds share one reload path, so each goes through optionsUseCase and the
        // same Success, Error and loading handling.
        val optionsDataModifiers = merge(paymentOptions, deliveryOptions, addressOptions, cardOptions)
            .processWith(optionsDataUseCase)

        increaseCounter()
        val addressesLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnAddressesLoaded } as Flow<Pair<OnAddressesLoaded, FastOrderViewState>>
        // Stores the loaded addresses in state.addresses, separate from the single address taken
        // from options.
        val addressModifiers = addressesLoaded.map { (intent, _) -> intent.addresses }.processWith(addressesUseCase)

        increaseCounter()
        val paymentMethodClicked = onStart { decreaseCounter() }
            .filter { it.first is OnPaymentMethodClicked } as Flow<Pair<OnPaymentMethodClicked, FastOrderViewState>>
        // Despite the name, any PaymentMethod carried by the intent is stored, not only card
        // payments.
        val cardPaymentModifiers = paymentMethodClicked.map { (intent, _) -> intent.payment }.processWith(cardPaymentUseCase)

        increaseCounter()
        val orderClicked = onStart { decreaseCounter() }
            .filter { it.first is OnOrderClicked } as Flow<Pair<OnOrderClicked, FastOrderViewState>>
        increaseCounter()
        val orderViewLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnViewLoaded } as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // toCreateOrderInput returns null while state.options is null. Such clicks are removed
        // later by filterNotNull and change nothing on screen.
        val orderInput = orderClicked.withLatestFrom(orderViewLoaded) { (_, state), (loaded, _) ->
            toCreateOrderInput(loaded, state)
        }
        increaseCounter()
        val googlePayClicked = onStart { decreaseCounter() }
            .filter { it.first is OnGooglePayClicked } as Flow<Pair<OnGooglePayClicked, FastOrderViewState>>
        increaseCounter()
        val googlePayViewLoaded = onStart { decreaseCounter() }
            .filter { it.first is OnViewLoaded } as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // Builds the same input as a normal order click; nothing here marks the order as a Google
        // Pay one.
        val googlePayInput = googlePayClicked.withLatestFrom(googlePayViewLoaded) { (_, state), (loaded, _) ->
            toCreateOrderInput(loaded, state)
        }
        // The biometric check passed (AuthActivity's OK result): the same order again, authorized.
        increaseCounter()
        // Wraps the onStart stream like the others, so this stream also lowers the counter when it
        // starts.
        val authorized = DismissClickedFilterFlow(onStart { decreaseCounter() }) as Flow<Pair<FastOrderAction.OnDismissed, FastOrderViewState>>
        increaseCounter()
        val authorizedViewLoaded = ViewLoadedFilterFlow(onStart { decreaseCounter() }) as Flow<Pair<OnViewLoaded, FastOrderViewState>>
        // The lambda receives state first and the loaded intent second, then passes them to
        // toCreateOrderInput in the reverse order.
        val authorizedInput = authorized.withLatestFrom(authorizedViewLoaded,
            ProcessedIntentsCopyLambda { state, loaded -> toCreateOrderInput(loaded, state) })
        // Normal orders, Google Pay orders and dismiss-triggered orders all meet here. Null inputs
        // are filtered out before the use case, so CreateFastOrderUseCase only sees inputs built
        // from loaded options.
        val createOrderModifiers = merge(orderInput, googlePayInput, authorizedInput).filterNotNull().processWith(createFastOrderUseCase)

        increaseCounter()
        val infoClicked = onStart { decreaseCounter() }
            .filter { it.first is OnInfoClicked } as Flow<Pair<OnInfoClicked, FastOrderViewState>>
        // Only the clicked item is passed on; InfoClickedUseCase produces its result through
        // navCommandHandler.
        val infoClickedModifiers = infoClicked.map { (intent, _) -> intent.item }.processWith(infoClickedUseCase)

        increaseCounter()
        val personalDataClicked = onStart { decreaseCounter() }
            .filter { it.first is OnPersonalDataClicked } as Flow<Pair<OnPersonalDataClicked, FastOrderViewState>>
        // The whole intent and state pair is passed in; processedUseCase ignores its content.
        val personalDataModifiers = personalDataClicked.processWith(processedUseCase)

        increaseCounter()
        val termsChecked = onStart { decreaseCounter() }
            .filter { it.first is OnTermsChecked } as Flow<Pair<OnTermsChecked, FastOrderViewState>>
        // Only the checked flag is kept, so repeated identical values still produce a modifier
        // each time.
        val isReadyModifiers = termsChecked.map { (intent, _) -> intent.checked }.processWith(isReadyUseCase)

        increaseCounter()
        // A click on the card of a card payment opens the card picker for that payment.
        val paymentCardClicked = onStart { decreaseCounter() }
            .filter { it.first is OnPaymentCardClicked } as Flow<Pair<OnPaymentCardClicked, FastOrderViewState>>
        // Each click becomes a navigation command directly, without a use case, so it also hides
        // the progress dialog.
        val paymentCardModifiers = paymentCardClicked.map { (intent, _) ->
            navCommandHandler(PaymentPickerCommand(null, intent.payment.id.toInt()))
        }

        // The view model itself is passed in, alongside the intent stream.
        increaseCounter()
        // A click on the address opens the address picker with all the options' addresses.
        val addressClickedModifiers = AddressClickedFlow(AddressListFlow(FirstIntentFilterFlow(onStart { decreaseCounter() })), this@FastOrderViewModel)

        increaseCounter()
        val costEstimateInfoClicked = onStart { decreaseCounter() }
            .filter { it.first is OnCostEstimateInfoClicked } as Flow<Pair<OnCostEstimateInfoClicked, FastOrderViewState>>
        // Only the intent's costEstimation is handed on; the processor decides between dialog and
        // navigation output.
        val costEstimateModifiers = costEstimateInfoClicked.map { (intent, _) -> intent.costEstimation }
            .processWith(costEstimateInfoProcessor)

        // Thirteen modifier streams are merged. Merge applies no priority, so modifiers reach the
        // state in the order their streams emit them, not in this list's order.
        return merge(
            infoModifiers,
            deliveryModifiers,
            paymentModifiers,
            optionsDataModifiers,
            addressModifiers,
            cardPaymentModifiers,
            createOrderModifiers,
            infoClickedModifiers,
            personalDataModifiers,
            isReadyModifiers,
            costEstimateModifiers,
            paymentCardModifiers,
            addressClickedModifiers,
        )
    }
}
