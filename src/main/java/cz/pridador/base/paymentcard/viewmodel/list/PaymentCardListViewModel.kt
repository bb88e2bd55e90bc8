package cz.pridador.base.paymentcard.viewmodel.list

import app.navigation.resolve.NavigationActionResolver
import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.navigation.command.PaymentCardOptionCommand
import cz.pridador.base.paymentcard.viewmodel.list.usecase.AddNewPaymentCardUseCase
import cz.pridador.base.paymentcard.viewmodel.list.usecase.LoadPaymentCardsUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class PaymentCardListViewModel(
    private val paymentCardsRepository: PaymentCardDataSource,
    actionNavigationRouter: NavigationActionResolver
) :
    MviViewModel<PaymentCardListAction, PaymentCardsViewState>(PaymentCardsViewState()) {

    private val loadPaymentCardsUseCase: UseCase<Boolean, StateModifier<PaymentCardsViewState>> =
        useCaseToState {
            // flatMapLatest cancels a load still in flight when another trigger arrives, so only
            // the newest request can change the state.
            flatMapLatest { withProgress ->
                flowOf<Int?>(null)
                    .processWith(
                        LoadPaymentCardsUseCase(
                            paymentCardsRepository = paymentCardsRepository,
                            onSuccess = { cards ->
                                stateModifier {
                                    // An empty card list becomes DataResult.Empty rather than
                                    // Success with an empty list, and either way the refresh
                                    // indicator is cleared.
                                    copy(listState =
                                    if (cards.isNotEmpty())
                                        DataResult.Success(cards)
                                    else
                                        DataResult.Empty,
                                        refreshVisible = false
                                    )
                                }
                            },
                            // Without the refresh indicator the list itself shows the loading state
                            onLoading = {
                                stateModifier {
                                    if (!withProgress) copy(listState = DataResult.Loading) else this
                                }
                            },
                            onError = { message -> stateModifier{
                                copy(listState = DataResult.Error(), refreshVisible = false, errorMessage = Event(message))
                            }}
                        )
                    ).let {
                        if (withProgress) {
                            // The indicator is switched on before loading starts; both success and
                            // error switch it off again.
                            it.onStart { emit(stateModifier { copy(refreshVisible = true) }) }
                        }
                        else it
                    }
            }
        }

    private val cardActionUseCase =
        AddNewPaymentCardUseCase(
            actionNavigationRouter,
            paymentCardsRepository,
            { stateModifier { copy(progressDialogVisible = true) } },
            { command -> stateModifier { copy(progressDialogVisible = false, navCommand = command ?: navCommand) } },
            { msg -> stateModifier { copy(errorMessage = Event(msg), progressDialogVisible = false) } },
        )

    private val showOptionsUseCase: UseCase<PaymentCard, StateModifier<PaymentCardsViewState>> =
        useCaseToState {
            map { card ->
                stateModifier { copy(navCommand = PaymentCardOptionCommand(card)) }
            }
        }

    /**
     * What the list screen sends: OnRefreshClicked once per start, OnAddCardClicked on a swipe
     * refresh (and when the screen is shown again on top), OnCloseClicked from the error's reload,
     * OnBackPressed from the add-card and no-cards rows, OnCardClicked from a card row.
     */
    override fun Flow<Pair<PaymentCardListAction, PaymentCardsViewState>>.processedIntents(): Flow<StateModifier<PaymentCardsViewState>> {
        // The first start maps to false, so the list itself shows Loading.
        val firstResume = intents<PaymentCardListAction.OnRefreshClicked>()
            .take(1)
            .map { false }
        // Starts after the first map to true, so they reload behind the refresh indicator and
        // keep the current list visible.
        val nextResumes = intents<PaymentCardListAction.OnRefreshClicked>()
            .drop(1)
            .map { true }
        val swipeToRefresh = intents<PaymentCardListAction.OnAddCardClicked>()
            .map { true }
        val reload = intents<PaymentCardListAction.OnCloseClicked>()
            .map { false }
        val loadResults = merge(firstResume, nextResumes, swipeToRefresh, reload)
            .processWith(loadPaymentCardsUseCase)

        // Clicks count only after the screen has started once.
        val addCardResults = intents<PaymentCardListAction.OnBackPressed>()
            .withLatestFrom(intents<PaymentCardListAction.OnRefreshClicked>())
            .processWith(cardActionUseCase)

        // The combining lambda drops the start intent and passes only the clicked card on.
        val optionsResults = intents<PaymentCardListAction.OnCardClicked>()
            .map { it.first.card }
            .withLatestFrom(intents<PaymentCardListAction.OnRefreshClicked>()) { card, _ -> card }
            .processWith(showOptionsUseCase)

        return merge(loadResults, addCardResults, optionsResults)
    }

}
