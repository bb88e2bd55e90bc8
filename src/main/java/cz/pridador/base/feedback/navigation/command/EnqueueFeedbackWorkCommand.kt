/*
 * Schedules one background send of a feedback form. The parameters are serialized to JSON and
 * handed to a FeedbackWorker, which WorkManager runs only while a network connection is available.
 */
package cz.pridador.base.feedback.navigation.command

import androidx.fragment.app.FragmentActivity
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import cz.pridador.base.feedback.model.data.form.FeedbackWorkerParams
import cz.pridador.base.feedback.util.FeedbackWorker
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class EnqueueFeedbackWorkCommand(
    private val feedbackWorkerParams: FeedbackWorkerParams,

) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val workManager = WorkManager.getInstance(target)
        // The key "FeedbackWorkerParams" must match the one FeedbackWorker reads, and both sides
        // must agree on the serialized FeedbackWorkerParams shape.
        val workRequest = OneTimeWorkRequestBuilder<FeedbackWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).setInputData(workDataOf("FeedbackWorkerParams" to Json.encodeToString(feedbackWorkerParams)))
            .build()
        // Each execution enqueues a new, independent request, so running the command twice
        // schedules two sends.
        workManager.enqueue(workRequest)
    }
}
