/*
 * On each trigger, reads the current setup settings and emits a navigation command to the GDPR
 * info screen while the info is not yet accepted, otherwise the success value.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import android.app.ActivityManager
import cz.pridador.base.setup.navigation.command.GdprInfoCommand
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class GdprInfoUseCase<T>(
    private val setupRepository: SetupRepository,
    private val onNavCommand: (NavCommand) -> T,
    private val onSuccess: () -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return flatMapLatest {
            flow {
                // Takes only the current value, not a subscription, so an acceptance made later is
                // seen only on the next trigger.
                val setup = setupRepository.setupSettings().value
                // Automated monkey runs skip the GDPR screen.
                if (!setup.gdprInfoAccepted && !ActivityManager.isUserAMonkey()) {
                    emit(onNavCommand(GdprInfoCommand(3)))
                } else {
                    emit(onSuccess())
                }
            }
        }
    }
}
