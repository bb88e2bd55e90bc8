package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.delivery.suggest.api.DeliverySuggestRepository
import cz.pridador.base.delivery.suggest.model.data.DeliverySuggest
import cz.pridador.base.delivery.suggest.navigation.commnad.SetSuggestResultCommand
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
) : MviViewModel<DeliverySuggestEvent, DeliverySuggestViewState>(DeliverySuggestViewState()) {

    /**
     * [UseCase] of the [DeliverySuggestEvent.ViewInitialized]; -1 clears the delivery id.
     */
    private val idSelectionProcessor = useCaseToState<Int> {
        map { deliveryId -> stateModifier { copy(deliveryId = if (deliveryId == -1) null else deliveryId) } }
    }

    /**
     * [UseCase] loading the suggestions for the query.
     */
    private val suggestLoadUseCase = GetDeliverySuggestItemsUseCase(
        deliverySuggestRepository = deliverySuggestRepository,
        onLoading = { stateModifier { copy(suggestedItems = DataResult.Loading) } },
        onSuccess = { suggestions: List<DeliverySuggest>? ->
            stateModifier { copy(suggestedItems = DataResult.successOrEmpty(suggestions.orEmpty())) }
        },
        onError = { value -> stateModifier { copy(suggestedItems = DataResult.Error(value)) } },
    )

    /**
     * [UseCase] of the [DeliverySuggestEvent.Dismiss], which the clear button sends.
     */
    private val clearProcessor = useCaseToState<Any> {
        // This only hides the clear button. The suggestions already in state and any pending
        // debounced load are left as they are.
        map { stateModifier { copy(clearVisible = false) } }
    }

    /**
     * [UseCase] of the [DeliverySuggestEvent.TextChanged].
     */
    private val queryProcessor = useCaseToState<String> {
        // An empty query hides the clear button. This follows each keystroke without waiting for
        // the debounce.
        map { query -> stateModifier { copy(clearVisible = query.isNotEmpty()) } }
    }

    /**
     * [UseCase] of the [DeliverySuggestEvent.ItemClicked]: hands the picked suggestion back.
     */
    private val selectedProcessor = useCaseToState<DeliverySuggest> {
        map { item -> stateModifier { copy(navCommand = SetSuggestResultCommand(item)) } }
    }

    /**
     * [UseCase] of the [DeliverySuggestEvent.Back], which closing the sheet sends.
     */
    private val closedProcessor = useCaseToState<Any> {
        // Closing the sheet by the user always finishes with a CANCELED result.
        map { stateModifier { copy(navCommand = FinishCommand(FinishCommand.Result.CANCELED, true)) } }
    }

    /**
     * TextChanged is collected twice on purpose. The debounced branch loads suggestions only
     * after 1000 ms without a new query, so typing "abc" quickly sends one request for "abc". The
     * undebounced branch updates the clear button on every keystroke. Only the first
     * ViewInitialized is used, and later ids are ignored.
     */
    override fun Flow<Pair<DeliverySuggestEvent, DeliverySuggestViewState>>.processedIntents():
        Flow<StateModifier<DeliverySuggestViewState>> = merge(
        intents<DeliverySuggestEvent.ViewInitialized>()
            .take(1)
            .map { it.first.deliveryId }
            .processWith(idSelectionProcessor),
        intents<DeliverySuggestEvent.TextChanged>()
            .debounce(1000L)
            .map { (event, state) -> GetDeliverySuggestItemsUseCase.Params(event.text, state.deliveryId) }
            .processWith(suggestLoadUseCase),
        intents<DeliverySuggestEvent.TextChanged>()
            .map { it.first.text }
            .processWith(queryProcessor),
        intents<DeliverySuggestEvent.ItemClicked>()
            .map { it.first.deliverySuggest }
            .processWith(selectedProcessor),
        intents<DeliverySuggestEvent.Dismiss>()
            .processWith(clearProcessor),
        intents<DeliverySuggestEvent.Back>()
            .processWith(closedProcessor)
    )
}
