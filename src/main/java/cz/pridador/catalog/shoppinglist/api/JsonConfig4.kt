/*
 * Configures a kotlinx JSON builder with ignored unknown keys, lenient parsing, and nulls omitted
 * when encoding.
 */
package cz.pridador.catalog.shoppinglist.api

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig4 : Function1<JsonBuilder, Unit> {

    override fun invoke(json: JsonBuilder) {
        json.apply {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }
    }
}
