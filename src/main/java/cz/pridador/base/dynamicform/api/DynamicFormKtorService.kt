/*
 * Uploads one file as a multipart POST and returns the id from the server's UploadFile reply.
 * While the request runs, its coroutine job is held in uploadJob, so cancelUploadAttachment can
 * stop it from elsewhere. Upload progress is pushed to uploadProgress as a fraction. A
 * ClientRequestException whose error body holds a non-empty message is rethrown as
 * AlzaApiException.
 */
package cz.pridador.base.dynamicform.api

import cz.pridador.base.dynamicform.model.response.UploadFile
import cz.pridador.base.form.model.request.RequestBodyFileValue
import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.api.BaseApi
import cz.pridador.base.repository.utils.model.response.ErrorMessageResponse
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.resource.StringResource
import io.ktor.client.HttpClient
import io.ktor.client.call.receive
import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.onUpload
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.request
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class DynamicFormKtorService(
    httpClient: HttpClient,
    internal val requestBodyFileUtils: FileUploadHelper
) : BaseApi(httpClient) {

    companion object {
        /**
         * This is the name of the multipart part that carries the file.
         */
        internal const val FIELD_KEY_FILE = "file"
    }

    /**
     * tryEmit never suspends. With one extra buffer slot, values that arrive while a collector is
     * still busy are dropped.
     */
    val uploadProgress: MutableSharedFlow<Float> = MutableSharedFlow(extraBufferCapacity = 1)

    @Volatile
    private var uploadJob: Job? = null

    /**
     * Cancels the running attachment upload, leaving the HTTP client usable
     */
    fun cancelUploadAttachment(): Boolean {
        // This cancels only this upload's coroutineScope. The caller of uploadAttachment then gets
        // a CancellationException, which the catch below does not handle.
        uploadJob?.cancel()
        return true
    }

    suspend fun uploadAttachment(url: String, attachment: FileUpload): String {
        try {
            return coroutineScope {
            // The job stored here is the scope's own job, a child of the caller's job, so
            // cancelling it does not cancel the caller.
            uploadJob = coroutineContext[Job]
            HttpStatement(
                request {
                    this.url.takeFrom(url)
                    method = HttpMethod.Post
                    body = MultiPartFormDataContent(
                        RequestBodyFileValue(FIELD_KEY_FILE, attachment).getMultipartData(requestBodyFileUtils)
                    )
                    onUpload { bytesSentTotal, contentLength ->
                        val progress = (bytesSentTotal.toFloat() * 100 / contentLength.toFloat()) / 100
                        // Anything above 0.95 is clamped, for example 980 of 1000 bytes emits
                        // 0.95, so this method never reports more than 0.95.
                        if (progress > 0.95) {
                            uploadProgress.tryEmit(0.95F)
                        } else {
                            uploadProgress.tryEmit(progress)
                        }
                    }
                },
                httpClient
            ).execute { response ->
                response.receive<UploadFile>().id
            }
            }
        } catch (exception: ClientRequestException) {
            // Use the server's error message when the error body can be read and carries one
            val message = runCatching { exception.response.receive<ErrorMessageResponse>() }
                .getOrNull()
                ?.message
                ?.takeIf { it.isNotEmpty() }
            // The message is null if reading the error body fails or if the message is empty. For
            // example, {"message":""} leads to the original exception being rethrown.
            if (message != null) {
                throw AlzaApiException(StringResource.fromString(message), exception)
            }
            throw exception
        }
    }
}
