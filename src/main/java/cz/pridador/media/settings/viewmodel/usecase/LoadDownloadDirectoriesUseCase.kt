/*
 * For each upstream event, reads the repository's external file directories twice, once with the
 * flag true to get titles and once with false to get paths, and pairs them into
 * DownloadSettingsPath entries. A non-empty list is passed to onSuccess; an empty one is passed to
 * onError with a fixed string resource. Work runs on the IO dispatcher, and any exception becomes
 * an onError value built from the error by getMessageWithFallback.
 */
package cz.pridador.media.settings.viewmodel.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.settings.repository.MediaSettingsContract
import downloadsettings.DownloadSettingsPath
import mediaresources.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okio.Path.Companion.toPath

internal class LoadDownloadDirectoriesUseCase<T>(
    private val repository: MediaSettingsContract,
    private val onSuccess: (List<DownloadSettingsPath>) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // flatMapMerge runs one inner flow per upstream value and may run them concurrently, so
        // overlapping triggers each produce their own result rather than cancelling earlier ones.
        return flatMapMerge {
            flow {
                // Null entries are dropped from both lists before pairing, so the indices used
                // below refer to the filtered lists, not to the repository's raw results.
                val externalDirs = repository
                    .getExternalFilesDirs(true)
                    .filterNotNull()
                val relativeDirs = repository
                    .getExternalFilesDirs(false)
                    .filterNotNull()
                // pair each directory with its counterpart by position
                val paths = externalDirs
                    .mapIndexed { index, path ->
                        DownloadSettingsPath(
                            title = path,
                            path = relativeDirs[index]
                                .toPath(
                                    /*normalize*/
                                    true
                                )
                        )
                    }

                // An empty list, for example when the true call returns only nulls, is reported
                // through onError instead of as an empty success.
                if (paths.isNotEmpty()) {
                    emit(onSuccess(paths))
                } else {
                    emit(onError(AndroidStringResource.fromInt(R.string.no_download_directories)))
                }
            }
                .catchAndPrint { error ->
                    emit(onError(error.getMessageWithFallback()))
                }
                .flowOn(DispatchersProvider.IO)
        }
    }
}
