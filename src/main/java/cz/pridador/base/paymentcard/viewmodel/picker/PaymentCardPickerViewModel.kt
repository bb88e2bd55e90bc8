/*
 * Drives a payment card picker by turning user actions into view-state modifiers and merging them
 * into one flow. The card list loads on the first cost estimate request and reloads on back
 * clicks, using the payment id from the latest request. A card click is paired with the latest
 * request's reason and sent to cost estimation. Estimation shows a progress dialog, then emits
 * either the selected card info or an error message. Dismissal emits card info with both values
 * null.
 */
package cz.pridador.base.paymentcard.viewmodel.picker

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.paymentcard.common.model.data.CardInfoHolder
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.paymentcard.viewmodel.list.usecase.LoadPaymentCardsUseCase
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.paymentcard.PaymentCardDataSource

/**
 * Starts from a default view state, and every handler below changes it only through copy-based
 * state modifiers.
 */
class PaymentCardPickerViewModel(
    repository: PaymentCardDataSource,
    costEstimationRepository: CostEstimationRepository
) : MviViewModel<PaymentCardPickerAction, PaymentCardPickerViewState>(
    PaymentCardPickerViewState()
) {
    // Arguments: repository, loading, success and error handlers
    private val listUseCase = LoadPaymentCardsUseCase(
        repository,
        { stateModifier { copy(listState = DataResult.Loading.IdleValue) } },
        { cards -> stateModifier { copy(listState = DataResult.Success(cards)) } },
        { message -> stateModifier { copy(listState = DataResult.Error(), errorMessage = Event(message)) } }
    )

    // Emits an empty card info so that a new card gets added
    private val notifyNewCardState = useCaseToState { changes: Flow<Any> ->
        changes.map { stateModifier { copy(notifyCardSelected = Event(CardInfoHolder(null, null))) } }
    }

    /**
     * Loading and Empty both keep the progress dialog shown. Success and Error both hide it, and
     * each then sets a one-shot Event: the result data as the selected card, or the error message.
     */
    private val estimateCostState = useCaseToState { changes: Flow<CardCostEstimateUseCase.CardCostEstimateParams> ->
        changes.processWith(CardCostEstimateUseCase(costEstimationRepository))
            .map { result ->
                stateModifier {
                    // Empty is grouped with Loading, so an empty estimate leaves the dialog
                    // visible until a Success or Error result arrives.
                    when (result) {
                        is ResourceState.Loading,
                        is ResourceState.Empty -> copy(
                            progressDialogVisible = true
                        )

                        is ResourceState.Success -> copy(
                            progressDialogVisible = false,
                            notifyCardSelected = Event(result.data)
                        )

                        is ResourceState.Error -> copy(
                            progressDialogVisible = false,
                            errorMessage = Event(result.throwable.getMessageWithFallback())
                        )
                    }
                }
            }
    }

    /**
     * Each user concern gets its own modifier flow, and the flows are combined at the end. Every
     * flow reads its context from the CostEstimateRequested intents, not from the view state
     * paired with each action.
     */
    override fun Flow<Pair<PaymentCardPickerAction, PaymentCardPickerViewState>>.processedIntents(): Flow<StateModifier<PaymentCardPickerViewState>> {
        // Collects one flow per concern, so a new action only needs another add call.
        val modifierFlows = mutableListOf<Flow<StateModifier<PaymentCardPickerViewState>>>()

        // Loads the cards for the first cost estimate request and reloads them with the latest request's payment
        modifierFlows.add(
            merge(
                intents<PaymentCardPickerAction.CostEstimateRequested>()
                    .take(1)
                    .map { it.first.paymentId },
                intents<PaymentCardPickerAction.OnBackClicked>()
                    .withLatestFrom(
                        intents<PaymentCardPickerAction.CostEstimateRequested>()
                    ) { _, (costEstimateRequest) ->
                        costEstimateRequest.paymentId
                    }
            ).processWith(listUseCase)
        )

        // The card comes from the click, and the reason comes from the most recent
        // CostEstimateRequested action, so a new request changes the reason used by later clicks.
        modifierFlows.add(
            intents<PaymentCardPickerAction.OnCardClicked>().map {
                // Only the clicked card is kept, and the state half of the pair is dropped.
                it.first.card
            }.withLatestFrom(
                intents<PaymentCardPickerAction.CostEstimateRequested>()
            ) { card, (costEstimateRequested) ->
                CardCostEstimateUseCase.CardCostEstimateParams(
                    card,
                    costEstimateRequested.reason
                )
            }.processWith(estimateCostState)
        )

        // The dismiss action's payload is ignored and every dismissal maps to the same empty card
        // info.
        modifierFlows.add(intents<PaymentCardPickerAction.OnDismissed>().processWith(notifyNewCardState))

        // The merged flow emits modifiers in the order they occur in time, not in list order.
        return merge(*modifierFlows.toTypedArray())
    }
}
