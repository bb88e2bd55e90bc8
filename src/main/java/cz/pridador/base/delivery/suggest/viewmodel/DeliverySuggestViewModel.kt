package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.api.DeliverySuggestRepository
import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.delivery.suggest.viewmodel.usecase.GetDeliverySuggestItemsUseCase
import cz.pridador.base.utils.navigation.command.FinishCommand
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * [ViewModel] of the delivery suggest screen.
 */
class DeliverySuggestViewModel(
    deliverySuggestRepository: DeliverySuggestRepository,
) : MviViewModel<DeliverySuggestViewState>(DeliverySuggestViewState()) {

    /**
     * [UseCase] of the [DeliverySuggestEvent.ProvideDeliveryId].
     */
    private val idSelectionProcessor = useCaseToState<Int> {
        map { deliveryId -> stateModifier { copy(deliveryId = deliveryId) } }
    }

    /**
     * [UseCase] loading the suggestions for the query.
     */
    private val suggestLoadUseCase = GetDeliverySuggestItemsUseCase(
        deliveryRepository = deliverySuggestRepository,
        onInFlight = { stateModifier { copy(suggestedItems = DataResult.Loading) } },
        onSuccess = { suggestions: List<DeliverySuggest>? ->
            stateModifier { copy(suggestedItems = DataResult.successOrEmpty(suggestions.orEmpty())) }
        },
        onError = { value -> stateModifier { copy(suggestedItems = DataResult.Error(value)) } },
    )

    /**
     * [UseCase] of the [DeliverySuggestEvent.ClearClicked].
     */
    private val clearProcessor = useCaseToState<Any> {
        // This only hides the clear button. The suggestions already in state and any pending
        // debounced load are left as they are.
        map { stateModifier { copy(clearVisible = false) } }
    }

    /**
     * [UseCase] of the [DeliverySuggestEvent.SuggestRequested].
     */
    private val queryProcessor = useCaseToState<String> {
        // An empty query hides the clear button. This follows each keystroke without waiting for
        // the debounce.
        map { query -> stateModifier { copy(clearVisible = query.isNotEmpty()) } }
    }

    /**
     * [UseCase] of the [DeliverySuggestEvent.ItemClicked].
     */
    private val selectedProcessor = useCaseToState<DeliverySuggest> {
        map { item -> stateModifier { copy(selectedItem = item) } }
    }

    /**
     * [UseCase] of the [DeliverySuggestEvent.BottomSheetClosedByUser].
     */
    private val closedProcessor = useCaseToState<Any> {
        // Closing the sheet by the user always finishes with a CANCELED result.
        map { stateModifier { copy(finishCommand = FinishCommand(FinishCommand.Result.CANCELED, true)) } }
    }

    /**
     * SuggestRequested is collected twice on purpose. The debounced branch loads suggestions only
     * after 1000 ms without a new query, so typing "abc" quickly sends one request for "abc". The
     * undebounced branch updates the clear button on every keystroke. Only the first
     * ProvideDeliveryId is used, and later ids are ignored.
     */
    override fun Flow<Pair<Any, Any?>>.processedIntents():
        Flow<StateModifier<DeliverySuggestViewState>> = merge(
        intents<DeliverySuggestEvent.ProvideDeliveryId>()
            .take(1)
            .map { (it.first as DeliverySuggestEvent.ProvideDeliveryId).deliveryId }
            .processWith(idSelectionProcessor),
        intents<DeliverySuggestEvent.SuggestRequested>()
            .debounce(1000L)
            .map { (it.first as DeliverySuggestEvent.SuggestRequested).query }
            .processWith(suggestLoadUseCase),
        intents<DeliverySuggestEvent.SuggestRequested>()
            .map { (it.first as DeliverySuggestEvent.SuggestRequested).query }
            .processWith(queryProcessor),
        intents<DeliverySuggestEvent.ClearClicked>()
            .processWith(clearProcessor),
        intents<DeliverySuggestEvent.ItemClicked>()
            .map { (it.first as DeliverySuggestEvent.ItemClicked).item }
            .processWith(selectedProcessor),
        intents<DeliverySuggestEvent.BottomSheetClosedByUser>()
            .processWith(closedProcessor)
    )
}
