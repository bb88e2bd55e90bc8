/*
 * Contract for turning a value into Ktor multipart parts, with a FileUploadHelper passed in for
 * any file handling.
 */
package cz.pridador.base.form.model.request

import cz.pridador.base.form.util.FileUploadHelper
import io.ktor.http.content.PartData

interface MultipartFormDataPartKtor {
   fun getMultipartData(requestBodyUtils: FileUploadHelper): List<PartData>
}
