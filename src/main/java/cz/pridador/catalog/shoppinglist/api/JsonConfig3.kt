/*
 * Sets up kotlinx JSON to skip unknown keys, accept lenient input and not write null-valued
 * properties.
 */
package cz.pridador.catalog.shoppinglist.api

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig3 : Function1<JsonBuilder, Unit> {

    override fun invoke(json: JsonBuilder) {
        json.apply {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
        }
    }
}
