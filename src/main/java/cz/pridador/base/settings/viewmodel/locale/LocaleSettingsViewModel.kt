package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.usecase.GetMenuItemsUseCase
import cz.pridador.base.menu.viewmodel.menu.usecase.SelectMenuItemUseCase
import cz.pridador.base.settings.model.data.locale.LocaleParams
import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.settings.viewmodel.locale.usecase.LocaleConfirmedUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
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

internal open class LocaleSettingsViewModel(
    repository: MenuItemsProvider,
    localeCountryRepository: LocaleCountryRepository,
    userRepository: UserRepository<*, *>,
    private val router: LocaleChangedRouter,
    notificationProvider: NotificationController
) : MviViewModel<LocaleIntent, LocaleViewState>(
        initialViewState = LocaleViewState()
    ) {

    private val localeParamsState =
        useCaseToState { params: Flow<LocaleParams> ->
            params.map {
                stateModifier {
                    copy(
                        params = it
                    )
                }
            }
        }

    private val loadLocalesUseCase =
        GetMenuItemsUseCase(
            menuItemsProvider = repository,
            onLoading = {
                stateModifier {
                    copy(
                        locales = DataResult.Loading
                    )
                }
            },
            onSuccess = { items ->
                stateModifier {
                    copy(
                        locales = DataResult.Success(items)
                    )
                }
            },
            onError = { message ->
                stateModifier {
                    copy(
                        message = message
                    )
                }
            }
        )

    private val selectLocaleUseCase =
        SelectMenuItemUseCase(
            onSuccess = {
                stateModifier {
                    copy(
                        locales = DataResult.Success(it)
                    )
                }
            }
        )

    private val saveLocaleUseCase =
        LocaleConfirmedUseCase(
            localeCountryRepository,
            userRepository,
            notificationProvider,
            onStart = {
                stateModifier {
                    copy(
                        isLoading = true
                    )
                }
            },
            onSuccess = {
                stateModifier {
                    // The router is asked for the command only when the save succeeds, so a failed
                    // save never navigates.
                    copy(
                        navCommand = router.onLocaleChanged()
                    )
                }
            },
            onError = { message ->
                stateModifier {
                    copy(
                        message = message
                    )
                }
            }
        )

    private val backState =
        useCaseToState { flow: Flow<Any> ->
            flow.map {
                stateModifier {
                    copy(
                        navCommand = GoBackCommand()
                    )
                }
            }
        }

    private val localeSelectionState =
        useCaseToState { state: Flow<Pair<List<MenuItem>, MenuItem.SelectableLabelButton>> ->
            state
                .filter { (_, button) ->
                    !button.isSelected
                }
                .transformLatest { selection ->
                    emitAll(
                        flowOf(selection).processWith(selectLocaleUseCase)
                    )
                }
        }

    private val selectLocaleState =
        useCaseToState { settings: Flow<UserLocaleSetting> ->
            settings.map { setting ->
                stateModifier {
                    copyAndSelectLocale(setting)
                }
            }
        }

    // Marks the locale equal to [selectedLocale] as selected in the loaded list.
    private fun LocaleViewState.copyAndSelectLocale(
        selectedLocale: UserLocaleSetting
    ): LocaleViewState {
        // Only a loaded list is rewritten. While loading, or after an error, the current locales
        // value is kept unchanged.
        val newLocales = when (val result = locales) {
            is DataResult.Success -> {
                DataResult.Success(
                    data = result.data.map { item ->
                        if (item is MenuItem.SelectableLabelButton &&
                            item.data is UserLocaleSetting
                        ) {
                            // The is check above doesn't smart-cast item.data, so the cast is
                            // repeated here.
                            val data = item.data as UserLocaleSetting
                            // The button flag and the flag inside its data are set together so the
                            // two never disagree. Items that are not locale buttons pass through
                            // untouched.
                            item.copy(
                                isSelected = data == selectedLocale,
                                data = data.copy(
                                    isSelected = data == selectedLocale
                                )
                            )
                        } else {
                            item
                        }
                    }
                )
            }
            else -> null
        }
        return copy(
            locales = newLocales ?: locales
        )
    }

    override fun Flow<Pair<LocaleIntent, LocaleViewState>>.processedIntents(): Flow<StateModifier<LocaleViewState>> {
        // Only the first nav params are used. Later OnDidSetNavParams intents are ignored.
        val localeParams =
            intents<LocaleIntent.OnDidSetNavParams>()
                .take(1)
                .map { it.first.params }
                .processWith(
                    localeParamsState
                )
        // take(1) loads once, even if the view is created again. Later loads go through
        // reloadLocales.
        val loadLocales =
            intents<LocaleIntent.OnViewCreated>()
                .take(1)
                .map { it.first.params }
                .processWith(
                    loadLocalesUseCase
                )
        // Each adapter selection reloads the locales, using the params of the latest
        // SetLocaleIntent.
        val reloadLocales =
            intents<LocaleIntent.OnAdapterSetSelection>()
                .withLatestFrom(
                    intents<LocaleIntent.SetLocaleIntent>()
                ) { _, (intent, _) -> intent.params }
                .processWith(
                    loadLocalesUseCase
                )
        val back =
            intents<LocaleIntent.OnBackClicked>()
                .processWith(
                    backState
                )
        // Pairs each tap with the item list from the latest adapter selection. Items that are not
        // SelectableLabelButton are dropped, which makes the cast below hold.
        val selectLocaleParams =
            intents<LocaleIntent.OnLocaleSelected>()
                .withLatestFrom(
                    intents<LocaleIntent.OnAdapterSetSelection>()
                        .map { it.first.items }
                )
                .map { (selected, items) ->
                    items to selected.first.item
                }
                .filter { (_, item) ->
                    item is MenuItem.SelectableLabelButton
                }
                .map { (items, item) ->
                    items to item as MenuItem.SelectableLabelButton
                }
                .processWith(
                    localeSelectionState
                )

        // Applies the stored locale setting to the list on each adapter selection, but only if
        // that stored setting is marked selected.
        val onLocaleSelected =
            intents<LocaleIntent.OnAdapterSetSelection>()
                .withLatestFrom(
                    intents<LocaleIntent.StoreLocaleNavParams>()
                        .map { it.first.setting }
                )
                .map { (_, setting) ->
                    setting
                }
                .filter { it.isSelected }
                .processWith(
                    selectLocaleState
                )

        // Saves using the view state as it was when the save click was handled.
        val onLocaleConfirmed =
            intents<LocaleIntent.OnSavePrefsClicked>()
                .map { (_, state) -> state }
                .processWith(
                    saveLocaleUseCase
                )

        // All streams run concurrently. Their order here does not order their state changes.
        return merge(
            localeParams,
            loadLocales,
            reloadLocales,
            back,
            selectLocaleParams,
            onLocaleSelected,
            onLocaleConfirmed
        )
    }
}
