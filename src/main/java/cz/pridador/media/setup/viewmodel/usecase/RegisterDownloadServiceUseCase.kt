/*
 * Emits navigation commands that start download recovery once per device boot and register a
 * connectivity receiver, followed by a success value. The boot time is stored under "lastBoot" in
 * the settings, and recovery runs only when the stored value is older than the current one.
 */
package cz.pridador.media.setup.viewmodel.usecase

import android.os.SystemClock
import downloads.DownloadNavigationRouter
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.common.util.SettingsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class RegisterDownloadServiceUseCase<T>(
    private val downloadNavigationRouter: DownloadNavigationRouter,
    private val alzaMediaPrefs: SettingsProvider,
    private val onNavCommand: (NavCommand) -> T,
    private val onSuccess: () -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return transformLatest {
            emitAll(
                flow {
                    // recover all downloads after restart device
                    val currBootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                    val prefs = alzaMediaPrefs.settings
                    // A missing value defaults to 0, so on a first run any positive boot time
                    // triggers recovery.
                    val lastBootTime = prefs.getLong("lastBoot", 0L)

                    if (lastBootTime < currBootTime) {
                        emit(onNavCommand(downloadNavigationRouter.startDownloadRecoveryAction()))
                        // The boot time is saved only after the recovery command has been emitted,
                        // so cancellation during that emit leaves the old value and recovery runs
                        // again later.
                        prefs.putLong("lastBoot", currBootTime)
                    }

                    // This command and the success value are emitted on every event, whether or
                    // not recovery ran.
                    emit(onNavCommand(downloadNavigationRouter.registerConnectivityReceiver()))
                    emit(onSuccess())
                },
            )
        }
    }
}
