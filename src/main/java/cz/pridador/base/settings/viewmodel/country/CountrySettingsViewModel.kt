/*
 * Drives the country settings screen as an MVI view model. Each user action arrives paired with
 * the view state current at that moment and is routed by its type into its own flow. A use case
 * turns each flow into state modifiers, and all of them are merged into one stream. The first
 * initialisation loads the menu and the visibility state, retry reloads the menu, clicks change
 * the selection, save confirms the selected country and back requests navigation. Loading, result
 * and error callbacks write progress, data, navigation commands and messages wrapped in Event into
 * CountryViewState.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.api.settings.api.model.Country
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.settings.repository.country.CountrySettingsMenuLocalRepository
import cz.pridador.base.settings.viewmodel.country.usecase.CountryConfirmedUseCase
import cz.pridador.base.settings.viewmodel.country.usecase.LoadMenuItemsUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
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
import menu.items.MenuItemsProvider
import service.control.ServiceController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class CountrySettingsViewModel(
    menuRepository: MenuItemsProvider,
    countryRepository: CountryRepository,
    userRepository: UserRepository<*, *>,
    localeCountryRepository: LocaleCountryRepository,
    setupApiProvider: AppNavigation,
    signalRProvider: ServiceController
) : MviViewModel<CountrySettingsAction, CountryViewState>(CountryViewState()) {

    /**
     * Passes the intro flag of the first initialisation, together with the user repository, to
     * AuthorizedStateFlow.
     */
    private val visibilityState: UseCase<Boolean, StateModifier<CountryViewState>> =
        useCaseToState { AuthorizedStateFlow(it, this@CountrySettingsViewModel, userRepository) }
    /**
     * Each callback becomes a modifier of menuItems: Loading while the load runs, then either
     * Success with the items or Error together with the message wrapped in Event.
     */
    private val menuState = LoadMenuItemsUseCase(menuRepository, onLoading = {
        stateModifier { copy(menuItems = DataResult.Loading) }
    }, onSuccess = { items: List<MenuItem> ->
        stateModifier { copy(menuItems = DataResult.Success(items)) }
    }, onError = { message: StringResource ->
        stateModifier { copy(menuItems = DataResult.Error(), message = Event(message)) }
    })
    /**
     * Each country that gets through CountrySelectedFlow is marked as selected in the state by its
     * id.
     */
    private val countryState: UseCase<Country, StateModifier<CountryViewState>> = useCaseToState { countries ->
        countries.map { country -> stateModifier { copyAndSelectCountryById(country.id) } }
    }
    /**
     * The progress dialog is shown on loading and hidden again on both success and error, so a
     * failed save does not leave it open. On success the returned navigation command is stored in
     * the state for the view to act on.
     */
    private val countryUseCase = CountryConfirmedUseCase(
        repository = countryRepository,
        userRepository = userRepository,
        localeCountryRepository = localeCountryRepository,
        setupApiProvider = setupApiProvider,
        signalRProvider = signalRProvider,
        onCountrySelected = { country: Country ->
            stateModifier { copyAndSelectCountryById(country.id) }
        },
        onLoading = {
            stateModifier { copy(progressDialogVisible = true) }
        },
        onSuccess = { navCommand: NavCommand ->
            stateModifier { copy(progressDialogVisible = false, navCommand = navCommand) }
        },
        onError = { message: StringResource ->
            stateModifier { copy(progressDialogVisible = false, message = Event(message)) }
        }
    )
    /**
     * Each back action, whatever its payload, becomes a GoBackCommand in the state through
     * BackStateFlow.
     */
    private val localeState: UseCase<Any, StateModifier<CountryViewState>> = useCaseToState { BackStateFlow(it) }

    override fun Flow<Pair<CountrySettingsAction, CountryViewState>>.processedIntents(): Flow<StateModifier<CountryViewState>> {
        // take(1) makes this flow and the menu load below react only to the first initialisation.
        // Later OnViewInitialized actions still reach the retry path as its latest intro flag.
        val visibility = intents<CountrySettingsAction.OnViewInitialized>()
            .take(1)
            .map { it.first.intro }
            .processWith(visibilityState)
        val menu = intents<CountrySettingsAction.OnViewInitialized>()
            .take(1)
            .map { CountrySettingsMenuLocalRepository.Params(it.first.intro) }
            .processWith(menuState)
        // The retry action only triggers the reload; CountryIntroFlow keeps just the intro flag
        // of the latest initialisation.
        val menuReload = CountryIntroFlow(
            intents<CountrySettingsAction.OnRetryClicked>()
                .withLatestFrom(intents<CountrySettingsAction.OnViewInitialized>()) { retry, intro -> intro.first to retry.first }
        ).processWith(menuState)
        val country = CountrySelectedFlow(
            intents<CountrySettingsAction.OnCountryClicked>().map { it.first to it.second }
        ).processWith(countryState)
        val back = intents<CountrySettingsAction.OnBackClicked>()
            .processWith(localeState)
        // Save works from the selection held in the state when the click happens, not from the
        // action's own data.
        val submit = SelectedCountryFlow(
            intents<CountrySettingsAction.OnSaveClicked>().map { it.first to it.second }
        ).processWith(countryUseCase)
        // All six streams are collected concurrently, and their modifiers are applied in the order
        // they are emitted.
        return merge(visibility, menu, menuReload, country, back, submit)
    }

    // Emits the clicked country only when it differs from the current selection.
    private class CountrySelectedFlow(
        private val flow: Flow<Pair<CountrySettingsAction.OnCountryClicked, CountryViewState>>
    ): Flow<Country> {
        override suspend fun collect(collector: FlowCollector<Country>) {
            flow.collect {
                // A click on a button that carries no country emits nothing.
                val country = it.first.country
                // The country is emitted only when isCountryChanged on the current state returns
                // true, so the state is not updated again for the selection it already holds.
                if (country != null && it.second.isCountryChanged(country)) {
                    collector.emit(country)
                }
            }
        }
    }

    private class CountryIntroFlow(
        private val flow: Flow<Pair<CountrySettingsAction.OnViewInitialized, CountrySettingsAction.OnRetryClicked>>
    ): Flow<CountrySettingsMenuLocalRepository.Params> {
        /**
         * Every retry becomes menu params with the intro flag of the paired initialisation. The
         * retry action itself adds nothing to the params.
         */
        override suspend fun collect(collector: FlowCollector<CountrySettingsMenuLocalRepository.Params>) {
            flow.collect {
                collector.emit(CountrySettingsMenuLocalRepository.Params(it.first.intro))
            }
        }
    }

    private class SelectedCountryFlow(
        private val flow: Flow<Pair<CountrySettingsAction.OnSaveClicked, CountryViewState>>
    ): Flow<CountryConfirmedUseCase.CountrySelectedData> {
        override suspend fun collect(collector: FlowCollector<CountryConfirmedUseCase.CountrySelectedData>) {
            flow.collect {
                val selectedCountry = it.second.getSelectedCountry()
                // With no country selected, a save click is dropped and the confirm use case never
                // starts.
                if (selectedCountry != null) {
                    // The selected country fills both of the first two fields, and the intro flag
                    // comes from the same state snapshot.
                    collector.emit(CountryConfirmedUseCase.CountrySelectedData(selectedCountry, selectedCountry, it.second.intro))
                }
            }
        }
    }

    /**
     * This class is inner so that it can call the view model's stateModifier. It emits one go-back
     * modifier for each upstream item, whatever that item's value.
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
