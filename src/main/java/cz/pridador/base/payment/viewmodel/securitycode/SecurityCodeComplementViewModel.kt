/*
 * Drives a dialog that asks for a card's security code. It loads the card details into view state,
 * validates each typed code to enable the action button, and on OnCloseClicked sends the typed
 * code to the repository, then navigates or closes the flow. The incoming flow of action/state
 * pairs is split into filtered branches. Each branch feeds one use case, and every callback
 * changes state only through stateModifier. Validation reads cardType from state, so it depends on
 * the card data loaded after OnViewInitialized.
 */
package cz.pridador.base.payment.viewmodel.securitycode

import com.adyen.checkout.card.data.CardType
import com.adyen.checkout.card.util.CardValidationUtils
import cz.pridador.base.payment.navigation.command.CloseFlowCommand
import cz.pridador.base.payment.repository.AdyenPaymentRepository
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction.OnBackClicked
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction.OnCloseClicked
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction.OnSecurityCodeTextChanged
import cz.pridador.base.payment.viewmodel.securitycode.SecurityCodeAction.OnViewInitialized
import cz.pridador.base.payment.viewmodel.securitycode.usecase.RetrieveSecurityCodeDialogInfoUseCase
import cz.pridador.base.payment.viewmodel.securitycode.usecase.SendEncryptedSecurityCodeUseCase
import cz.pridador.base.payment.viewmodel.securitycode.usecase.SendEncryptedSecurityCodeUseCase.SendEncryptedSecurityCodeParams
import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.PaymentCardValidator
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver

/**
 * The repository is only passed on to the loading and sending use cases. The router is used only
 * after a successful send, to turn the returned app action into navigation.
 */
class SecurityCodeComplementViewModel(
    private val actionNavigationRouter: NavigationActionResolver,
    repository: AdyenPaymentRepository
) : MviViewModel<SecurityCodeAction, SecurityCodeComplementViewState>(SecurityCodeComplementViewState()) {

    /**
     * Copies the fetched labels and values into state. The cardType stored here is what later
     * validation of typed codes reads. A load failure sets an error event and also makes the error
     * view visible, which send failures do not do.
     */
    private val loadCardDataUseCase = RetrieveSecurityCodeDialogInfoUseCase(
        repository,
        onSuccess = { data ->
            stateModifier {
                copy(
                    title = data.title,
                    cardNumberLabel = data.cardNumberLabel,
                    cardNumber = data.cardNumber,
                    cardType = data.cardType,
                    expiryDateLabel = data.expiryDateLabel,
                    expiryDate = data.expiryDate,
                    securityCodeLabel = data.securityCodeLabel,
                    actionLabel = data.actionLabel
                )
            }
        },
        onError = { error ->
            stateModifier { copy(errorMessage = Event(error), errorVisible = true) }
        }
    )

    /**
     * Runs on every text change, so securityCodeValidationState and actionEnabled always reflect
     * the latest input rather than an earlier one.
     */
    private val securityCodeChangeUseCase = useCaseToState<Pair<String, CardType?>> {
        map { (securityCode, cardType) ->
            stateModifier {
                // When state has no cardType yet, null is passed, so the code is validated without
                // a detected card brand.
                val validationResult = CardValidationUtils.validateSecurityCode(securityCode, cardType?.let { PaymentCardValidator.detectedCardType(it) })
                val validationState = PaymentCardValidator.adyenCardValidationResultToFieldState(
                    validationResult,
                    securityCode
                )

                // field state 1 means the entered code is valid
                copy(
                    securityCodeValidationState = validationState,
                    actionEnabled = validationState == 1
                )
            }
        }
    }

    /**
     * The progress dialog is shown when sending starts and hidden on every outcome. A null app
     * action leaves nothing to resolve, so the flow closes with CloseFlowCommand(true). Otherwise
     * the action is resolved into a navigation command, falling back to NavCommand.doNothing()
     * when the resolver returns none.
     */
    private val sendEncryptedCodeUseCase = SendEncryptedSecurityCodeUseCase(
        repository,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { appAction ->
            appAction?.let { action ->
                actionNavigationRouter
                    .resolveAction(action)
                    .handle(
                        onSuccess = { navCommand ->
                            stateModifier {
                                copy(
                                    progressDialogVisible = false,
                                    navCommand = navCommand ?: NavCommand.doNothing()
                                )
                            }
                        },
                        onError = { resolveError ->
                            stateModifier {
                                // A resolution failure only shows the message and hides the
                                // progress dialog. No navigation command is set, so the dialog
                                // stays open.
                                copy(
                                    errorMessage = Event(resolveError.getMessageWithFallback()),
                                    progressDialogVisible = false
                                )
                            }
                        }
                    )
            } ?: stateModifier { copy(progressDialogVisible = false, navCommand = CloseFlowCommand(true)) }
        },
        onError = { error -> stateModifier { copy(errorMessage = Event(error), progressDialogVisible = false) } }
    )

    /**
     * Whatever value arrives, the flow closes with CloseFlowCommand(false). This is the cancel
     * outcome, unlike the true passed after a send that returns no app action.
     */
    private val cancelUseCase = useCaseToState<Any> {
        map { stateModifier { copy(progressDialogVisible = false, navCommand = CloseFlowCommand(false)) } }
    }

    /**
     * Each branch collects the same upstream on its own. The also block runs increaseCounter once
     * when each chain is built, not once per emission. postSync runs when each branch starts
     * collecting. take(1) makes only the first OnViewInitialized load card data. OnCloseClicked
     * sends the code: it is combined with the latest OnSecurityCodeTextChanged text and the latest
     * OnViewInitialized form. OnBackClicked cancels.
     */
    override fun Flow<Pair<SecurityCodeAction, SecurityCodeComplementViewState>>.processedIntents() = merge(
        this
            .also { increaseCounter() }
            .onStart { postSync() }
            .filter { it.first is OnViewInitialized }
            .take(1)
            .map { (it.first as OnViewInitialized).form }
            .processWith(loadCardDataUseCase),
        this
            .also { increaseCounter() }
            .onStart { postSync() }
            .filter { it.first is OnSecurityCodeTextChanged }
            .map { (action, state) -> (action as OnSecurityCodeTextChanged).text to state.cardType }
            .processWith(securityCodeChangeUseCase),
        this
            .also { increaseCounter() }
            .onStart { postSync() }
            .filter { it.first is OnCloseClicked }
            .withLatestFrom(
                this
                    .also { increaseCounter() }
                    .onStart { postSync() }
                    .filter { it.first is OnSecurityCodeTextChanged }
            ) { _, (action) -> (action as OnSecurityCodeTextChanged).text }
            .withLatestFrom(
                this
                    .also { increaseCounter() }
                    .onStart { postSync() }
                    .filter { it.first is OnViewInitialized }
            ) { code, (viewInitialized) ->
                SendEncryptedSecurityCodeParams(
                    code,
                    (viewInitialized as OnViewInitialized).form
                )
            }
            .processWith(sendEncryptedCodeUseCase),
        this
            .also { increaseCounter() }
            .onStart { postSync() }
            .filter { it.first is OnBackClicked }
            .processWith(cancelUseCase)
    )
}
