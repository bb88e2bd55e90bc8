/*
 * Sends a stored feedback form in the background. It decodes the JSON parameters from its input
 * data, loads the form from the file path they name and sends it through FeedbackService. On
 * success it deletes the attachment files. Failures are retried by WorkManager until the attempt
 * count reaches three; then the attachments are deleted, an error event is logged and the work
 * fails. Factory passes in the service, logger and Json that the worker's constructor needs beyond
 * the context and parameters.
 */
package cz.pridador.base.feedback.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.logging.api.EventLogger
import app.worker.WorkerCreator
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.feedback.api.FeedbackService
import cz.pridador.base.feedback.model.data.form.FeedbackWorkerParams
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class FeedbackWorker(
        context: Context,
        params: WorkerParameters,
        private val feedbackRepository: FeedbackService,
        private val eventLogHelper: EventLogger,
        private val json: Json,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // The cast throws if the key is missing, ending the run before the retry logic.
        val feedbackWorkerParamsString = inputData.getString("FeedbackWorkerParams") as String
        val feedbackWorkerParams = json.decodeFromString<FeedbackWorkerParams>(feedbackWorkerParamsString)

        // runAttemptCount starts at 0, so attempts 0, 1 and 2 try to send, and the fourth run
        // (count 3) only cleans up, logs and fails.
        if (runAttemptCount >= MAX_RETRY_COUNT) {
            FeedbackFileHelper.deleteFiles(feedbackWorkerParams.attachmentsPath)
            eventLogHelper.sendLog(
                    EventLogParams(EventLogParams.Severity.ERROR)
                            .errorType(EventLogParams.ErrorType.GENERAL_FEEDBACK_WORKER_FAILED)
            )
            return@coroutineScope Result.failure()
        }

        runCatching {
            // A missing form ends the work as failed immediately, without retry and without
            // deleting the attachments.
            val formFromStorage = FeedbackFileHelper.loadFormFromStorage(feedbackWorkerParams.formFilePath)
                ?: return@coroutineScope Result.failure()

            feedbackRepository.sendFeedbackForm(formFromStorage)
        }.onSuccess {
            FeedbackFileHelper.deleteFiles(feedbackWorkerParams.attachmentsPath)
            return@coroutineScope Result.success()
        }

        // This is reached only when loading or sending threw. The attachments are kept so the next
        // attempt can send them.
        return@coroutineScope Result.retry()
    }

    internal class Factory(
            private val feedbackRepository: FeedbackService,
            private val eventLogHelper: EventLogger,
            private val json: Json,
    ) : WorkerCreator {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
                FeedbackWorker(appContext, params, feedbackRepository, eventLogHelper, json)
    }

    private companion object {
        private const val MAX_RETRY_COUNT = 3
    }
}
