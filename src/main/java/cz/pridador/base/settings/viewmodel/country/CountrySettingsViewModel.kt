package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.settings.repository.country.CountrySettingsMenuLocalRepository
import cz.pridador.base.settings.viewmodel.country.usecase.CountryConfirmedUseCase
import cz.pridador.base.settings.viewmodel.country.usecase.LoadMenuItemsUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.GoBackCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import country.CountryRepository
import app.navigation2.AppNavigation
import repository.LocaleCountryRepository
import user.UserRepository
import menu.MenuItemsProvider
import service.control.ServiceController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class CountrySettingsViewModel(
    menuRepository: MenuItemsProvider,
    countryRepository: CountryRepository,
    userRepository: UserRepository<*, *>,
    localeCountryRepository: LocaleCountryRepository,
    setupApiProvider: AppNavigation,
    signalRProvider: ServiceController
) : MviViewModel<CountryViewState>(CountryViewState()) {

    private val visibilityState: UseCase<Boolean, StateModifier<CountryViewState>> =
        useCaseToState { AuthorizedStateFlow(it, userRepository) }
    private val menuState = LoadMenuItemsUseCase(menuRepository, onStartBlock = {
        stateModifier { copy(isLoading = true) }
    }, onNextBlock = { items: List<MenuItem> ->
        stateModifier { copy(menuItems = items) }
    }, onErrorBlock = { message: StringResource ->
        stateModifier { copy(message = message) }
    })
    private val countryState: UseCase<Country, StateModifier<CountryViewState>> = useCaseToState { countries ->
        countries.map { country -> stateModifier { copyAndSelectCountryById(country.id) } }
    }
    private val countryUseCase = CountryConfirmedUseCase(
        repository = countryRepository,
        userRepository = userRepository,
        localeCountryRepository = localeCountryRepository,
        setupApiProvider = setupApiProvider,
        signalRProvider = signalRProvider,
        onNextBlock = { country: Country ->
            stateModifier { copyAndSelectCountryById(country.id) }
        },
        onStartBlock = {
            stateModifier { copy(isLoading = true) }
        },
        onErrorBlock = { navCommand: NavCommand ->
            stateModifier { copy(navCommand = navCommand) }
        },
        onNoInternetBlock = { message: StringResource ->
            stateModifier { copy(message = message) }
        }
    )
    private val localeState: UseCase<Any, StateModifier<CountryViewState>> = useCaseToState { BackStateFlow(it) }

    override fun Flow<MviIntent>.processedIntents(): Flow<StateModifier<CountryViewState>> {
        // Each increaseCounter is matched by the decreaseCounter in the onStart of the flow built
        // right after it, so the seven pairs balance only once every one of those flows has
        // started collecting.
        increaseCounter()
        // take(1) lets only the first OnViewInitialized set visibility; later initialisation
        // actions are ignored by this branch.
        val visibility = onStart { decreaseCounter() }
            .filterIsInstance<CountrySettingsAction.OnViewInitialized>()
            .take(1)
            .map { true }
            .processWith(visibilityState)
        increaseCounter()
        // The initial menu load is single-shot for the same reason; any later loads go through
        // menuReload.
        val menu = onStart { decreaseCounter() }
            .filterIsInstance<CountrySettingsAction.OnViewInitialized>()
            .take(1)
            .map { CountrySettingsMenuLocalRepository.Params(it.intro) }
            .processWith(menuState)
        increaseCounter()
        val introIntents = onStart { decreaseCounter() }
            .filterIsInstance<CountrySettingsAction.OnViewInitialized>()
        increaseCounter()
        val retryIntents = onStart { decreaseCounter() }
            .filterIsInstance<CountrySettingsAction.OnRetryClick>()
        // The retry action only triggers the reload; CountryIntroFlow keeps just the intro flag
        // from each pair.
        val menuReload = CountryIntroFlow(
            introIntents.withLatestFrom(retryIntents) { intro, retry -> intro to retry }
        ).processWith(menuState)
        increaseCounter()
        // The state is captured when the click arrives, so CountrySelectedFlow compares against
        // the selection current at that moment.
        val countryClicks = onStart { decreaseCounter() }
            .filterIsInstance<CountrySettingsAction.OnCountryClicked>()
            .map { it to currentState }
        val country = CountrySelectedFlow(countryClicks).processWith(countryState)
        increaseCounter()
        val back = onStart { decreaseCounter() }
            .filterIsInstance<CountrySettingsAction.OnBackClick>()
            .processWith(localeState)
        increaseCounter()
        // The state is captured at click time because the submitted country is read from it, not
        // from the action.
        val submitClicks = onStart { decreaseCounter() }
            .filterIsInstance<CountrySettingsAction.OnSubmitClick>()
            .map { it to currentState }
        val submit = SelectedCountryFlow(submitClicks).processWith(countryUseCase)
        return merge(visibility, menu, menuReload, country, back, submit)
    }

    // Emits the clicked country only when it differs from the current selection.
    private class CountrySelectedFlow(
        private val flow: Flow<Pair<CountrySettingsAction.OnCountryClicked, CountryViewState>>
    ): Flow<Country> {
        override suspend fun collect(collector: FlowCollector<Country>) {
            flow.collect {
                if (isCountryChanged(it.second, it.first.country)) {
                    collector.emit(it.first.country)
                }
            }
        }
    }

    /**
     * Turns each intro/retry pair into menu params, discarding the retry action itself.
     */
    private class CountryIntroFlow(
        private val flow: Flow<Pair<CountrySettingsAction.OnViewInitialized, CountrySettingsAction.OnRetryClick>>
    ): Flow<CountrySettingsMenuLocalRepository.Params> {
        override suspend fun collect(collector: FlowCollector<CountrySettingsMenuLocalRepository.Params>) {
            flow.collect {
                collector.emit(CountrySettingsMenuLocalRepository.Params(it.first.intro))
            }
        }
    }

    private class SelectedCountryFlow(
        private val flow: Flow<Pair<CountrySettingsAction.OnSubmitClick, CountryViewState>>
    ): Flow<CountryConfirmedUseCase.CountrySelectedData> {
        override suspend fun collect(collector: FlowCollector<CountryConfirmedUseCase.CountrySelectedData>) {
            flow.collect {
                // A submit without a selected country emits nothing, so the confirm use case never
                // receives a null country.
                val selectedCountry = it.second.selectedCountry
                if (selectedCountry != null) {
                    // The same selected country is passed for both country arguments.
                    collector.emit(CountryConfirmedUseCase.CountrySelectedData(selectedCountry, selectedCountry, it.second.intro))
                }
            }
        }
    }

    /**
     * Inner so it can use the outer stateModifier; every back action emits a fresh GoBackCommand,
     * ignoring the action's content.
     */
    private inner class BackStateFlow(
        private val flow: Flow<Any>
    ): Flow<StateModifier<CountryViewState>> {
        override suspend fun collect(collector: FlowCollector<StateModifier<CountryViewState>>) {
            flow.collect {
                collector.emit(stateModifier { copy(navCommand = GoBackCommand()) })
            }
        }
    }
}
