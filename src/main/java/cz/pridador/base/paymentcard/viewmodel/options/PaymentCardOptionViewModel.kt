/*
 * Turns the action stream, paired with the current view state, into state modifiers that set a
 * navigation command for a payment card. Processing starts only on OnViewInitialized, whose card
 * is captured and reused for later actions: OnBackPressed yields a rename command and
 * OnCloseClicked a remove command.
 */
package cz.pridador.base.paymentcard.viewmodel.options

import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.navigation.command.RemovePaymentCardCommand
import cz.pridador.base.paymentcard.navigation.command.RenamePaymentCardCommand
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class PaymentCardOptionViewModel : MviViewModel<PaymentCardOptionAction, PaymentCardOptionViewState>(
    initialState = PaymentCardOptionViewState()
) {
    override fun Flow<Pair<PaymentCardOptionAction, PaymentCardOptionViewState>>.processedIntents(): Flow<StateModifier<PaymentCardOptionViewState>> {
        increaseCounter()
        return onStart { postSync() }
            .filter { it.first is PaymentCardOptionAction.OnViewInitialized }
            .map { (it.first as PaymentCardOptionAction.OnViewInitialized).card }
            .flatMapConcat { card: PaymentCard ->
                increaseCounter()
                // Each inner flow collects the same upstream pairs again, keeps only its own
                // action type and substitutes the captured card.
                val renameFlow = onStart { postSync() }
                    .filter { it.first is PaymentCardOptionAction.OnBackPressed }
                    .map { card }
                    .processWith(renameCardState)
                increaseCounter()
                val removeFlow = onStart { postSync() }
                    .filter { it.first is PaymentCardOptionAction.OnCloseClicked }
                    .map { card }
                    .processWith(removeCardState)
                // merge emits from either flow in the order the actions arrive.
                merge(renameFlow, removeFlow)
            }
    }

    private val renameCardState = useCaseToState<PaymentCard> {
        map { card ->
            stateModifier {
                // Only navCommand changes, and copy keeps every other state field.
                copy(
                    navCommand = RenamePaymentCardCommand(card)
                )
            }
        }
    }

    /**
     * Same mapping as the rename flow, but it yields a RemovePaymentCardCommand for the card.
     */
    private val removeCardState = useCaseToState<PaymentCard> {
        map { card ->
            stateModifier {
                copy(
                    navCommand = RemovePaymentCardCommand(card)
                )
            }
        }
    }
}
