/*
 * Turns rename-card screen actions into state changes. The first view-initialization action seeds
 * the card name, and later edits update it. A dismiss action sends the current name for the
 * initialized card to the update use case. Each action stream is built from the same intent flow,
 * calling increaseCounter first and postSync on start. The name streams go through cardNameState,
 * the submit goes through renameCardUseCase, and both result streams are merged.
 */
package cz.pridador.base.paymentcard.viewmodel.renamecard

import cz.pridador.base.paymentcard.viewmodel.renamecard.usecase.UpdatePaymentCardNameUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.paymentcard.PaymentCardDataSource

class RenamePaymentCardViewModel(
    paymentCardsRepository: PaymentCardDataSource,
) : MviViewModel<RenameCardAction, RenamePaymentCardViewState>(initialState = RenamePaymentCardViewState()) {

    /**
     * The use case reports through three callbacks. Loading shows the progress dialog. Success
     * hides it and sets shouldDismiss. Error hides it and stores the message as an Event.
     */
    private val renameCardUseCase = UpdatePaymentCardNameUseCase(
        paymentCardsRepository = paymentCardsRepository,
        onLoading = stateModifier { copy(progressDialogVisible = true) },
        onSuccess = stateModifier { copy(progressDialogVisible = false, shouldDismiss = true) },
        onError = { error ->
            stateModifier { copy(progressDialogVisible = false, errorMessage = error?.let { Event(it) } ?: Event()) }
        }
    )

    private val cardNameState = useCaseToState<String> { names ->
        names.map { name -> stateModifier { copy(cardName = name) } }
    }

    override fun Flow<Pair<RenameCardAction, RenamePaymentCardViewState>>.processedIntents(): Flow<StateModifier<RenamePaymentCardViewState>> {
        increaseCounter()
        // take(1) means only the first initialization seeds the name, and any later
        // OnViewInitialized actions are ignored by this stream.
        val cardNameInitialized = onStart { postSync() }
            .filter { it.first is RenameCardAction.OnViewInitialized }
            .take(1)
            .map { (it.first as RenameCardAction.OnViewInitialized).card.name }

        increaseCounter()
        val cardNameChanged = onStart { postSync() }
            .filter { it.first is RenameCardAction.OnCardNameChanged }
            .mapNotNull { (intent, state) ->
                val action = intent as RenameCardAction.OnCardNameChanged

                // Edits equal to the current state name are dropped. For example, "Visa" typed
                // while cardName is already "Visa" emits nothing.
                action.newName.takeIf { it != state.cardName }
            }

        val cardNameUpdates = merge(cardNameInitialized, cardNameChanged)
            .processWith(cardNameState)

        increaseCounter()
        val dismissClicks = onStart { postSync() }
            .filter { it.first is RenameCardAction.OnDismissed }

        increaseCounter()
        val viewInitialized = onStart { postSync() }
            .filter { it.first is RenameCardAction.OnViewInitialized }

        // For each OnDismissed action, withLatestFrom pairs that action's cardName with the card
        // carried by an OnViewInitialized action.
        val renameClick = dismissClicks
            .withLatestFrom(viewInitialized) { (_, state), (initAction, _) ->
                UpdatePaymentCardNameUseCase.NewCardNameData(
                    newName = state.cardName,
                    card = (initAction as RenameCardAction.OnViewInitialized).card
                )
            }
            .processWith(renameCardUseCase)

        return merge(
            cardNameUpdates,
            renameClick,
        )
    }
}
