package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Starts in PaymentCardLoading; the field intents change state only through
 * filterPaymentCardFormAndModify on stateFlow.
 */
class NewPaymentCardViewModel(
    coroutineExceptionHandler: CoroutineExceptionHandler
) : MviViewModel<NewPaymentCardViewState, NewPaymentCardIntent>(
    NewPaymentCardViewState.PaymentCardLoading, coroutineExceptionHandler
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun processedIntents(): Flow<StateModifier<NewPaymentCardViewState>> = merge(
        intents<NewPaymentCardIntent.OnInfoClicked>().let(toggleInfo()),
        intents<NewPaymentCardIntent.OnCardNumberChanged>().processedCardIntentsFilter(),
        intents<NewPaymentCardIntent.OnExpiryDateChanged>().processedDCIntentsFilter(),
        intents<NewPaymentCardIntent.OnSecurityCodeChanged>().processedBankIntentsFilter(),
    )

    private fun toggleInfo(): (Flow<Pair<NewPaymentCardIntent.OnInfoClicked, NewPaymentCardViewState>>) -> Flow<StateModifier<NewPaymentCardViewState>> =
        { flow ->
            flow.map {
                // Negates infoExpanded on the state the modifier receives, not the state paired
                // with the click, so two quick clicks cancel out.
                stateModifier { copy(infoExpanded = !infoExpanded) }
            }
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<Pair<NewPaymentCardIntent.OnCardNumberChanged, NewPaymentCardViewState>>.processedCardIntentsFilter(): Flow<StateModifier<NewPaymentCardViewState>> = flatMapMerge { (intent, _) ->
        val cardNumber = intent.cardNumber
        val cardNumberValidationState = intent.numberValidationState
        // The expected security code length comes with the card number, so each card number edit
        // also resets it.
        val securityCodeLength = intent.securityCodeLength
        stateFlow.filterPaymentCardFormAndModify {
            it.copy(
                cardNumber = cardNumber,
                cardNumberValidationState = cardNumberValidationState,
                securityCodeLength = securityCodeLength
            )
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<Pair<NewPaymentCardIntent.OnSecurityCodeChanged, NewPaymentCardViewState>>.processedBankIntentsFilter(): Flow<StateModifier<NewPaymentCardViewState>> = flatMapMerge { (intent, _) ->
        val securityCode = intent.securityCode
        val securityCodeValidationState = intent.securityCodeValidationState
        stateFlow.filterPaymentCardFormAndModify {
            it.copy(
                securityCode = securityCode,
                securityCodeValidationState = securityCodeValidationState
            )
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<Pair<NewPaymentCardIntent.OnExpiryDateChanged, NewPaymentCardViewState>>.processedDCIntentsFilter(): Flow<StateModifier<NewPaymentCardViewState>> = flatMapMerge { (intent, _) ->
        val expiryDate = intent.expiryDate
        val expiryDateValidationState = intent.expiryDateValidationState
        stateFlow.filterPaymentCardFormAndModify {
            it.copy(
                expiryDate = expiryDate,
                expiryDateValidationState = expiryDateValidationState
            )
        }
    }
}
