/*
 * Makes Gson reject parsed Kotlin objects whose non-nullable properties came out null, because
 * Gson fills fields reflectively and ignores Kotlin nullability. The factory wraps the normal
 * adapter of each class carrying Kotlin metadata and validates every object after it is read. For
 * a BaseResponse that reports an error, it throws an API exception instead, and attaches the
 * parsed body only when that body passes the check.
 */
package cz.pridador.base.net.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import cz.pridador.base.api.serverconfig.api.model.BaseResponse
import cz.pridador.base.repository.utils.AlzaApiResponseBodyException
import cz.pridador.base.repository.utils.AlzaApiResponseException
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import res.StringIds
import kotlin.reflect.KClass
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter

class NullabilityCheckAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> checkNullability(
        value: T,
        type: TypeToken<T>
    ) {
        // Only the raw class is inspected, so generic type arguments play no part in the check.
        val kClass = type.rawType.kotlin as KClass<T>

        kClass.memberProperties.forEach { property ->
            if (property.visibility != KVisibility.PUBLIC) {
                property.javaField?.let { field ->
                    field.isAccessible = true
                }

                property.javaGetter?.let { getter ->
                    getter.isAccessible = true
                }
            }

            // A property whose declared type is non-nullable but holds null fails the whole
            // object, for example a non-nullable String that Gson left null. Only this object's
            // own properties are checked; nested Kotlin objects are checked by their own wrapped
            // adapters when Gson reads them.
            if (!property.returnType.isMarkedNullable && property.get(value) == null) {
                throw JsonParseException(
                    "Value of non-nullable member [${property.name}] " +
                        "cannot be null in ${kClass.simpleName}"
                )
            }
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Classes without the kotlin.Metadata annotation are not Kotlin classes. Returning null
        // lets Gson pick another factory for them.
        type.rawType.declaredAnnotations.none {
            it.annotationClass.qualifiedName == "kotlin.Metadata"
        }.let { isNotKotlinClass ->
            if (isNotKotlinClass) {
                return null
            }
        }

        // getDelegateAdapter skips this factory, so the wrapped adapter does the real parsing
        // without recursing back here.
        val delegate = gson.getDelegateAdapter(this, type)
        return ResponseValidatingAdapter(delegate, this, type)
    }

    class ResponseValidatingAdapter<T>(
        private val adapter: TypeAdapter<T>,
        private val factory: NullabilityCheckAdapterFactory,
        private val type: TypeToken<T>
    ) : TypeAdapter<T>() {

        @Suppress("UNCHECKED_CAST")
        override fun read(input: JsonReader): T? {
            // A JSON null stays null and is not validated.
            val obj = adapter.read(input) ?: return null
            if (obj is BaseResponse) {
                // For an error response the outcome is always an exception. It is
                // AlzaApiResponseBodyException with data when the object is complete, and
                // AlzaApiResponseException without data otherwise.
                if (obj.err != 0) {
                    try {
                        // The parsed body is attached to the error only when it passes the nullability check.
                        factory.checkNullability(obj, type as TypeToken<Any>)

                        throw AlzaApiResponseBodyException(
                            errorCode = obj.err,
                            message = obj.msg?.let(StringResource.Companion::fromString) ?: AndroidStringResource.fromInt(
                                StringIds.apiResponseError
                            ),
                            data = obj
                        )
                    } catch (e: JsonParseException) {
                        // Reached only when checkNullability fails, so the incomplete object is
                        // left out of the exception.
                        throw AlzaApiResponseException(
                            errorCode = obj.err,
                            message = obj.msg?.let(StringResource.Companion::fromString) ?: AndroidStringResource.fromInt(
                                StringIds.apiResponseError
                            )
                        )
                    }
                }
            }
            // Successful responses and objects that are not BaseResponse must pass the check, and
            // a failure propagates as JsonParseException.
            factory.checkNullability(obj, type as TypeToken<Any>)
            return obj
        }

        /**
         * Writing is not validated.
         */
        override fun write(out: JsonWriter, value: T) {
            adapter.write(out, value)
        }
    }
}
