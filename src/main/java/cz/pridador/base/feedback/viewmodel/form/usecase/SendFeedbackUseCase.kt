/*
 * Validates a feedback form, fills its values with device, app, user, screen-history,
 * remote-config and request-log data, saves the form to storage and emits a command that enqueues
 * background delivery. Each SendFeedbackData on the input flow starts buildFlow, which runs on the
 * IO dispatcher. Every outcome is mapped into the caller's state type T through the constructor
 * callbacks. A validation failure emits field markers and one combined error, then stops before
 * anything is saved. A successful run emits the enqueue command first and a sent message second.
 */
package cz.pridador.base.feedback.viewmodel.form.usecase

import app.storage.AppInfoProvider
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.feedback.model.data.form.FeedbackFormItems
import cz.pridador.base.feedback.model.data.form.FeedbackWorkerParams
import cz.pridador.base.feedback.navigation.command.EnqueueFeedbackWorkCommand
import cz.pridador.base.feedback.util.FeedbackFileHelper
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.toArrayList
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import app.google.DeviceProvider
import app.analytics3.ScreenHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.Instant
import app.resources.ids.FeedbackResources

public class SendFeedbackUseCase<T>(
    private val deviceProvider: DeviceProvider,
    private val appProvider: AppInfoProvider,
    private val userRepository: UserWebRepository,
    private val lifecycleLog: ScreenHistory,
    private val requestLogger: RequestLogger,
    private val remoteConfig: RemoteConfig2,
    private val onSuccess: (StringResource) -> T,
    private val onNavCommand: (NavCommand) -> T,
    private val onError: (StringResource) -> T,
    private val onValidateEmail: (Int) -> T,
    private val onValidateComment: (Int) -> T,
) : UseCase<SendFeedbackUseCase.SendFeedbackData, T> {

    /**
     * transformLatest cancels a run still in progress when a newer submission arrives. An
     * exception thrown inside buildFlow becomes an onError emission, so the outer flow keeps
     * running.
     */
    override fun Flow<SendFeedbackData>.process(): Flow<T> = transformLatest { data ->
        emitAll(buildFlow(data).catchAndPrint {
            emit(onError(it.getMessageWithFallback()))
        }.flowOn(Dispatchers.IO))
    }

    private fun buildFlow(data: SendFeedbackData): Flow<T> = flow {
        // Collects errors from both fields so one message can name every invalid field.
        var errorResource: StringResource? = null
        with(data.formItems) {
            // A null email gives null here, not false, so a missing field never fails validation.
            // Only a present field that is explicitly invalid does.
            if (email?.isValid == false) {
                emit(onValidateEmail(2))
                errorResource = getErrorResource(email)
            }
            if (comment?.isValid == false) {
                emit(onValidateComment(2))
                // When email already failed, only the comment label is appended. For example,
                // email error "Required" with label "Email", plus an invalid comment labelled
                // "Comment", gives "Required: Email, Comment".
                errorResource = errorResource?.plus(StringResource.fromString(", ${comment?.label}")) ?: getErrorResource(comment)
            }
        }
        // Ends the flow before any device, user or log data is read and before the form is saved.
        errorResource?.let {
            emit(onError(it))
            return@flow
        }
        // Sorting by key keeps the entries in a stable order. Each entry becomes "key:value", and
        // the last fetch time (rendered as an Instant) and the fetch success flag are appended
        // after them.
        val logKeys = remoteConfig.all.sortedBy { it.first }
            .map { "${it.first}:${it.second}" }.toArrayList().apply {
                add("remoteConfigFetchTime:${Instant.fromEpochMilliseconds(remoteConfig.lastFetchTime)}")
                add("remoteConfigIsFetchSuccessful:${remoteConfig.isFetchSuccessful}")
            }
        // Values are matched by type, then by name. Each recognised name is replaced by a copy
        // holding the live data, and every other value passes through unchanged.
        val newValues = data.form.values.map { value ->
            when (value) {
                is Value.TextValue -> when (value.name) {
                    "modelName" -> value.copy(value = deviceProvider.device().model)
                    "deviceName" -> value.copy(value = deviceProvider.device().name)
                    "manufacturer" -> value.copy(value = deviceProvider.device().manufacturer)
                    "osVersion" -> value.copy(value = deviceProvider.device().osVersion)
                    "appVersionName" -> value.copy(value = appProvider.app().versionName)
                    "email" -> value.copy(value = value.value ?: data.formItems.email?.value)
                    "comment" -> value.copy(value = data.formItems.comment?.value)
                    "visitor" -> value.copy(value = userRepository.user().map {
                        // The visitor field is filled for both authorised and unauthorised users.
                        // first() suspends until the repository emits once.
                        when (it) {
                            is Authorization.Authorized -> it.data
                            is Authorization.Unauthorized -> it.data
                        }
                    }.first().vztx.toString())
                    else -> value
                }
                is Value.SetValue -> when (value.name) {
                    "previousPages" -> value.copy(value = lifecycleLog.previousPages.toSet())
                    "logKeys" -> value.copy(value = logKeys.toSet())
                    "reason" -> value.copy(value = data.formItems.reason?.value)
                    "apiCalls" -> value.copy(value = requestLogger.listLogs().map { it.toString() }.toSet())
                    else -> value
                }
                is Value.IntegerValue -> when (value.name) {
                    "userId" -> value.copy(value = userRepository.user().map {
                        // Only an authorised user supplies a userId. An unauthorised one leaves
                        // the value null.
                        when (it) {
                            is Authorization.Authorized -> it.data
                            is Authorization.Unauthorized -> null
                        }
                    }.first()?.userId)
                    "application" -> value.copy(value = appProvider.app().projectId)
                    "platform" -> value.copy(value = deviceProvider.device().platform.id)
                    "appVersionCode" -> value.copy(value = appProvider.app().versionCode)
                    else -> value
                }
                is Value.AttachmentValue -> when (value.name) {
                    "files" -> value.copy(value = data.formItems.attachment?.attachments?.map { attachment ->
                        attachment.copy(mimeType = "image/*")
                    })
                    else -> value
                }
                else -> value
            }
        }
        // Saves the updated copy of the form under directoryPath first. The directory and the save
        // result then go into the worker params.
        emit(onNavCommand.invoke(EnqueueFeedbackWorkCommand(FeedbackWorkerParams(data.directoryPath, FeedbackFileHelper.saveFormToStorage(data.directoryPath, data.form.copy(values = newValues))))))
        // Reached only if saving and the enqueue emission did not throw. Otherwise the catch in
        // process reports an error instead.
        emit(onSuccess(AndroidStringResource.fromInt(FeedbackResources.feedbackSent)))
    }

    /**
     * Returns null when the value is absent or has no validation error. Otherwise it returns
     * "error: label".
     */
    private fun getErrorResource(textValue: Value.TextValue?) = textValue?.validationError?.let { StringResource.fromString("$it: ${textValue.label}") }

    /**
     * directoryPath is both where the form is written and what the worker later receives.
     */
    data class SendFeedbackData(val form: Form, val formItems: FeedbackFormItems, val directoryPath: String)
}
