/*
 * Turns each chosen directory Path into results for the caller. It saves the path through the
 * repository, then reloads the menu items with GetMenuItemsUseCase and maps them through the
 * caller's onSuccess and onError callbacks. The work runs on the IO dispatcher. A failure while
 * saving or reloading becomes one onError result and does not cancel the outer flow.
 */
package cz.pridador.media.settings.viewmodel.usecase

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.usecase.GetMenuItemsUseCase
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.settings.repository.MediaSettingsContract
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okio.Path

class ChooseDownloadDirectoryUseCase<T : Any>(
    private val repository: MediaSettingsContract,
    private val onSuccess: (result: List<MenuItem>) -> T,
    private val onError: (error: StringResource) -> T
) : UseCase<Path, T> {

    /**
     * Loading maps to an empty list passed to onSuccess; a failed reload reaches onError.
     */
    private val menuUseCase = GetMenuItemsUseCase(
        repository,
        onLoading = { onSuccess(emptyList()) },
        onSuccess = { onSuccess(it) },
        onError = { onError(it) }
    )

    // Saves the chosen directory, then reloads the menu items.
    override fun Flow<Path>.process(): Flow<T> {
        // flatMapMerge runs the save-and-reload for each directory concurrently, so results from
        // two quick choices may interleave.
        return flatMapMerge { directory ->
            flow {
                // The reload starts only after the save returns; if the save throws, no reload
                // happens and only onError is emitted.
                repository.saveDownloadDirectory(directory)
                emitAll(
                    menuUseCase
                        .processItem(Any())
                )
            }.catchAndPrint { error ->
                emit(onError(error.getMessageWithFallback()))
            }.flowOn(DispatchersProvider.io)
        }
    }
}
