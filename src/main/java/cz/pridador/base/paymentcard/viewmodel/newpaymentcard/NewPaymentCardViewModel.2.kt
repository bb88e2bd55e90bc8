/*
 * Runs the new-payment-card screen as an MVI view model: each intent type goes to its own
 * processor, and every processor emits state modifiers that reshape one NewPaymentCardViewState.
 * Field edits update the card and recompute form validity. Cost-estimate requests and submits are
 * paired with the latest OnCardFormChanged form before their use cases run. Info clicks and app
 * actions become navigation commands. A navCommand stays in state until an OnNavigationDone intent
 * clears it.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import paymentcard.cardpicker.CostEstimateInfoProcessor
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CardFormInitializeUseCase
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CostEstimateNewCardUseCase
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.SendEncryptedCardUseCase
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.ValidateCardFieldsUseCase
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import navigation.dialog.DialogNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver

/**
 * Starts from a default NewPaymentCardViewState; the constructor dependencies are only handed to
 * the processors below, and none is kept as a field.
 */
class NewPaymentCardViewModel(
    eventLogHelper: EventLogger,
    actionNavigationRouter: NavigationActionResolver,
    repository: CardPaymentActionRepository,
    costEstimationRepository: CostEstimationRepository,
    dialogRouter: DialogNavigation,
) : MviViewModel<NewPaymentCardIntent, NewPaymentCardViewState>(NewPaymentCardViewState()) {

    /**
     * Runs the form through CardFormInitializeUseCase and stores each result as state.form.
     */
    private val formProcessor: UseCase<Form, StateModifier<NewPaymentCardViewState>> = useCaseToState {
        processWith(CardFormInitializeUseCase()).map { result ->
            stateModifier { copy(form = result) }
        }
    }

    // Applies a change of one card field and re-evaluates the whole form with the given validator
    private val cardUpdateProcessor: (
        (NewPaymentCardViewState.CardState) -> NewPaymentCardViewState.CardState,
        Boolean,
        (Int, Int, Int) -> Boolean,
    ) -> StateModifier<NewPaymentCardViewState> = { cardState, isComplete, validator ->
        stateModifier {
            // The field update is applied once, and that same result is both stored and validated,
            // so isFormValid always matches the stored card.
            val updatedCard = cardState(card)
            copy(
                card = updatedCard,
                focusNext = isComplete,
                isFormValid = updatedCard.isValid(validator),
            )
        }
    }

    /**
     * One callback per edited field (card number, expiration date, security code); each copies
     * only its own text and length into the card, plus the span for the number, then passes on the
     * completeness flag and validator it receives.
     */
    private val fieldChangeProcessor = ValidateCardFieldsUseCase(
        { cardNumber, txtLength, span, isComplete, allFieldsValid ->
            cardUpdateProcessor(
                { it.copy(cardNumber = cardNumber, cardNumberLength = txtLength, cardNumberSpan = span) },
                isComplete,
                allFieldsValid,
            )
        },
        { date, txtLength, isComplete, allFieldsValid ->
            cardUpdateProcessor(
                { it.copy(expirationDate = date, expirationDateLength = txtLength) },
                isComplete,
                allFieldsValid,
            )
        },
        { code, txtLength, isComplete, allFieldsValid ->
            cardUpdateProcessor(
                { it.copy(securityCode = code, securityCodeLength = txtLength) },
                isComplete,
                allFieldsValid,
            )
        },
    )

    /**
     * Lambdas in order: toggle the progress dialog, show an info message, resolve an app action
     * into a navigation command, a fixed modifier that hides the progress dialog, and show a
     * one-shot card error.
     */
    private val cardSubmitProcessor = SendEncryptedCardUseCase(
        eventLogHelper,
        repository,
        { stateModifier { copy(progressDialogVisible = it) } },
        { msg -> stateModifier { copy(infoText = Event(msg)) } },
        { action ->
            val command = actionNavigationRouter.resolve(action)
            // The action is resolved when this lambda runs, outside the modifier, so the modifier
            // only stores the finished command.
            stateModifier { copy(navCommand = command) }
        },
        stateModifier { copy(progressDialogVisible = false) },
        { message -> stateModifier { copy(cardErrorText = Event(message)) } },
    )

    /**
     * On success it stores the estimate and free-delivery error; on failure it shows the message
     * as a one-shot info text; both paths hide the progress dialog.
     */
    private val costEstimateProcessor = CostEstimateNewCardUseCase(
        costEstimationRepository,
        { stateModifier { ShowLoadingStateModifier(this) } },
        { estimate, error -> stateModifier { copy(costEstimate = estimate, freeDeliveryError = error, progressDialogVisible = false) } },
        { message -> stateModifier { copy(infoText = Event(message), progressDialogVisible = false) } },
    )

    /**
     * Commands produced by cost-estimate info clicks are stored as navCommand for the view to act
     * on.
     */
    private val dialogProcessor = CostEstimateInfoProcessor(dialogRouter) {
        stateModifier { copy(navCommand = it) }
    }

    /**
     * Uses the same loading, navigate and message shape as the cost estimate, but through the
     * standalone modifiers, so a null command leaves the previous navCommand in place.
     */
    private val navigationProcessor = AppActionToNavCommandUseCase(
        actionNavigationRouter,
        { stateModifier { ShowLoadingStateModifier(this) } },
        { command -> stateModifier { NavCommandStateModifier(command)(this) } },
        { stateModifier { MessageStateModifier(it)(this) } },
    )

    /**
     * Ignores the incoming value and clears navCommand, so a command the view has already handled
     * is not left in state.
     */
    private val anyIntentProcessor: UseCase<Any, StateModifier<NewPaymentCardViewState>> = useCaseToState {
        map { stateModifier { copy(navCommand = null) } }
    }

    /**
     * All branches merge into one stream of modifiers. The three field-change intents share one
     * processor, and submit and keyboard Done are handled as the same action. Estimate requests
     * are debounced by 300 ms, so a burst of them yields only the last one.
     */
    override fun Flow<Pair<NewPaymentCardIntent, NewPaymentCardViewState>>.processedIntents(): Flow<StateModifier<NewPaymentCardViewState>> =
        merge(
            // The form is initialized only once
            intents<NewPaymentCardIntent.OnFormLoaded>().take(1).map { it.first.form }
                .processWith(formProcessor),
            merge(
                intents<NewPaymentCardIntent.OnCardNumberChanged>().map { it.first },
                intents<NewPaymentCardIntent.OnExpirationDateChanged>().map { it.first },
                intents<NewPaymentCardIntent.OnSecurityCodeChanged>().map { it.first },
            ).processWith(fieldChangeProcessor),
            intents<NewPaymentCardIntent.OnCostEstimateRequested>()
                .debounce(300L)
                .withLatestFrom(intents<NewPaymentCardIntent.OnCardFormChanged>()) { request, form ->
                    request.first to form.first
                }
                .processWith(costEstimateProcessor),
            merge(
                intents<NewPaymentCardIntent.OnSubmitClicked>(),
                intents<NewPaymentCardIntent.OnKeyboardDone>(),
            ).withLatestFrom(intents<NewPaymentCardIntent.OnCardFormChanged>()) { submit, form ->
                submit.first to form.first
            }.processWith(cardSubmitProcessor),
            intents<NewPaymentCardIntent.OnCostEstimateInfoClicked>().map { it.first }
                .processWith(dialogProcessor),
            intents<NewPaymentCardIntent.OnAppActionClicked>().map { it.first.action }
                .processWith(navigationProcessor),
            intents<NewPaymentCardIntent.OnNavigationDone>().processWith(anyIntentProcessor),
        )
}
