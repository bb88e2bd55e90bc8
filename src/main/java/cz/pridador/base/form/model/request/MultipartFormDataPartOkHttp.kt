package cz.pridador.base.form.model.request

import cz.pridador.base.form.util.FileUploadHelper
import okhttp3.MultipartBody

/**
 * OkHttp counterpart of MultipartFormDataPartKtor; values append to one shared builder instead of
 * returning parts.
 */
interface MultipartFormDataPartOkHttp {
    /**
     * Adds data of the Form to the [MultipartBody.Builder], so it can be put to the request body
     *
     * @param builder [MultipartBody.Builder]
     */
    fun addToMultipartForm(
        requestBodyUtils: FileUploadHelper,
        builder: MultipartBody.Builder
    )
}
