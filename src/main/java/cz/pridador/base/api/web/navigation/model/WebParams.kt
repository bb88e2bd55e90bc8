/*
 * WebParams describes what a web screen opens and how it looks: a request that is either a plain
 * URL load or a POST with a byte body, a Style set of display flags, and a flag for reloading the
 * last URL on configuration change. The whole structure is kotlinx-serializable. WebRequest is
 * serialized through a SerializerRegistry named "WebParams.WebRequest" with one entry per subtype.
 * The two titled Style subclasses use hand-written serializers that store only the title and
 * rebuild their other flags from fixed constructor arguments.
 */
package cz.pridador.base.api.web.navigation.model

import cz.pridador.base.serialization.SerializerRegistry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@Serializable
data class WebParams(
    val request: WebRequest,
    val style: Style = Style.Default(),
    val reloadLastUrlOnConfigChange: Boolean = false,
) {
    /**
     * Builds a Load request from the prefix and article id, so id 42 with prefix "/m" gives
     * "/m/art42.htm". Reload on config change stays false.
     */
    constructor(articleId: Int, mobileUrlPrefix: String, style: Style = Style.Default()) :
        this(WebRequest.Load("$mobileUrlPrefix/art$articleId.htm"), style)

    /**
     * These overloads fill the missing style with Default() and the reload flag with false.
     */
    constructor(request: WebRequest): this(request, Style.Default())

    constructor(request: WebRequest, style: Style): this(request, style, false)

    /**
     * Poskytuje data k otevřeni ;)
     */
    @Serializable(with = WebRequest.Serializer::class)
    sealed interface WebRequest {
        val url: String

        // Only the URL changes. A Post keeps its data, and because copy is shallow the new request
        // shares the same array. The when is exhaustive over the sealed interface, so any new
        // subtype must be handled here.
        fun withNewUrl(newUrl: String): WebRequest {
            return when (this) {
                is Load -> copy(url = newUrl)
                is Post -> copy(url = newUrl)
            }
        }

        @Serializable
        data class Load(
            override val url: String
        ): WebRequest

        @Serializable
        data class Post(
            override val url: String,
            val data: ByteArray,
        ) : WebRequest

        // Lists each concrete WebRequest with its generated serializer.
        object Serializer : SerializerRegistry<WebRequest>(
            "WebParams.WebRequest",
            listOf(
                SerializerRegistry.Entry(Load::class, Load.serializer()),
                SerializerRegistry.Entry(Post::class, Post.serializer())
            )
        )
    }

    /**
     * Sada parametrů pro grafické zobrazení apod..
     */
    @Serializable
    sealed class Style(
        val isFullScreenWebView: Boolean = false,
        val isPersistent: Boolean = false,
        val hasOptionMenu: Boolean = true,
        val canFinishActivity: Boolean = true,
        val title: String? = null,
        val smallProgress: Boolean = false,
    ) {

        /**
         * Only the full-screen flag differs, and every other flag keeps the Style default.
         */
        @Serializable
        object FullScreen : Style(isFullScreenWebView = true)

        /**
         * Every flag except the title keeps the Style default.
         */
        @Serializable(with = Default.Serializer::class)
        class Default(title: String? = null) : Style(title = title) {
            /**
             * Only the title is written, as the one element of a class. The other flags are not
             * stored, so decoding restores them from the fixed arguments that Default passes to Style.
             */
            object Serializer : KSerializer<Default> {
                override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Style.Default") {
                    element<String>("title")
                }

                override fun deserialize(decoder: Decoder): Default {
                    return decoder.decodeStructure(descriptor) {
                        var title: String? = null
                        // The loop reads the title while the next element index is 0. A missing
                        // title leaves it null, and the end of the structure or any other index
                        // stops the loop. For example {"title":"A"} yields index 0 and "A", and
                        // then the decoder reports done.
                        while (decodeElementIndex(descriptor) == 0) title = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                        Default(title = title)
                    }
                }

                override fun serialize(encoder: Encoder, value: Default) {
                    // The title is always written as a nullable element, so a null title is stored
                    // explicitly.
                    encoder.encodeStructure(descriptor) { encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title) }
                }

            }
        }




        /**
         * The options menu is hidden and a small progress indicator is used. Unlike Default, the
         * title has no default value.
         */
        @Serializable(with = WithoutNavigation.Serializer::class)
        class WithoutNavigation(title: String?) :
            Style(hasOptionMenu = false, title = title, smallProgress = true) {
            /**
             * Only the title is written, as the one element of a class. Decoding restores the hidden
             * menu and small progress flags from this class's fixed constructor arguments.
             */
            object Serializer : KSerializer<WithoutNavigation> {
                override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Style.WithoutNavigation") {
                    element<String>("title")
                }

                override fun deserialize(decoder: Decoder): WithoutNavigation {
                    return decoder.decodeStructure(descriptor) {
                        var title: String? = null
                        // This works the same as Default: a title read at index 0, otherwise null.
                        while (decodeElementIndex(descriptor) == 0) title = decodeNullableSerializableElement(descriptor, 0, String.serializer())
                        WithoutNavigation(title = title)
                    }
                }

                override fun serialize(encoder: Encoder, value: WithoutNavigation) {
                    encoder.encodeStructure(descriptor) { encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title) }
                }
            }

        }


    }
}
