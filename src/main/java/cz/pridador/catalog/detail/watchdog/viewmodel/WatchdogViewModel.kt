package cz.pridador.catalog.detail.watchdog.viewmodel

import app.userdata.UserDataSource
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.FinishCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.watchdog.model.data.SetWatchdog
import cz.pridador.catalog.detail.watchdog.model.data.WatchdogInitData
import cz.pridador.catalog.detail.watchdog.repository.WatchdogRepository
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.InitWatchdogDataUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.InitWatchdogDataUseCase.InitWatchdogData
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceEnabledChangeUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceSelectedByIndexUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceSelectedByStringUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.SetWatchdogUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

/**
 * The watchdog dialog: loads the price selector and the user's email for the product, keeps the
 * user's choices (in-stock watch, price, email) in the state and sends them on submit.
 */
class WatchdogViewModel(
    watchdogRepository: WatchdogRepository,
    userDataSource: UserDataSource,
) : MviViewModel<WatchdogEvent, WatchdogViewState>(WatchdogViewState()) {

    /**
     * Loading and errors show in contentState; success brings the selector data and the email.
     */
    private val initDataUseCase = InitWatchdogDataUseCase(
        userDataSource,
        onLoading = { stateModifier { copy(contentState = DataResult.Loading) } },
        onSuccess = { initData: WatchdogInitData ->
            stateModifier {
                copy(
                    priceSelectorData = initData.priceSelectorData,
                    email = initData.email,
                    contentState = DataResult.Success(Unit),
                )
            }
        },
        onError = { stateModifier { copy(contentState = DataResult.Error()) } },
    )

    private val priceEnabledUseCase = PriceEnabledChangeUseCase { value: Float? ->
        stateModifier { copy(priceSelectorValue = value) }
    }

    private val priceByStringUseCase = PriceSelectedByStringUseCase { value: Float? ->
        stateModifier { copy(priceSelectorValue = value) }
    }

    private val priceByIndexUseCase = PriceSelectedByIndexUseCase { value: Float ->
        stateModifier { copy(priceSelectorValue = value) }
    }

    /**
     * Validation errors (showSnackbar false) are shown as a toast and leave the confirmation idle;
     * a failed request shows the confirmation's error, from which the user may submit again.
     */
    private val setWatchdogUseCase = SetWatchdogUseCase(
        watchdogRepository,
        onLoading = { stateModifier { copy(confirmationState = PlaceHolderState.Progress()) } },
        onSuccess = { message: StringResource? ->
            stateModifier { copy(confirmationState = PlaceHolderState.Success(message)) }
        },
        onError = { message: StringResource, showSnackbar: Boolean ->
            if (showSnackbar) {
                stateModifier { copy(confirmationState = PlaceHolderState.Error(title = message)) }
            } else {
                stateModifier { copy(toastMsg = Event(message), confirmationState = PlaceHolderState.Idle) }
            }
        },
    )

    override fun Flow<Pair<WatchdogEvent, WatchdogViewState>>.processedIntents(): Flow<StateModifier<WatchdogViewState>> {
        return merge(
            // The params, their product and the preselected in-stock watch go into the state
            intents<WatchdogEvent.OnViewInitialized>().map { (event, _) ->
                stateModifier {
                    copy(
                        watchdogParams = event.watchdogParams,
                        priceSelectorSizeDp = event.priceSelectorSizeDp,
                        watchdogProduct = event.watchdogParams.watchdogProduct,
                        watchInStock = event.watchdogParams.enableWatchInStock,
                    )
                }
            },
            // Loads from the event itself, and on retry from the params held in the state
            merge(
                intents<WatchdogEvent.OnViewInitialized>().map { (event, _) -> InitWatchdogData(event.watchdogParams, event.priceSelectorSizeDp) },
                intents<WatchdogEvent.OnRetryClicked>().mapNotNull { (_, state) ->
                    val params = state.watchdogParams ?: return@mapNotNull null
                    val sizeDp = state.priceSelectorSizeDp ?: return@mapNotNull null
                    InitWatchdogData(params, sizeDp)
                },
            ).processWith(initDataUseCase),
            intents<WatchdogEvent.OnWatchInStockChanged>().map { (event, _) ->
                stateModifier { copy(watchInStock = event.watchInStock) }
            },
            intents<WatchdogEvent.OnPriceEnabledChanged>().mapNotNull { (event, state) ->
                state.priceSelectorData?.let {
                    PriceEnabledChangeUseCase.PriceEnabledChangeData(event.watchPrice, state.priceSelectorValue, it)
                }
            }.processWith(priceEnabledUseCase),
            intents<WatchdogEvent.OnPriceSelectedByString>().mapNotNull { (event, state) ->
                state.priceSelectorData?.let { PriceSelectedByStringUseCase.PriceSelectedByStringData(event.price, it) }
            }.processWith(priceByStringUseCase),
            intents<WatchdogEvent.OnPriceSelectedByIndex>().map { (event, _) ->
                stateModifier { copy(priceSelectorTouched = event.priceSelectorTouched) }
            },
            intents<WatchdogEvent.OnPriceSelectedByIndex>().mapNotNull { (event, state) ->
                state.priceSelectorData?.let { PriceSelectedByIndexUseCase.PriceSelectedByIndexData(event.index, it) }
            }.processWith(priceByIndexUseCase),
            intents<WatchdogEvent.OnEmailChanged>().map { (event, _) ->
                stateModifier { copy(email = event.email) }
            },
            // A submit before the product is known is dropped
            intents<WatchdogEvent.OnSubmitClicked>()
                .filter { (_, state) -> state.watchdogProduct != null }
                .map { (_, state) ->
                    SetWatchdog(
                        requireNotNull(state.watchdogProduct).id,
                        state.email,
                        state.priceSelectorValue,
                        state.watchInStock,
                    )
                }.processWith(setWatchdogUseCase),
            intents<WatchdogEvent.OnDismissed>().map {
                stateModifier { copy(navCommand = FinishCommand()) }
            },
        )
    }
}
