package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.InitWatchdogDataUseCase.InitWatchdogParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WatchdogViewModel {

    /**
     * Cold flow. Every collect starts a fresh upstream collection, so two collectors get two
     * independent streams of modifiers.
     */
    class StateModifyingFlow(
        private val upstream: Flow<Boolean>,
        private val viewModel: WatchdogViewModel
    ) : Flow<StateModifier<WatchdogViewState>> {

        override suspend fun collect(collector: FlowCollector<StateModifier<WatchdogViewState>>) {
            val modifyingCollector = StateModifyingCollector(collector, viewModel)
            upstream.collect(modifyingCollector)
        }

        class StateModifyingCollector(
            private val collector: FlowCollector<StateModifier<WatchdogViewState>>,
            private val viewModel: WatchdogViewModel
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                // Each upstream Boolean becomes one modifier that only sets
                // isPriceSelectorInProgress; other state fields keep whatever value they have when
                // it is applied.
                collector.emit(viewModel.stateModifier { copy(isPriceSelectorInProgress = value) })
            }
        }
    }

    // Sets the price selector value in the view state
    private fun priceSelectorValueModifier(priceSelectorValue: Float?): StateModifier<WatchdogViewState> {
        return stateModifier { copy(priceSelectorValue = priceSelectorValue) }
    }

    class ParamsSizeFlow(
        private val upstream: Flow<Pair<SpecificWatchdogEvent.OnViewInitialized, WatchdogViewState>>
    ) : Flow<InitWatchdogParams> {

        override suspend fun collect(collector: FlowCollector<InitWatchdogParams>) {
            val mapCollector = ParamsSizeMapCollector(collector)
            upstream.collect(mapCollector)
        }

        class ParamsSizeMapCollector(
            private val collector: FlowCollector<InitWatchdogParams>
        ) : FlowCollector<Pair<SpecificWatchdogEvent.OnViewInitialized, WatchdogViewState>> {

            override suspend fun emit(value: Pair<SpecificWatchdogEvent.OnViewInitialized, WatchdogViewState>) {
                // Only the event's fields are used; the paired state is ignored, so the params
                // reflect the event, not the current state.
                collector.emit(
                    InitWatchdogParams(
                        value.first.watchdogParams,
                        value.first.priceSelectorSizeDp
                    )
                )
            }
        }
    }

    class IntentFilterCollector(
        private val collector: FlowCollector<Pair<SpecificWatchdogEvent, WatchdogViewState>>
    ) : FlowCollector<Pair<SpecificWatchdogEvent, WatchdogViewState>> {

        override suspend fun emit(value: Pair<SpecificWatchdogEvent, WatchdogViewState>) {
            // Every event other than OnPriceEnabledChanged is dropped without a trace, so
            // downstream only ever sees price-enabled changes, with the state paired at that
            // moment.
            if (value.first is SpecificWatchdogEvent.OnPriceEnabledChanged) {
                collector.emit(value)
            }
        }
    }

    class EmailFlow(
        private val upstream: Flow<Pair<SpecificWatchdogEvent.UserRegistered, WatchdogViewState>>
    ) : Flow<String> {

        override suspend fun collect(collector: FlowCollector<String>) {
            val mapCollector = EmailMapCollector(collector)
            upstream.collect(mapCollector)
        }

        class EmailMapCollector(
            private val collector: FlowCollector<String>
        ) : FlowCollector<Pair<SpecificWatchdogEvent.UserRegistered, WatchdogViewState>> {

            override suspend fun emit(value: Pair<SpecificWatchdogEvent.UserRegistered, WatchdogViewState>) {
                // The email comes from the event alone; the state plays no part.
                collector.emit(value.first.email)
            }
        }
    }

    class ProductPresentFlow(
        private val upstream: Flow<Pair<SpecificWatchdogEvent.OnSubmitClicked, WatchdogViewState>>
    ) : Flow<Pair<SpecificWatchdogEvent.OnSubmitClicked, WatchdogViewState>> {

        override suspend fun collect(collector: FlowCollector<Pair<SpecificWatchdogEvent.OnSubmitClicked, WatchdogViewState>>) {
            val filterCollector = ProductPresentFilterCollector(collector)
            upstream.collect(filterCollector)
        }

        class ProductPresentFilterCollector(
            private val collector: FlowCollector<Pair<SpecificWatchdogEvent.OnSubmitClicked, WatchdogViewState>>
        ) : FlowCollector<Pair<SpecificWatchdogEvent.OnSubmitClicked, WatchdogViewState>> {

            override suspend fun emit(value: Pair<SpecificWatchdogEvent.OnSubmitClicked, WatchdogViewState>) {
                // A submit made while watchdogProduct is still null is discarded rather than
                // queued, so it has no effect even after the product loads.
                if (value.second.watchdogProduct != null) {
                    collector.emit(value)
                }
            }
        }
    }

    class WatchInStockFlow(
        private val upstream: Flow<Pair<SpecificWatchdogEvent.OnWatchInStockChanged, WatchdogViewState>>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val mapCollector = PriceEnabledMapCollector(collector)
            upstream.collect(mapCollector)
        }

        class PriceEnabledMapCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<Pair<SpecificWatchdogEvent.OnWatchInStockChanged, WatchdogViewState>> {

            override suspend fun emit(value: Pair<SpecificWatchdogEvent.OnWatchInStockChanged, WatchdogViewState>) {
                // Only the event's watchInStock flag is forwarded; the paired state is ignored.
                collector.emit(value.first.watchInStock)
            }
        }
    }

    class WatchdogParamsSizeFlow(
        private val upstream: Flow<Pair<SpecificWatchdogEvent.OnViewInitialized, WatchdogViewState>>
    ) : Flow<Pair<WatchdogParams, Int>> {

        override suspend fun collect(collector: FlowCollector<Pair<WatchdogParams, Int>>) {
            val mapCollector = WatchdogParamsSizeMapCollector(collector)
            upstream.collect(mapCollector)
        }
    }

    class WatchdogParamsSizeMapCollector(
        private val collector: FlowCollector<Pair<WatchdogParams, Int>>
    ) : FlowCollector<Pair<SpecificWatchdogEvent.OnViewInitialized, WatchdogViewState>> {

        override suspend fun emit(value: Pair<SpecificWatchdogEvent.OnViewInitialized, WatchdogViewState>) {
            // Carries the same two values as ParamsSizeFlow, but as a plain Pair instead of
            // InitWatchdogParams.
            collector.emit(value.first.watchdogParams to value.first.priceSelectorSizeDp)
        }
    }
}
