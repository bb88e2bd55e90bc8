/*
 * Drives the watchdog screen by turning incoming intents into StateModifier values that update
 * WatchdogViewState. processedIntents splits the one intent flow into branches by intent type.
 * Each branch reduces an intent to its payload and hands it to a matching use case, and all
 * branches are merged back into one stream of modifiers. Most use cases copy a single payload into
 * the state. InitWatchdogDataUseCase and SetWatchdogUseCase are backed by a data source and report
 * loading, success and error as separate modifiers. The first WatchdogParamsSizeIntent both sets
 * params with the selector size and starts an init data load.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.watchdog.model.data.WatchdogInitData
import cz.pridador.catalog.detail.watchdog.repository.WatchdogRepository
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.InitWatchdogDataUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceEnabledChangeUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceSelectedByIndexUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.PriceSelectedByStringUseCase
import cz.pridador.catalog.detail.watchdog.viewmodel.usecase.SetWatchdogUseCase
import app.userdata.UserDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

/**
 * Starts from a default WatchdogViewState; the two data sources are only handed on to the use
 * cases that call them.
 */
internal class WatchdogViewModel(
    watchdogRepository: WatchdogRepository,
    userWebRepository: UserDataSource,
) : MviViewModel<WatchdogViewState>(WatchdogViewState()) {

    /**
     * Writes both halves of the pair in one copy, so params and selector size always change
     * together.
     */
    private val watchdogParamsUseCase: UseCase<Pair<WatchdogParams, Int>, StateModifier<WatchdogViewState>> =
        useCaseToState {
            map { params ->
                stateModifier {
                    copy(
                        watchdogParams = params.first,
                        priceSelectorSizeDp = params.second,
                    )
                }
            }
        }

    /**
     * Sets isLoading true while loading and false on both success and error, so the flag clears
     * either way; only success stores the loaded WatchdogInitData.
     */
    private val saveWatchdogUseCase = InitWatchdogDataUseCase<StateModifier<WatchdogViewState>>(
        userWebRepository = userWebRepository,
        onLoading = { stateModifier { copy(isLoading = true) } },
        onSuccess = { data: WatchdogInitData -> stateModifier { copy(initData = data, isLoading = false) } },
        onError = { stateModifier { copy(isLoading = false) } }
    )

    private val priceAlertUseCase: UseCase<Boolean, StateModifier<WatchdogViewState>> = useCaseToState {
        map { enabled ->
            stateModifier {
                copy(
                    watchdogEnabled = enabled,
                )
            }
        }
    }

    /**
     * The threshold payload is stored as given, with no check or conversion here.
     */
    private val thresholdUseCase = PriceEnabledChangeUseCase<StateModifier<WatchdogViewState>> { threshold ->
        stateModifier { copy(threshold = threshold) }
    }

    /**
     * Receives the text of a PriceTouchedIntent only after the debounce in processedIntents, so
     * price holds the last settled input.
     */
    private val sliderUseCase = PriceSelectedByStringUseCase<StateModifier<WatchdogViewState>> { price ->
        stateModifier { copy(price = price) }
    }

    /**
     * Stores the selected index as pricePercent unchanged.
     */
    private val percentUseCase = PriceSelectedByIndexUseCase<StateModifier<WatchdogViewState>> { stateModifier { copy(pricePercent = it) } }

    private val enabledUseCase: UseCase<Boolean, StateModifier<WatchdogViewState>> = useCaseToState {
        map { touched ->
            stateModifier { copy(touched = touched) }
        }
    }

    private val emailChangedUseCase: UseCase<String, StateModifier<WatchdogViewState>> = useCaseToState {
        map { email ->
            stateModifier { copy(email = email) }
        }
    }

    /**
     * Success only stores the optional message. onError picks the field by its flag: showSnackbar
     * true puts the message in snackbarMessage, false puts it in errorMessage.
     */
    private val watchdogActionUseCase = SetWatchdogUseCase<StateModifier<WatchdogViewState>>(
        watchdogRepository = watchdogRepository,
        onLoading = { stateModifier { copy(isLoading = true) } },
        onActionSuccess = { message: StringResource? -> stateModifier { copy(successMessage = message) } },
        onError = { message: StringResource, showSnackbar: Boolean ->
            if (showSnackbar) {
                stateModifier { copy(snackbarMessage = message) }
            } else {
                stateModifier { copy(errorMessage = message) }
            }
        }
    )

    /**
     * Ignores the value it receives; any item sets a FinishCommand2 with finish true.
     */
    private val finishActivityUseCase: UseCase<Any, StateModifier<WatchdogViewState>> = useCaseToState {
        map {
            stateModifier { copy(finishCommand = FinishCommand2(finish = true)) }
        }
    }

    override fun Flow<Any>.processedIntents(): Flow<StateModifier<WatchdogViewState>> = buildList {
        increaseCounter()
        // take(1) applies only the first WatchdogParamsSizeIntent; later ones are ignored, so
        // params and the selector size are set once.
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<WatchdogParamsSizeIntent>().take(1).map { it.params to it.size }.processWith(watchdogParamsUseCase))
        increaseCounter()
        // Uses the same first WatchdogParamsSizeIntent as the branch above, reduced to its params,
        // so that intent also triggers one init data load.
        val initIntents = this@processedIntents.onStart { postSync() }.filterIsInstance<WatchdogParamsSizeIntent>().take(1).map { it.params }
        increaseCounter()
        val paramsIntents = this@processedIntents.onStart { postSync() }.filterIsInstance<WatchdogParamsIntent>().map { it.params }
        // After the merge, the init data load runs for that first size intent and again for every
        // WatchdogParamsIntent.
        add(merge(initIntents, paramsIntents).processWith(saveWatchdogUseCase))
        increaseCounter()
        // The checked flag of a WatchInStockIntent becomes watchdogEnabled.
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<WatchInStockIntent>().map { it.checked }.processWith(priceAlertUseCase))
        increaseCounter()
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<ThresholdIntent>().map { it.threshold }.processWith(thresholdUseCase))
        increaseCounter()
        // debounce(1000) forwards a PriceTouchedIntent only after 1000 ms pass without a newer
        // one; typing 1, 12, 120 with gaps under a second sends only 120 on to the price.
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<PriceTouchedIntent>().debounce(1000).map { it.text }.processWith(sliderUseCase))
        increaseCounter()
        // The touched flag of the price selector is stored as touched.
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<PriceSelectorTouchedIntent>().map { it.touched }.processWith(enabledUseCase))
        increaseCounter()
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<SetPricePercentIntent>().map { it.index }.processWith(percentUseCase))
        increaseCounter()
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<EmailChangedIntent>().map { it.email }.processWith(emailChangedUseCase))
        increaseCounter()
        // Only intents that are both SetPriceIntent and SetWatchdogIntent pass the two filters;
        // their params go to the repository-backed save.
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<SetPriceIntent>().filterIsInstance<SetWatchdogIntent>().map { it.params }.processWith(watchdogActionUseCase))
        increaseCounter()
        // Every WatchdogInitDataInitIntent reaches finishActivityUseCase and sets the finish
        // command.
        add(this@processedIntents.onStart { postSync() }.filterIsInstance<WatchdogInitDataInitIntent>().processWith(finishActivityUseCase))
    }.merge()
}
