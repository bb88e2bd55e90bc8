/*
 * Sends OnCancelled intents into RemovePaymentCardUseCase, each joined with the card carried by an
 * OnViewInitialized intent. The use case gets the repository and state changes built here. One
 * shows the progress dialog, one hides it and sets shouldDismiss, and one turns an error message
 * into a hidden dialog plus an errorMessage event.
 */
package cz.pridador.base.paymentcard.viewmodel.removecard

import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.paymentcard.viewmodel.removecard.usecase.RemovePaymentCardUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart

class RemovePaymentCardViewModel(
    paymentCardsRepository: PaymentCardDataSource,
) : MviViewModel<RemovePaymentCardIntent, RemovePaymentCardViewState>(
    RemovePaymentCardViewState()
) {
    private val useCase = RemovePaymentCardUseCase(
        paymentCardsRepository,
        stateModifier {
            it.copy(progressDialogVisible = true)
        },
        stateModifier {
            it.copy(progressDialogVisible = false, shouldDismiss = true)
        },
        { message: StringResource -> stateModifier { it.copy(progressDialogVisible = false, errorMessage = Event(message)) } }
    )

    override fun Flow<Pair<RemovePaymentCardIntent, RemovePaymentCardViewState>>.processedIntents(): Flow<StateModifier<RemovePaymentCardViewState>> {
        increaseCounter()
        val cancelled = onStart { postSync() }
            .filter { it.first is RemovePaymentCardIntent.OnCancelled }
        increaseCounter()
        val viewInitialized = onStart { postSync() }
            .filter { it.first is RemovePaymentCardIntent.OnViewInitialized }
        // The cast cannot fail because viewInitialized only lets OnViewInitialized intents
        // through. The OnCancelled pair is dropped, and only the card goes on to the use case.
        return cancelled.withLatestFrom(viewInitialized) { _, initialized ->
            (initialized.first as RemovePaymentCardIntent.OnViewInitialized).card
        }.processWith(useCase)
    }
}
