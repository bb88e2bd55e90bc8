/*
 * Holds a hypermedia link with its href, HTTP method and relation names, and can be built from a
 * response Meta.
 */
package cz.pridador.base.utils.navigation.model.data

import kotlinx.serialization.Serializable
import cz.pridador.base.utils.navigation.model.response.Meta as MetaResponse

@Serializable
data class Meta(
    val href: String,
    val method: String,
    val rel: List<String>
) {

    @JvmOverloads
    constructor(href: String, method: String = REQUEST_GET) : this(href, method, emptyList())

    /**
     * Fills in a missing method from rel: exactly one rel among multipart, create-form or form
     * gives POST, e.g. ["form"] gives POST, while ["form", "self"] or a null rel gives GET; a null
     * rel is stored as an empty list.
     */
    constructor(meta: MetaResponse) : this(
        meta.href,
        meta.method ?: meta.rel.let { rel ->
            when {
                rel != null && rel.size == 1 && rel.any {
                    setOf(RelOptions.MULTIPART, RelOptions.CREATE_FORM, RelOptions.FORM).contains(it)
                } -> REQUEST_POST
                else -> REQUEST_GET
            }
        },
        meta.rel ?: emptyList()
    )

    interface RelOptions {
        companion object {
            const val COLLECTION = "collection"
            const val CREATE_FORM = "create-form"
            const val FORM = "form"
            const val MULTIPART = "multipart"
            const val SELF = "self"
        }
    }

    companion object {
        const val TAG = "metaData"

        private const val REQUEST_POST = "POST"
        private const val REQUEST_GET = "GET"
    }

}
