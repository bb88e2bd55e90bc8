package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import paymentcard.cardpicker.CostEstimateInfoProcessor
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CardFormInitializeUseCase
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CostEstimateNewCardUseCase
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.SendEncryptedCardUseCase
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase.ValueToValidate
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.dialog.DialogNavigation
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver

/**
 * MVI view model for adding a new payment card. Each intent type is handled by its own processor,
 * and all resulting state modifiers are merged into one stream.
 */
class NewPaymentCardViewModel(
    eventLogHelper: EventLogger,
    actionNavigationRouter: NavigationActionResolver,
    repository: CardPaymentActionRepository,
    costEstimationRepository: CostEstimationRepository,
    dialogRouter: DialogNavigation,
) : MviViewModel<PaymentCardAction, NewPaymentCardViewState>(NewPaymentCardViewState()) {

    /**
     * Fills titles, buttons and the info block from the form built by CardFormInitializeUseCase.
     * It only ever sees the first OnViewLoaded intent.
     */
    private val formProcessor: UseCase<Form, StateModifier<NewPaymentCardViewState>> = useCaseToState {
        processWith(CardFormInitializeUseCase()).map { result ->
            stateModifier { DialogStateModifier(result)(this) }
        }
    }

    // Applies a change of one card field and re-evaluates the whole form with the given validator
    private val cardUpdateProcessor: (
        (NewPaymentCardViewState.PaymentCardForm) -> NewPaymentCardViewState.PaymentCardForm,
        Boolean,
        (Int, Int, Int) -> Boolean,
    ) -> StateModifier<NewPaymentCardViewState> = { cardState, isComplete, validator ->
        // Validity is checked on the card after the change, not the previous one, so the buttons
        // already reflect the field just edited. focusNext follows isComplete of that field.
        stateModifier { ValidationAndFocusStateModifier(cardState, validator, isComplete)(this) }
    }

    /**
     * One callback per field: card number, expiration date, security code. Each copies only its
     * own value and validation state, so the other fields in the card state are kept.
     */
    private val fieldChangeProcessor = ValidateCardFieldsUseCase(
        { cardNumber, fieldState, cardLogo, isComplete, allFieldsValid ->
            cardUpdateProcessor(
                { it.copy(cardNumber = cardNumber, cardNumberValidationState = fieldState, cardLogoRes = cardLogo) },
                isComplete,
                allFieldsValid,
            )
        },
        { date, fieldState, isComplete, allFieldsValid ->
            cardUpdateProcessor(
                { it.copy(expiryDate = date, expiryDateValidationState = fieldState) },
                isComplete,
                allFieldsValid,
            )
        },
        { code, fieldState, isComplete, allFieldsValid ->
            cardUpdateProcessor(
                { it.copy(securityCode = code, securityCodeValidationState = fieldState) },
                isComplete,
                allFieldsValid,
            )
        },
    )

    /**
     * The loading flag marks the clicked button (primary when the card is saved), the navigation
     * result, the success and the card error are passed separately. Each outcome touches only its
     * own part of the state.
     */
    private val cardSubmitProcessor = SendEncryptedCardUseCase(
        eventLogHelper,
        repository,
        { saveCard -> stateModifier { withLoading(primary = saveCard, secondary = !saveCard) } },
        { msg -> stateModifier { copy(errorMessage = Event(msg)) } },
        { action ->
            // The action is resolved when the callback runs. Only the resulting command is stored
            // in state.
            val command = actionNavigationRouter.resolveAction(action).successOrThrow()
            stateModifier { withLoading(primary = false, secondary = false).copy(navCommand = command ?: NavCommand.doNothing()) }
        },
        stateModifier { withLoading(primary = false, secondary = false) },
        { message -> stateModifier { withLoading(primary = false, secondary = false).copy(errorMessage = Event(message)) } },
    )

    /**
     * Estimate and freeDeliveryError are written together, so a new result always replaces the
     * previous error as well.
     */
    private val costEstimateProcessor = CostEstimateNewCardUseCase(
        costEstimationRepository,
        { stateModifier { ShowLoadingStateModifier(this) } },
        { estimate, error -> stateModifier { CostEstimateStateModifier(estimate, error)(this).copy(progressDialogVisible = false) } },
        { message -> stateModifier { ErrorMessageStateModifier(message)(this).copy(progressDialogVisible = false) } },
    )

    /**
     * The info dialog is opened through the same navCommand field as other navigation.
     */
    private val dialogProcessor = CostEstimateInfoProcessor(dialogRouter) { command ->
        stateModifier { NavCommandStateModifier(command)(this) }
    }

    /**
     * Shows loading first. Both the command and the message modifiers hide the progress dialog
     * again.
     */
    private val navigationProcessor = AppActionToNavCommandUseCase(
        actionNavigationRouter,
        { stateModifier { ShowLoadingStateModifier(this) } },
        { command -> stateModifier { NavCommandStateModifier(command ?: NavCommand.doNothing())(this).copy(progressDialogVisible = false) } },
        { message -> stateModifier { ErrorMessageStateModifier(message)(this).copy(progressDialogVisible = false) } },
    )

    private fun NewPaymentCardViewState.withLoading(primary: Boolean, secondary: Boolean) = copy(
        interactionEnabled = !(primary || secondary),
        primaryButtonInfo = primaryButtonInfo.copy(isLoading = primary),
        secondaryButtonInfo = secondaryButtonInfo.copy(isLoading = secondary),
    )

    private fun toggleInfo(): (Flow<Pair<PaymentCardAction.InfoClick, NewPaymentCardViewState>>) -> Flow<StateModifier<NewPaymentCardViewState>> =
        { flow ->
            flow.map {
                // Negates infoExpanded on the state the modifier receives, not the state paired
                // with the click, so two quick clicks cancel out.
                stateModifier { copy(infoExpanded = !infoExpanded) }
            }
        }

    /**
     * Estimates are debounced by 300 ms. Requests at 0, 100 and 250 ms give one estimate at 550
     * ms. Estimates and submits use the latest OnViewLoaded form.
     */
    @OptIn(FlowPreview::class)
    override fun Flow<Pair<PaymentCardAction, NewPaymentCardViewState>>.processedIntents(): Flow<StateModifier<NewPaymentCardViewState>> {
        // Each stream takes its own intents() call: every call is one sync source for start().
        return merge(
            // The form is initialized only once
            intents<PaymentCardAction.OnViewLoaded>().take(1).map { it.first.form }
                .processWith(formProcessor),
            merge(
                intents<PaymentCardAction.OnCardNumberTextChanged>().map { (intent, state) -> ValueToValidate.CardNumberToValidate(state.cardState, intent.text) },
                intents<PaymentCardAction.OnExpirationTextChanged>()
                    .map { (intent, state) -> ValueToValidate.ExpiryDateToValidate(state.cardState, intent.text) },
                intents<PaymentCardAction.OnSecurityChanged>()
                    .map { (intent, state) -> ValueToValidate.SecurityCodeToValidate(state.cardState, intent.text) },
            ).processWith(fieldChangeProcessor),
            intents<PaymentCardAction.OnCardNumberTextChanged>()
                .debounce(300L)
                .withLatestFrom(intents<PaymentCardAction.OnViewLoaded>()) { change, loaded ->
                    CostEstimateNewCardUseCase.CostEstimateNewCardParams(change.first.text, loaded.first.form)
                }
                .processWith(costEstimateProcessor),
            // The primary button submits the card and saves it, the secondary one only pays with it
            merge(
                intents<PaymentCardAction.OnPrimaryButtonClick>(),
                intents<PaymentCardAction.OnSecondaryButtonClick>(),
            ).withLatestFrom(intents<PaymentCardAction.OnViewLoaded>()) { (submit, state), loaded ->
                SendEncryptedCardUseCase.SendNewPaymentCardRequest(
                    state.cardState.cardNumber,
                    state.cardState.expiryDate,
                    state.cardState.securityCode,
                    submit is PaymentCardAction.OnPrimaryButtonClick,
                    loaded.first.form,
                )
            }.processWith(cardSubmitProcessor),
            CostEstimateFlow(intents<PaymentCardAction.CostEstimateInfoClick>())
                .processWith(dialogProcessor),
            intents<PaymentCardAction.InfoClick>().let(toggleInfo()),
            AppActionFlow(intents<PaymentCardAction.ToAltPayMethodGoClick>())
                .processWith(navigationProcessor),
        )
    }
}
