/*
 * Sends one uploaded file, and only as multipart; both JSON methods leave the object untouched.
 * Before a part is built, getFile checks the MIME type. For images it asks FileUploadHelper to
 * shrink the file to its maxUploadSize and swaps in the resized URI; other files pass through
 * unchanged. OkHttp gets the part body from requestBodyUtils.create. Ktor gets an input whose
 * size, content type and file name headers all come from the file that getFile chose.
 */
package cz.pridador.base.form.model.request

import androidx.core.content.MimeTypeFilter
import androidx.core.net.toUri
import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.utils.form.model.request.FileUpload
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import kotlinx.serialization.json.JsonObjectBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import org.json.JSONObject

class RequestBodyFileValue(
    name: String,
    value: FileUpload
) : RequestBodyValue<FileUpload>(name, value) {

    private fun getFile(requestBodyUtils: FileUploadHelper): FileUpload {
        return if (MimeTypeFilter.matches(value.mimeType, "image/*")) {
            makeSureImageIsNotTooBig(requestBodyUtils, value)
        } else {
            value
        }
    }

    override fun addToJsonObject(jsonObject: JSONObject) {
        // the file is sent only as multipart data
    }

    override fun addToKtorJsonObject(jsonObject: JsonObjectBuilder) {
        // the file is sent only as multipart data
    }

    override fun addToMultipartForm(
        requestBodyUtils: FileUploadHelper,
        builder: MultipartBody.Builder
    ) {
        val file = getFile(requestBodyUtils)
        builder.addFormDataPart(
            name,
            file.fileName,
            requestBodyUtils.create(file.mimeType?.toMediaTypeOrNull(), file.uri.toUri())
        )
    }

    /**
     * Returns a copy, marked isResized and holding the new URI, only when the helper gives back a
     * non-null URI that differs from the requested one. A null or unchanged URI returns the
     * original file, so a failed or unneeded resize still sends the original.
     */
    private fun makeSureImageIsNotTooBig(
        requestBodyUtils: FileUploadHelper,
        file: FileUpload
    ): FileUpload {
        val requestedFileUri = file.uri.toUri()
        val optimizedFileUri =
            requestBodyUtils.resizeImageIfNecessary(requestedFileUri, file.maxUploadSize)
        return if (optimizedFileUri != requestedFileUri && optimizedFileUri != null) {
            file.copy(
                uri = optimizedFileUri.toString(),
                isResized = true
            )
        } else {
            file
        }
    }

    override fun getMultipartData(
        requestBodyUtils: FileUploadHelper
    ): List<PartData> = formData {
        val file = getFile(requestBodyUtils)
        val fileUri = file.uri.toUri()
        // The size comes from the helper for the possibly resized URI, and the lambda opens that
        // same URI. The declared length and the streamed bytes therefore describe the same file.
        appendInput(
            name,
            size = requestBodyUtils.fileSize(fileUri),
            headers = Headers.build {
                file.mimeType?.let {
                    append(HttpHeaders.ContentType, it)
                }
                file.fileName?.let {
                    append(HttpHeaders.ContentDisposition, "filename=\"${it}\"")
                }
            },
        ){
            requestBodyUtils.fileInput(fileUri)
        }
    }

    override fun getUrlQueryBody(shouldEncode: Boolean): List<Pair<String, String>> {
        TODO("not implemented")
    }
}
