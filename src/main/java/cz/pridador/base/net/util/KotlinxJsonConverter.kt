/*
 * Lets a Ktor client decode JSON with kotlinx.serialization, timing each parse and applying the
 * same API error check as the Gson path. Encoding is delegated unchanged to Ktor's
 * KotlinxSerializer, built on the same Json instance.
 */
package cz.pridador.base.net.util

import app.analytics2.AnalyticsTracker
import io.ktor.client.features.json.JsonSerializer
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.readText
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class KotlinxJsonConverter constructor(
    private val json: Json,
    private val analyticsApiProvider: AnalyticsTracker
) : JsonSerializer {

    private val contentConverter = KotlinxSerializer(json)

    override fun read(type: TypeInfo, body: Input): Any {
        val content = body.readText()
        // The serializer lookup falls back in order. It first tries a contextual serializer
        // registered for the class, then one resolved from the full Kotlin type with its generic
        // arguments, then one derived from the raw class.
        val deserializer = json.serializersModule.getContextual(type.type)
            ?: type.kotlinType?.let { serializer(it) }
            ?: type.type.serializer()

        val response = analyticsApiProvider.logParseTime {
            json.decodeFromString(deserializer, content)
                ?: error("Decode from string cannot return null")
        }

        // A BaseResponse with a nonzero err is turned into an exception here instead of being
        // returned.
        AlzaApiBodyChecker().checkAlzaApiBodyHeader(response = response, responseString = content)

        return response
    }

    override fun write(data: Any, contentType: ContentType): OutgoingContent {
        // The shared converter is created once per instance and reused for every write.
        return contentConverter.write(data, contentType)
    }
}
