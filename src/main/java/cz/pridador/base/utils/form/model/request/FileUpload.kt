/*
 * Serializable description of a file to upload: its URI, optional name and MIME type, and upload
 * progress state.
 */
package cz.pridador.base.utils.form.model.request

import kotlinx.serialization.Serializable

@Serializable
data class FileUpload(
    val uri: String,
    val fileName: String?,
    val mimeType: String?,
    val maxUploadSize: Long = 0,
    val shouldRemoveAfterUpload: Boolean = false,
    val uploadProgress: Float? = null,
    val isResized: Boolean = false,
)
