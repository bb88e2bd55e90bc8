/*
 * Drives the locale settings screen as an MVI view model, turning screen intents into streams that
 * run through use cases whose callbacks emit modifiers for LocaleViewState. Locales load on the
 * first OnViewInitialized and again on retry. Taps on a locale button update the selection. The
 * selection is saved either with the close button or, outside intro, by tapping a locale that is
 * not selected. Saving ends by clearing the progress dialog and setting a navigation command from
 * the router or a message, while back clicks set a GoBackCommand.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.usecase.GetMenuItemsUseCase
import cz.pridador.base.menu.viewmodel.menu.usecase.SelectMenuItemUseCase
import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.settings.viewmodel.locale.usecase.LocaleConfirmedUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.GoBackCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import menu.items.MenuItemsProvider
import repository.LocaleCountryRepository
import user.UserRepository
import router.LocaleChangedRouter

/**
 * Only the menu provider is used for loading; the country and user repositories and the
 * notification controller go only to the save use case, and router is kept as a field because the
 * save success callback reads it.
 */
open class LocaleSettingsViewModel(
    repository: MenuItemsProvider,
    localeCountryRepository: LocaleCountryRepository,
    userRepository: UserRepository<*, *>,
    private val router: LocaleChangedRouter,
    notificationProvider: NotificationController
) : MviViewModel<LocaleIntent, LocaleViewState>(
        initialState = LocaleViewState()
    ) {

    /**
     * Shared by the first load and by retry, so both paths pass through the same loading, success
     * and error state changes.
     */
    private val loadLocalesUseCase =
        GetMenuItemsUseCase(
            repository = repository,
            onLoading = {
                stateModifier {
                    copy(
                        locales = DataResult.Loading
                    )
                }
            },
            onSuccess = { items ->
                stateModifier(LocalesStateModifier(items))
            },
            onError = { message ->
                stateModifier(ShowMessageStateModifier(message))
            }
        )

    private val selectLocaleUseCase =
        SelectMenuItemUseCase(
            onSuccess = { items ->
                stateModifier {
                    // The flag inside each locale's data follows its button, so the screen and the
                    // confirm button read the clicked locale.
                    copy(
                        locales = DataResult.Success(items.map { item ->
                            val setting = (item as? MenuItem.SelectableLabelButton)?.data as? UserLocaleSetting
                            // Items that are not SelectableLabelButton, or whose data is not a
                            // UserLocaleSetting, pass through unchanged; a button with isSelected
                            // true and setting.selected false becomes a copy whose setting has
                            // selected true.
                            if (item !is MenuItem.SelectableLabelButton || setting == null) item
                            else item.copy(data = setting.copy(selected = item.isSelected))
                        })
                    )
                }
            }
        )

    /**
     * Shared by the close-button path and the tap-to-save path, so both reach the same loading,
     * success and error handling.
     */
    private val saveLocaleUseCase =
        LocaleConfirmedUseCase(
            localeCountryRepository,
            userRepository,
            notificationProvider,
            onLoading = {
                stateModifier(ShowLoadingStateModifier)
            },
            onSuccess = {
                stateModifier {
                    // router.onLocaleChanged() is called inside the modifier, and its result
                    // becomes the navigation command for the screen.
                    copy(
                        progressDialogVisible = false,
                        navCommand = router.onLocaleChanged()
                    )
                }
            },
            onError = { message ->
                stateModifier {
                    // The message is wrapped in an Event, and progressDialogVisible is cleared
                    // here just as on success.
                    copy(
                        progressDialogVisible = false,
                        message = Event(message)
                    )
                }
            }
        )

    /**
     * The input is typed as Any, so the intent's contents are ignored; every emission becomes a
     * modifier that sets a fresh GoBackCommand.
     */
    private val backState =
        useCaseToState { flow: Flow<Any> ->
            flow.map {
                // A new GoBackCommand is built for every click, so each back press gives its own
                // command.
                stateModifier {
                    copy(
                        navCommand = GoBackCommand()
                    )
                }
            }
        }

    /**
     * transformLatest cancels any selection still being processed when a newer tap arrives, so
     * only the latest tap's result reaches the state.
     */
    private val localeSelectionState =
        useCaseToState { state: Flow<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>> ->
            SelectMenuItemMapNotNullFlow(state)
                .transformLatest { (items, button) ->
                    emitAll(
                        flowOf(SelectMenuItemUseCase.Data(items, button)).processWith(selectLocaleUseCase)
                    )
                }
        }

    /**
     * Each intent arrives paired with the view state current when it is handled, which is where
     * the pipelines below read intro and the locale list.
     */
    override fun Flow<Pair<LocaleIntent, LocaleViewState>>.processedIntents(): Flow<StateModifier<LocaleViewState>> {
        // Only the first OnViewInitialized sets intro and loads; later loads go through retry.
        val intro =
            LocaleParamsStateFlow(
                LocaleParamsFlow(intents<LocaleIntent.OnViewInitialized>().take(1)),
                this@LocaleSettingsViewModel
            )
        // This pipeline also subscribes to the first OnViewInitialized, separately from intro, so
        // a single init intent feeds both.
        val loadLocales =
            LocaleParamsSecondFlow(
                intents<LocaleIntent.OnViewInitialized>().take(1)
            ).processWith(
                loadLocalesUseCase
            )
        // A retry loads again with the params of the latest OnViewInitialized.
        val reloadLocales =
            intents<LocaleIntent.OnRetryClicked>()
                .withLatestFrom(
                    intents<LocaleIntent.OnViewInitialized>()
                ) { _, (intent, _) -> intent.params }
                .processWith(
                    loadLocalesUseCase
                )
        // Goes through backState, which needs no use case.
        val back =
            intents<LocaleIntent.OnBackClicked>()
                .processWith(
                    backState
                )
        // Pairs each tap with the loaded item list; nothing is selected while the list is not loaded.
        val selectLocale =
            LocaleMenuItemsFlow(
                intents<LocaleIntent.OnSelectableLabelButtonClicked>()
            ).processWith(
                localeSelectionState
            )
        // The confirm button saves the locale selected in the state as it was when the click was
        // handled.
        val onLocaleConfirmed =
            SelectedLocaleFlow(
                intents<LocaleIntent.OnCloseClicked>()
            ).processWith(
                saveLocaleUseCase
            )

        // Outside intro there is no confirm button: a click on another locale also saves it.
        val saveSelectedLocale =
            LocaleSettingFlow(
                LocaleStateChangeFilterFlow(
                    intents<LocaleIntent.OnSelectableLabelButtonClicked>()
                        .filter { (intent, _) -> !intent.selectableLabelButton.isSelected }
                        .map { it to it.second.intro }
                )
            ).processWith(
                saveLocaleUseCase
            )

        // All seven streams run at once, so one tap on a locale button can feed both the selection
        // update and the save.
        return merge(
            intro,
            loadLocales,
            reloadLocales,
            back,
            selectLocale,
            onLocaleConfirmed,
            saveSelectedLocale
        )
    }
}
