/*
 * Turns the watchdog screen's user events into state changes for an MVI view model. Each event
 * type is picked out of the intent stream as a pair of the event and a view state. It is then
 * either mapped straight to a state copy or passed to a use case whose loading, success and error
 * callbacks post state modifiers. The nested Flow classes are hand-written map and filter stages.
 * Each wraps an upstream flow and, when collected, collects it through a collector that converts
 * or drops every pair before emitting downstream. All branches are merged into one stream of
 * modifiers.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import app.userdata.UserDataSource
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.FinishCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.watchdog.model.data.WatchdogInitData
import cz.pridador.catalog.detail.watchdog.repository.WatchdogRepository
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.InitWatchdogDataUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.InitWatchdogDataUseCase.InitWatchdogData as InitWatchdogParams
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceEnabledChangeUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceSelectedByIndexUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceSelectedByStringUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.SetWatchdogUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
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
        onLoading = { stateModifier(ResetStateModifier) },
        onSuccess = { initData: WatchdogInitData -> stateModifier(InitDataStateModifier(initData)) },
        onError = { stateModifier(EmptyStateModifier) },
    )

    /**
     * The use case reports a nullable Float, and it is written through ThresholdStateModifier. The
     * by-string use case below writes the same modifier, so whichever of the two reports last
     * decides the stored value.
     */
    private val priceEnabledUseCase = PriceEnabledChangeUseCase { value: Float? -> stateModifier(ThresholdStateModifier(value)) }

    private val priceByStringUseCase = PriceSelectedByStringUseCase { value: Float? -> stateModifier(ThresholdStateModifier(value)) }

    /**
     * Unlike the two callbacks above, this one receives a non-null Float and writes it through
     * FloatStateModifier instead.
     */
    private val priceByIndexUseCase = PriceSelectedByIndexUseCase { value: Float -> stateModifier(FloatStateModifier(value)) }

    /**
     * Validation errors (showSnackbar false) are shown as a toast and leave the confirmation idle;
     * a failed request shows the confirmation's error, from which the user may submit again.
     */
    private val setWatchdogUseCase = SetWatchdogUseCase(
        watchdogRepository,
        onLoading = { stateModifier { copy(confirmationState = PlaceHolderState.Progress()) } },
        onSuccess = { message: StringResource? -> stateModifier(ResourceStateModifier(message)) },
        onError = { message: StringResource, showSnackbar: Boolean ->
            if (showSnackbar) stateModifier(ResourceMessageModifier(message)) else stateModifier(ResourceErrorModifier(message))
        },
    )

    /**
     * Each intents<T>() stream yields pairs of an event and a view state. The nested stages below
     * read either the event half or the state half of those pairs.
     */
    override fun Flow<Pair<WatchdogEvent, WatchdogViewState>>.processedIntents(): Flow<StateModifier<WatchdogViewState>> {
        // OnViewInitialized and OnPriceSelectedByIndex each feed two branches. A single such event
        // therefore yields two modifiers: one plain state copy plus one use-case result.
        return merge(
            // The params, their product and the preselected in-stock watch go into the state
            intents<WatchdogEvent.OnViewInitialized>().map { (event, _) ->
                stateModifier {
                    // The product is copied out of the params into its own field so that
                    // ProductPresentFlow can later test it for null.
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
                ParamsSizeFlow(intents<WatchdogEvent.OnViewInitialized>()),
                WatchdogParamsFlow(intents<WatchdogEvent.OnRetryClicked>()),
            ).processWith(initDataUseCase),
            WatchInStockFlow(intents<WatchdogEvent.OnWatchInStockChanged>()).map { watchInStock ->
                stateModifier { copy(watchInStock = watchInStock) }
            },
            PriceSelectorFlow(intents<WatchdogEvent.OnPriceEnabledChanged>()).processWith(priceEnabledUseCase),
            PriceFlow(intents<WatchdogEvent.OnPriceSelectedByString>()).processWith(priceByStringUseCase),
            PriceSelectorTouchedFlow(intents<WatchdogEvent.OnPriceSelectedByIndex>()).map { touched ->
                stateModifier { copy(priceSelectorTouched = touched) }
            },
            PriceSelectorDataFlow(intents<WatchdogEvent.OnPriceSelectedByIndex>()).processWith(priceByIndexUseCase),
            intents<WatchdogEvent.OnEmailChanged>().map { (event, _) ->
                stateModifier { copy(email = event.email) }
            },
            // A submit before the product is known is dropped
            SetWatchdogFlow(ProductPresentFlow(intents<WatchdogEvent.OnSubmitClicked>()))
                .processWith(setWatchdogUseCase),
            intents<WatchdogEvent.OnDismissed>().map {
                // Dismissal changes no other field; it only sets navCommand to a new
                // FinishCommand.
                stateModifier { copy(navCommand = FinishCommand()) }
            },
        )
    }

    /**
     * Map stage for loading: the state half of each pair is ignored, and only watchdogParams and
     * priceSelectorSizeDp are taken from the event.
     */
    class ParamsSizeFlow(
        private val upstream: Flow<Pair<WatchdogEvent.OnViewInitialized, WatchdogViewState>>
    ) : Flow<InitWatchdogParams> {

        /**
         * The flow is cold. Nothing runs until it is collected, and each collection collects the
         * upstream once through a fresh collector.
         */
        override suspend fun collect(collector: FlowCollector<InitWatchdogParams>) {
            upstream.collect(ParamsSizeMapCollector(collector))
        }

        class ParamsSizeMapCollector(
            private val collector: FlowCollector<InitWatchdogParams>
        ) : FlowCollector<Pair<WatchdogEvent.OnViewInitialized, WatchdogViewState>> {

            /**
             * Emits exactly one InitWatchdogParams per init event, so a second OnViewInitialized
             * produces a second load request.
             */
            override suspend fun emit(value: Pair<WatchdogEvent.OnViewInitialized, WatchdogViewState>) {
                collector.emit(
                    InitWatchdogParams(
                        value.first.watchdogParams,
                        value.first.priceSelectorSizeDp
                    )
                )
            }
        }
    }

    /**
     * Filter stage for submits. A dropped click never reaches setWatchdogUseCase, so its loading
     * callback is not invoked and confirmationState stays as it was.
     */
    class ProductPresentFlow(
        private val upstream: Flow<Pair<WatchdogEvent.OnSubmitClicked, WatchdogViewState>>
    ) : Flow<Pair<WatchdogEvent.OnSubmitClicked, WatchdogViewState>> {

        override suspend fun collect(collector: FlowCollector<Pair<WatchdogEvent.OnSubmitClicked, WatchdogViewState>>) {
            upstream.collect(ProductPresentFilterCollector(collector))
        }

        class ProductPresentFilterCollector(
            private val collector: FlowCollector<Pair<WatchdogEvent.OnSubmitClicked, WatchdogViewState>>
        ) : FlowCollector<Pair<WatchdogEvent.OnSubmitClicked, WatchdogViewState>> {

            override suspend fun emit(value: Pair<WatchdogEvent.OnSubmitClicked, WatchdogViewState>) {
                // The check uses the state carried in the pair, not a fresh read. For example, a
                // pair whose state still has a null watchdogProduct is skipped even if a later
                // modifier would set the product.
                if (value.second.watchdogProduct != null) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Map stage that discards the state and forwards only the event's watchInStock flag, which the
     * view model copies straight into the state.
     */
    class WatchInStockFlow(
        private val upstream: Flow<Pair<WatchdogEvent.OnWatchInStockChanged, WatchdogViewState>>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // The collector is named PriceEnabledMapCollector, but here it handles
            // OnWatchInStockChanged pairs only.
            upstream.collect(PriceEnabledMapCollector(collector))
        }

        class PriceEnabledMapCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Pair<WatchdogEvent.OnWatchInStockChanged, WatchdogViewState>> {

            override suspend fun emit(value: Pair<WatchdogEvent.OnWatchInStockChanged, WatchdogViewState>) {
                // Emits true or false exactly as the event carries it. There is no comparison with
                // the current state, so a repeated value is forwarded too.
                collector.emit(value.first.watchInStock)
            }
        }
    }
}
