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
import kotlinx.coroutines.flow.filterIsInstance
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
    MviViewModel<PaymentCardsEvent, PaymentCardsViewState>(PaymentCardsViewState()) {

    private val loadPaymentCardsUseCase: UseCase<Boolean, StateModifier<PaymentCardsViewState>> =
        useCaseToState {
            // flatMapLatest cancels a load still in flight when another trigger arrives, so only
            // the newest request can change the state.
            flatMapLatest { withProgress ->
                flowOf(null)
                    .processWith(
                        LoadPaymentCardsUseCase(
                            paymentCardsRepository = paymentCardsRepository,
                            onSuccess = {
                                stateModifier {
                                    // An empty card list becomes DataResult.Empty rather than
                                    // Success with an empty list, and either way the refresh
                                    // indicator is cleared.
                                    copy(listState =
                                    if (it.isNotEmpty())
                                        DataResult.Success(it)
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
                            onError = { stateModifier{
                                copy(listState = DataResult.Error(), refreshVisible = false, errorMessage = Event(it))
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
            { stateModifier { copy(isLoading = true) } },
            { command -> stateModifier { copy(isLoading = false, navCommand = command ?: navCommand) } },
            { msg -> stateModifier { copy(errorMessage = Event(msg), isLoading = false) } },
        )

    private val showOptionsUseCase: UseCase<PaymentCard, StateModifier<PaymentCardsViewState>> =
        useCaseToState {
            map {
                stateModifier { copy(navCommand = PaymentCardOptionCommand(it)) }
            }
        }

    override fun Flow<PaymentCardsEvent>.processedIntents(): Flow<StateModifier<PaymentCardsViewState>> {
        // Every intent stream is counted before it is subscribed
        increaseCounter()
        // Each increaseCounter must be paired with exactly one onStart decrease, or the counter
        // stays unbalanced. The first resume maps to false, so the list itself shows Loading.
        val firstResume = onStart { decreaseCounter() }
            .filterIsInstance<AppResumedEvent>()
            .take(1)
            .map { false }
        increaseCounter()
        // Resumes after the first map to true, so they reload behind the refresh indicator and
        // keep the current list visible.
        val nextResumes = onStart { decreaseCounter() }
            .filterIsInstance<AppResumedEvent>()
            .drop(1)
            .map { true }
        increaseCounter()
        val swipeToRefresh = onStart { decreaseCounter() }
            .filterIsInstance<SwipeToRefreshEvent>()
            .map { true }
        increaseCounter()
        val loadCards = onStart { decreaseCounter() }
            .filterIsInstance<LoadCardEvent>()
            .map { false }
        val loadResults = merge(firstResume, nextResumes, swipeToRefresh, loadCards)
            .processWith(loadPaymentCardsUseCase)

        increaseCounter()
        val addCardClicks = onStart { decreaseCounter() }
            .filterIsInstance<AddNewPaymentCardEvent>()
        increaseCounter()
        // CloseLoadingEvent is filtered into its own counted stream here and again for card
        // clicks, so each withLatestFrom has a separate subscription.
        val closeLoading = onStart { decreaseCounter() }
            .filterIsInstance<CloseLoadingEvent>()
        val addCardResults = addCardClicks
            .withLatestFrom(closeLoading)
            .processWith(cardActionUseCase)

        increaseCounter()
        val cardClicks = onStart { decreaseCounter() }
            .filterIsInstance<CardClickEvent>()
            .map { it.card }
        increaseCounter()
        val closeLoadingForOptions = onStart { decreaseCounter() }
            .filterIsInstance<CloseLoadingEvent>()
        // The combining lambda drops the CloseLoadingEvent and passes only the clicked card on.
        val optionsResults = cardClicks
            .withLatestFrom(closeLoadingForOptions) { card, _ -> card }
            .processWith(showOptionsUseCase)

        return merge(loadResults, addCardResults, optionsResults)
    }

}
