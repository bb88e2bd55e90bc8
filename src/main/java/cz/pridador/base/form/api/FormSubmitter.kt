/*
 * Builds a Ktor request from a form's metadata and values and hands it, unexecuted, to a
 * caller-supplied handler as an HttpStatement. The URL and method come from form.meta. Values pass
 * through requestBodyList and go into the query for GET, a multipart body when rel mentions
 * multipart, or a JSON object otherwise.
 */
package cz.pridador.base.form.api

import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.utils.form.model.data.Form
import formapi.FormService
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.request
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlinx.serialization.json.buildJsonObject
import javax.inject.Provider

class FormSubmitter(
    private val httpClient: Provider<HttpClient>,
    private val requestBodyFileUtils: FileUploadHelper
) : FormService {

    override suspend fun <T> submitForm(
        form: Form,
        handler: suspend (HttpStatement) -> T
    ): T {
        val statement = request {
            url.takeFrom(form.meta.href)

            // The comparison is case-sensitive against "GET". Pairs with an empty value are
            // dropped, so a blank field adds no parameter.
            if (form.meta.method == HttpMethod.Get.value) {
                val queryParams = form.values.requestBodyList()
                    .flatMap { it.getUrlQueryBody(false) }
                    .filter { it.second.isNotEmpty() }

                // append keeps earlier values, so a name that appears twice becomes two query
                // parameters rather than one overwritten parameter.
                queryParams.forEach {
                    url.parameters.append(it.first, it.second)
                }
            }

            method = HttpMethod.parse(form.meta.method)

            when {
                // This branch is checked first, so a GET form whose rel mentions multipart gets a
                // multipart body as well as its query parameters.
                form.meta.rel.contains("multipart") -> {
                    val parts = form.values.requestBodyList()
                        .flatMap { it.getMultipartData(requestBodyFileUtils) }

                    body = MultiPartFormDataContent(parts)
                }
                // GET requests carry their values in the query, others get a JSON body
                form.meta.method != HttpMethod.Get.value -> {
                    contentType(ContentType.Application.Json)
                    val body = buildJsonObject {
                        form.values.requestBodyList().forEach { it.addToKtorJsonObject(this) }
                    }
                    this.body = body
                }
            }
        }

        // A client is taken from the provider on each call; the handler decides when to execute
        // the statement and how to read its response.
        return handler(HttpStatement(statement, httpClient.get()))
    }
}
