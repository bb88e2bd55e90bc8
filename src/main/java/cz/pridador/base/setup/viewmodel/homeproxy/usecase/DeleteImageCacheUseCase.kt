/*
 * Answers each trigger with a navigation command that schedules the image cache deletion job when
 * it is executed against an activity, so nothing is scheduled until the command is consumed;
 * onNavCommand turns the command into the emitted result.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import app.logging.api.EventLogger
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.setup.util.DeleteImageCacheService
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class DeleteImageCacheUseCase<T>(
    private val eventLogHelper: EventLogger,
    private val onNavCommand: (NavCommand) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return flatMapLatest {
            flow {
                emit(onNavCommand(ScheduleImageCacheDeleteCommand(eventLogHelper)))
            }
        }
    }

    private class ScheduleImageCacheDeleteCommand(
            val eventLogHelper: EventLogger
    ) : NavCommand() {
        override fun consumeExecute(target: FragmentActivity) {
            // Scheduling gets the application context rather than the activity, so the job is not
            // bound to the activity's lifetime.
            val context = target.applicationContext
            DeleteImageCacheService.scheduleJobForDeleteImageCache(context, eventLogHelper)
        }
    }
}
