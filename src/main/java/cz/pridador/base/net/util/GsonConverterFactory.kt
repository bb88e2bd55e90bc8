/*
 * Plugs Gson into Retrofit in both directions. Request objects are serialized into UTF-8 JSON
 * bodies. Response bodies are read into a string, parsed while the parse time is logged, and then
 * checked for an API error flag. Both converters get a TypeAdapter for the declared type from the
 * shared Gson instance, so any adapter factories registered on that instance also take part.
 */
package cz.pridador.base.net.util

import app.analytics2.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.OutputStreamWriter
import java.lang.reflect.Type

class GsonConverterFactory constructor(
    private val gson: Gson,
    private val analyticsApiProvider: AnalyticsTracker
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody> {
        val converter = gson
        // The adapter is resolved when Retrofit asks for a converter, not on each conversion.
        return GsonRequestBodyConverter(converter, converter.getAdapter(TypeToken.get(type)))
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> =
        GsonResponseBodyConverter(analyticsApiProvider, gson.getAdapter(TypeToken.get(type)))

    class GsonRequestBodyConverter<T> internal constructor(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<T, RequestBody> {

        override fun convert(value: T): RequestBody =
            Buffer().apply {
                // The writer streams into an in-memory buffer whose bytes become the body, sent
                // with a JSON UTF-8 content type. Closing the writer through use flushes it before
                // readByteString reads the bytes.
                gson.newJsonWriter(
                    @Suppress("BlockingMethodInNonBlockingContext") OutputStreamWriter(outputStream(), "utf-8")
                ).use { writer ->
                    adapter.write(writer, value)
                }
            }.readByteString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
    }

    class GsonResponseBodyConverter<T>(
        private val analyticsApiProvider: AnalyticsTracker,
        private val adapter: TypeAdapter<T>
    ) : Converter<ResponseBody, T> {

        override fun convert(responseBody: ResponseBody): T? {
            // string() reads the whole body into memory, so the same text serves both the
            // emptiness test and parsing.
            val responseString = responseBody.string()
            if (responseString.isEmpty()) {
                // An empty body has nothing to parse.
                return null
            }

            // Whatever adapter.fromJson returns inside the block is what logParseTime hands back
            // as response.
            val response = analyticsApiProvider.logParseTime {
                adapter.fromJson(responseString)
            }

            // Throws when the parsed body is a BaseResponse with a nonzero err, so an error
            // response never reaches the caller as a normal result.
            AlzaApiBodyChecker().checkAlzaApiBodyHeader(response = response as Any, responseString = responseString)

            return response
        }
    }
}
