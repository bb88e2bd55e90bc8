/*
 * Upload status: in progress with a progress value, or uploaded with an id.
 */
package cz.pridador.base.dynamicform.model.data

sealed class UploadState {
    data class Uploading(val progress: Float) : UploadState()
    data class Uploaded(val id: String) : UploadState()
}
