package cz.pridador.base.form.model.request

import cz.pridador.base.utils.form.model.request.UrlQueryBody

/**
 * One named form value of a request body; each subtype writes itself into JSON, multipart and URL
 * query bodies.
 */
abstract class RequestBodyValue<T>(
    val name: String,
    val value: T,
) : JsonBodyPartOkHttp, JsonBodyPartKtor, MultipartFormDataPartOkHttp, MultipartFormDataPartKtor, UrlQueryBody
