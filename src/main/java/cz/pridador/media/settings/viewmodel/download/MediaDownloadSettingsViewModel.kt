/*
 * Turns each UI action, paired with the view state current at that moment, into state modifiers by
 * merging five filtered pipelines over the same upstream flow. The first default action loads the
 * menu items. Switch clicks rebuild the menu list, and the only-Wi-Fi switch also persists its
 * value. The download-directory label button loads directories into `paths`. A later directory
 * choice indexes into `paths` and hands the chosen path to a use case, so directories must be
 * loaded before a choice is made.
 */
package cz.pridador.media.settings.viewmodel.download

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.usecase.GetMenuItemsUseCase
import cz.pridador.base.menu.viewmodel.menu.usecase.SwitchMenuItemUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.media.settings.repository.MediaSettingsContract
import cz.pridador.media.settings.repository.MediaSettingsRepository.SettingKey
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsAction.OnChooseDownloadDirectory
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsAction.OnDefaultAction
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsAction.OnLabelButtonClicked
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsAction.OnSwitchClicked
import cz.pridador.media.settings.viewmodel.usecase.ChooseDownloadDirectoryUseCase
import cz.pridador.media.settings.viewmodel.usecase.LoadDownloadDirectoriesUseCase
import downloadsettings.DownloadSettingsPath
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class MediaDownloadSettingsViewModel(private val repository: MediaSettingsContract) :
    MviViewModel<MediaDownloadSettingsAction, MediaDownloadSettingsViewState>(
        MediaDownloadSettingsViewState()
    ) {
    
    /**
     * Written only by the directory-loading success callback; an `OnChooseDownloadDirectory` index
     * must point into the most recently loaded list, because an empty or shorter list has no entry
     * for it.
     */
    private var paths: List<DownloadSettingsPath> = emptyList()

    /**
     * The first and third callbacks return an unchanged copy of the state; only the second
     * publishes the loaded items as `DataResult.Success`.
     */
    private val directoryUseCase = GetMenuItemsUseCase<StateModifier<MediaDownloadSettingsViewState>>(
        repository,
        { stateModifier { copy() } },
        { items -> stateModifier { copy(menuItems = DataResult.Success(items)) } },
        { stateModifier { copy() } })

    /**
     * Replaces `menuItems` with the list the use case builds from the current items and the
     * clicked switch.
     */
    private val menuUseCase = SwitchMenuItemUseCase<StateModifier<MediaDownloadSettingsViewState>> { items ->
        stateModifier { copy(menuItems = DataResult.Success(items)) }
    }

    /**
     * Stores the inverse of the switch's `isChecked` and leaves the view state unchanged. The same
     * click also passes through the `menuUseCase` pipeline.
     */
    private val onlyWifiUseCase = useCaseToState<MenuItem.Switch>() {
        map { menuSwitch ->
            repository.saveOnlyWifiEnabled(!menuSwitch.isChecked)
            stateModifier { copy() }
        }
    }

    private val pathsUseCase = LoadDownloadDirectoriesUseCase<StateModifier<MediaDownloadSettingsViewState>>(
        repository,
        { loadedPaths ->
            paths = loadedPaths
            // Titles keep the order of `loadedPaths`, so a picked index n refers back to
            // `paths[n]`. For example, three loaded paths give a three-title array whose indices
            // are 0 to 2.
            stateModifier { copy(downloadDirectories = Event(loadedPaths.map { it.title }.toTypedArray())) }
        },
        { message ->
            stateModifier { copy(toastMsg = Event(message)) }
        }
    )

    /**
     * Receives the chosen directory's path. On success it replaces the menu items; otherwise it
     * shows the message as a toast.
     */
    private val directoryRemoveUseCase = ChooseDownloadDirectoryUseCase<StateModifier<MediaDownloadSettingsViewState>>(
        repository,
        { items ->
            stateModifier { copy(menuItems = DataResult.Success(items)) }
        },
        { message ->
            stateModifier { copy(toastMsg = Event(message)) }
        }
    )

    override fun Flow<Pair<MediaDownloadSettingsAction, MediaDownloadSettingsViewState>>.processedIntents(
    ): Flow<StateModifier<MediaDownloadSettingsViewState>> {
        
        // `also` calls `increaseCounter()` once per branch while the list is built, and
        // `postSync()` runs when each branch starts collecting. `take(1)` means the menu loads
        // only on the first default action.
        return listOf(
            this.also { increaseCounter() }
                .onStart { postSync() }
                .filter { it.first is OnDefaultAction }
                .take(1)
                .processWith(directoryUseCase),

            this.also { increaseCounter() }
                .onStart { postSync() }
                .filter { it.first is OnSwitchClicked }
                .mapNotNull { pair ->
                    pair.second.menuItems.data?.let {
                        // `mapNotNull` drops switch clicks while `menuItems` holds no data yet, so
                        // a click before loading changes nothing.
                        SwitchMenuItemUseCase.Data(
                            it,
                            (pair.first as OnSwitchClicked).switch
                        )
                    }
                }
                .processWith(menuUseCase),

            this.also { increaseCounter() }
                .onStart { postSync() }
                .filter { it.first is OnChooseDownloadDirectory }
                .map { paths[(it.first as OnChooseDownloadDirectory).pathIndex].path }
                .processWith(directoryRemoveUseCase),

            this.also { increaseCounter() }
                .onStart { postSync() }
                .filter { it.first is OnSwitchClicked }
                .map { (it.first as OnSwitchClicked).switch }
                .filter { it.tag == SettingKey.ONLY_WIFI_ENABLED.type }
                .processWith(onlyWifiUseCase),

            this.also { increaseCounter() }
                .onStart { postSync() }
                .filter { it.first is OnLabelButtonClicked }
                .map { (it.first as OnLabelButtonClicked).labelButton }
                .filter { it.tag == SettingKey.DOWNLOAD_DIRECTORY.type }
                .processWith(pathsUseCase)
        ).merge()
    }
}
