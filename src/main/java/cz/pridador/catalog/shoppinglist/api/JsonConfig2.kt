/*
 * Sets up a kotlinx JSON builder to ignore unknown keys, parse leniently and omit explicit nulls.
 */
package cz.pridador.catalog.shoppinglist.api

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig2 : Function1<JsonBuilder, Unit> {

    override fun invoke(json: JsonBuilder) {
        json.apply {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }
    }
}
